package s.hd_live_wallpaper.love_couple_photo_collage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import com.google.android.gms.ads.InterstitialAd;

import s.hd_live_wallpaper.love_couple_photo_collage.saved_images.New_Gallery;

/**
 * Launcher screen: one button each to the frames, the backgrounds and the app gallery. Its ad
 * statics are set up when the class loads, so screens opened without it (the wallpaper picker
 * opens the settings screen directly) can read them too.
 */
public class MainPage extends Activity {

    public static boolean adTimerExpired = false;
    public static int adShownCount = 0;
    public static InterstitialAd interstitialAd = new InterstitialAd();
    /** Restarted after each ad shown; when it runs out, the next ad may show. */
    public static CountDownTimer adTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            adTimerExpired = true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_page);
        opens(R.id.frames, Child_grid.class);
        opens(R.id.backgrounds, Child_grid1.class);
        opens(R.id.gallery, New_Gallery.class);
    }

    private void opens(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), screen));
            }
        });
    }
}
