/*
 * Shows the saved images whose paths are in New_Gallery.imagePaths, one per child of an
 * AViewFlipper, starting at the "position" extra. Horizontal flings flip between images. The
 * displayed child's index is used to look up its file path, so children must stay in the same
 * order as imagePaths. The button shares a watermarked copy of the current image through the media
 * store. Menu items go back, set the image as the live wallpaper's background, or delete the file
 * after confirmation.
 */
package s.hd_live_wallpaper.love_couple_photo_collage.saved_images;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import s.hd_live_wallpaper.love_couple_photo_collage.Love_couple_photo_collage_Service;
import s.hd_live_wallpaper.love_couple_photo_collage.R;

@SuppressWarnings("deprecation")
public class ImageViewPager extends AppCompatActivity {
    private AViewFlipper viewFlipper;
    private GestureDetector gestureDetector;
    int position;
    Bitmap shareBitmap;
    Drawable shareDrawable;
    Button wallpaperButton;
    Point watermarkPosition;
    /**
     * Decodes in two passes and returns null if reading fails.
     */
    private Bitmap loadScaledBitmap(File imageFile) {
        Bitmap scaledBitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            FileInputStream in = new FileInputStream(imageFile);
            BitmapFactory.decodeStream(in, null,
                    options);
            in.close();

            // Double the sample size while both sides stay at least 300 px
            // after halving
            int scale = 1;
            while ((options.outWidth / scale / 2) >= 300
                    && (options.outHeight / scale / 2) >= 300) {
                scale *= 2;
            }

            // The first pass only filled outWidth and outHeight and consumed the stream, so the
            // file is reopened for the real decode.
            BitmapFactory.Options scaledOptions = new BitmapFactory.Options();
            // For a 2000x1500 image the halved sizes are 1000x750, then 500x375, then 250x187,
            // which is below 300. The scale stops at 4 and the decode gives 500x375.
            scaledOptions.inSampleSize = scale;
            in = new FileInputStream(imageFile);
            scaledBitmap = BitmapFactory.decodeStream(in, null, scaledOptions);
            in.close();
        } catch (IOException e) {

        }
        return scaledBitmap;
    }

    /**
     * Sets the content view itself, replacing any earlier hierarchy. It must therefore run before
     * the findViewById calls in onCreate.
     */
    private void setupToolbar() {
        setContentView(R.layout.view_pager);
        // Find our Toolbar in the layout
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        // Apply the Toolbar to our Activity
        setSupportActionBar(toolbar);
        // Get a reference to the ActionBar
        android.support.v7.app.ActionBar ab = getSupportActionBar();
        // Enable the Up button
        ab.setDisplayOptions(14);
        Drawable drawable= getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp);
        // Tints the back arrow white with SRC_ATOP so only its opaque pixels change.
        drawable.setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_ATOP);
        ab.setHomeAsUpIndicator(drawable);
    }
    /**
     * Returns a new bitmap of the same size and config. The source is copied first, then the text
     * is drawn twice: a 2 px white outline, then black fill over it. pointXY is the left end of
     * the text baseline.
     */
    public Bitmap drawWatermark(Bitmap bitmapImg , String txtString_left_top, Point pointXY, int color,
                                    int alpha,
                                int txtSize,boolean underline) {
        // bitmapImg is here main image
        // txtString_left_top is string that will be added.
        // pointXY is point where you want to add text.
        // color and alpha are not applied
        // txtSize is integer value for text size


        Bitmap bitmapResult = Bitmap.createBitmap(bitmapImg.getWidth(),
                bitmapImg.getHeight(), bitmapImg.getConfig());


        Canvas canvasResult = new Canvas(bitmapResult);
        Paint p = new Paint();
        p.setARGB(255, 255, 255, 255); // outline of text
        p.setTextSize(txtSize);
        p.setTypeface(Typeface.DEFAULT_BOLD);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(2);
        Paint p1 = new Paint();
        p1.setARGB(255, 0, 0, 0); // color of text
        p1.setTextSize(txtSize);
        p1.setUnderlineText(underline);
        p1.setTypeface(Typeface.DEFAULT_BOLD);
        canvasResult.drawBitmap(bitmapImg, 0, 0, null);
        canvasResult.drawText(txtString_left_top, pointXY.x, pointXY.y, p);
        canvasResult.drawText(txtString_left_top, pointXY.x, pointXY.y, p1);


        return bitmapResult;
    }

    @Override
    public void setSupportActionBar(Toolbar toolbar) {
        getDelegate().setSupportActionBar(toolbar);
    }

    @Override
    public android.support.v7.app.ActionBar getSupportActionBar() {
        return getDelegate().getSupportActionBar();
    }

    /**
     * super finishes this activity, and the gallery is then opened again with a slide transition.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), New_Gallery.class));
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_pager);
        setTitle("Saved Images");
        setupToolbar();
        wallpaperButton = (Button) findViewById(R.id.setwall);
        watermarkPosition = new Point();
        Bundle extras = getIntent().getExtras();
        // Index of the image to show first, matching an entry in imagePaths.
        position = extras.getInt("position");
        viewFlipper = (AViewFlipper) findViewById(R.id.viewFlipper);

        // Add every saved image to the view flipper
        for (int i=0;i<New_Gallery.imagePaths.size();i++) {
            // A null bitmap still adds an empty child, which keeps child indices aligned with
            // imagePaths.
            ImageView imageView = new ImageView(this);
            imageView.setImageBitmap(loadScaledBitmap(new File(
                    New_Gallery.imagePaths.get(i))));
            viewFlipper.addView(imageView);
        }
        if (viewFlipper != null) {
            viewFlipper.setDisplayedChild(position);

        }
        SwipeListener swipeListener = new SwipeListener();
        gestureDetector = new GestureDetector(this, swipeListener);
        // Fade is used until the first fling swaps in directional animations.
        viewFlipper.setInAnimation(this, android.R.anim.fade_in);
        viewFlipper.setOutAnimation(this, android.R.anim.fade_out);
        wallpaperButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Decodes the full-size file, not the scaled preview. The result is passed to
                // drawWatermark, which reads its size. A file that is gone or unreadable is not
                // shared.
                Bitmap logo = BitmapFactory.decodeFile(New_Gallery.imagePaths.get(viewFlipper.getDisplayedChild()));
                if (logo == null) {
                    return;
                }
                //set the position of watermark from the picture's own size
                watermarkPosition.set((int) (logo.getWidth() / 1.2), (int) (logo.getHeight() / 1.2));

                String shareText = "Sample Studio";

                // The copy is kept in the static sharedImage field, with text size 15.
                sharedImage = drawWatermark(logo,shareText , watermarkPosition, Color.BLACK, 90,15,true);
                // insertImage stores the bitmap in the media store and returns its content URI
                // string, which becomes the EXTRA_STREAM of the share intent.
                Uri imgUri = Uri.parse(MediaStore.Images.Media.insertImage(
                        getContentResolver(), sharedImage,
                        "Love couple Photo collage", null));
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


                sharingIntent.setType("image/png");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "You will definitely have Good Images");
                sharingIntent.putExtra(Intent.EXTRA_STREAM, imgUri);

                startActivity(Intent.createChooser(sharingIntent, "Send via"));
            }
        });
    }

    /**
     * Only the X of the start and end points decides the direction, and velocity is ignored. A
     * right-to-left fling shows the next image and left-to-right shows the previous one. Equal X
     * changes nothing.
     */
    class SwipeListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent fromEvent, MotionEvent toEvent,
                               float velocityX, float velocityY) {
            if (fromEvent.getX() > toEvent.getX()) {
                viewFlipper.setInAnimation(ImageViewPager.this,
                        R.anim.front_left_in);
                viewFlipper.setOutAnimation(ImageViewPager.this,
                        R.anim.front_left_out);
                viewFlipper.showNext();

            }
            if (fromEvent.getX() < toEvent.getX()) {
                viewFlipper.setInAnimation(ImageViewPager.this,
                        R.anim.front_right_in);
                viewFlipper.setOutAnimation(ImageViewPager.this,
                        R.anim.front_right_out);
                viewFlipper.showPrevious();
            }
            return super.onFling(fromEvent, toEvent, velocityX, velocityY);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu items for use in the action bar
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.camimage, menu);

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Static, so the last shared bitmap outlives this activity instance.
     */
    static Bitmap sharedImage;
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar menu items
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;

            case R.id.share:
                // Decodes the full-size file of the displayed image.
                Bitmap logo = BitmapFactory.decodeFile(New_Gallery.imagePaths.get(viewFlipper.getDisplayedChild()));
                Bitmap bmp = (logo != null ? logo
                        : null);
                try {
                    // If decoding gave null, this throws and the catch skips the rest of the
                    // block. backgroundBitmap is then left unchanged, but the picker below still
                    // opens.
                    shareBitmap = Bitmap.createBitmap(bmp.getWidth(),
                            bmp.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(shareBitmap);
                    shareDrawable = new BitmapDrawable(bmp);
                    shareDrawable.setBounds(0, 0, bmp.getWidth(),
                            bmp.getHeight());
                    shareDrawable.draw(canvas);
                    // Hands the decoded image to the wallpaper service through its static field.
                    Love_couple_photo_collage_Service.backgroundBitmap = logo;
                } catch (Exception e) {
                }

                Intent intent = new Intent();
                // Above Jelly Bean the picker opens on this app's service component. On older
                // versions the generic live wallpaper chooser opens instead, along with a custom
                // toast.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {

                    intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                    // The service class's package name and canonical class name form the component
                    // passed to the picker.
                    String wallpaperService = Love_couple_photo_collage_Service.class
                            .getPackage().getName();
                    String canonicalName = Love_couple_photo_collage_Service.class
                            .getCanonicalName();
                    intent.putExtra(
                            WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                            new ComponentName(wallpaperService, canonicalName));
                } else {

                    intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);

                    LayoutInflater inflater = getLayoutInflater();
                    View layout = inflater.inflate(R.layout.photo_toast,
                            (ViewGroup) findViewById(R.id.custom_toast_layout));
                    Toast toast = new Toast(getApplicationContext());

                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                    toast.setView(layout);
                    toast.show();
                }
                startActivityForResult(intent, 0);

            break;

            case R.id.delete:
                final Dialog dialog = new Dialog(this);
                dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.custom_dialog);
                // The dialog can only be closed through its two buttons.
                dialog.setCancelable(false);
                dialog.getWindow().setBackgroundDrawable(
                        new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.findViewById(R.id.positive_button).setOnClickListener(
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dialog.cancel();
                                File fileToDelete = new File(New_Gallery.imagePaths.get(viewFlipper.getDisplayedChild()));

                                File file = new File(fileToDelete.getPath());
                                file.delete();
                                // Tells the media scanner about the removed path so the media
                                // store can update its entry.
                                sendBroadcast(new Intent(
                                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                                        .fromFile(fileToDelete)));
                                // Reopens the gallery and finishes this screen, whose flipper
                                // still holds the deleted image.
                                Intent intent = new Intent(
                                        getApplicationContext(), New_Gallery.class);
                                startActivity(intent);
                                finish();
                            }
                        });

                dialog.findViewById(R.id.negative_button)
                        .setOnClickListener(
                                new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                dialog.show();

                break;

            default:
                break;
        }
        // Every branch falls through to super, and its result is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onTouchEvent(MotionEvent touchEvent) {
        // Only touches that child views do not consume reach here. They feed the fling detection
        // in SwipeListener.
        gestureDetector.onTouchEvent(touchEvent);
        return super.onTouchEvent(touchEvent);
    }
}
