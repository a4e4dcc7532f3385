package s.hd_live_wallpaper.love_couple_photo_collage.saved_images;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import s.hd_live_wallpaper.love_couple_photo_collage.R;

/**
 * Shows the pictures selected in New_Gallery one after another, by itself.
 */
public class Slide_show extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AViewFlipper flipper = new AViewFlipper(this, null);
        // Dark, so that the current slide's white dot shows under a picture that leaves a band.
        flipper.setBackgroundColor(Color.BLACK);
        for (int position : New_Gallery.selectedPositions) {
            ImageView imageView = new ImageView(this);
            imageView.setImageURI(Uri.fromFile(New_Gallery.imageFiles[position]));
            flipper.addView(imageView);
        }
        flipper.setInAnimation(this, R.anim.fade_in);
        flipper.setOutAnimation(this, R.anim.fade_out);
        flipper.setFlipInterval(2500);
        setContentView(flipper);
        flipper.startFlipping();
    }
}
