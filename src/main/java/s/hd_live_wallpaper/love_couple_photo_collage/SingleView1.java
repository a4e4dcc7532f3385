package s.hd_live_wallpaper.love_couple_photo_collage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Background editor: the chosen background fills mainLayout, texts and stickers go onto it, and
 * its Save, Share and Wallpaper buttons act like SingleView's on this layout.
 */
public class SingleView1 extends Activity {

    public static RelativeLayout mainLayout;
    /** 1 while TextActivity is to put its text here; TextActivity sets it to 3 once it has. */
    public static int pendingTextCode;
    /** 3 while Sticker_frame is to put its sticker here; Sticker_frame sets it to 7 once it has. */
    public static int pendingStickerCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.singleview);
        findViewById(R.id.pick0).setVisibility(View.GONE);
        mainLayout = (RelativeLayout) findViewById(R.id.main_relative0);
        // id1 indexes ImageGridAdapter.imageIds; the frame view fills the layout.
        int pos = getIntent().getIntExtra("id1", 0);
        ((ImageView) findViewById(R.id.imageView0)).setImageResource(new ImageGridAdapter(this).imageIds[pos]);

        mainLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                clearMarks();
                return false;
            }
        });
        findViewById(R.id.text0).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clearMarks();
                // A request left open in SingleView would otherwise win over this one.
                SingleView.pendingType = 0;
                pendingTextCode = 1;
                startActivity(new Intent(getApplicationContext(), TextActivity.class));
            }
        });
        findViewById(R.id.stickers0).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clearMarks();
                SingleView.pendingTarget = 0;
                pendingStickerCode = 3;
                startActivity(new Intent(getApplicationContext(), Sticker_frame.class));
            }
        });
        findViewById(R.id.save0).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clearMarks();
                SingleView.saveComposition(SingleView1.this, mainLayout);
            }
        });
        findViewById(R.id.share0).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clearMarks();
                SingleView.shareComposition(SingleView1.this, mainLayout);
            }
        });
        findViewById(R.id.setwall0).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clearMarks();
                SingleView.setAsWallpaper(SingleView1.this, mainLayout);
            }
        });
    }

    /** Clears the selection marks of the texts and stickers, so no capture holds them. */
    private void clearMarks() {
        if (TextActivity.secondCanvas != null) {
            TextActivity.secondCanvas.deselect();
        }
        if (Sticker_frame.photoCanvas != null) {
            Sticker_frame.photoCanvas.hideControls();
        }
    }
}
