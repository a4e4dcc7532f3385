/*
 * Lets the user pick a sticker from a grid and drops it onto whichever collage screen is waiting
 * for one, as a 350 by 350 pixel view centred in the parent, then closes. A tap decodes the chosen
 * drawable, builds a PhotoCanvas and a StickerView for the target layout, and hands them to
 * addSticker. The target is the SingleView layout when its pendingTarget is 3, otherwise the
 * SingleView1 layout when its pendingStickerCode is 3. After the add, the matching static flag is
 * set to another value, so that branch is not taken again until something sets it back to 3.
 */
package s.hd_live_wallpaper.love_couple_photo_collage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import s.hd_live_wallpaper.love_couple_photo_collage.sticker.PrimaryStickerTouchListener;
import s.hd_live_wallpaper.love_couple_photo_collage.sticker.SecondaryStickerTouchListener;
import s.hd_live_wallpaper.love_couple_photo_collage.sticker.StickerView;
import s.hd_live_wallpaper.love_couple_photo_collage.text.PhotoCanvas;

public class Sticker_frame extends android.support.v7.app.ActionBarActivity
{
    GridView stickerGrid;
    private StickerView stickerView;
    /**
     * Static, so it keeps the canvas built for the latest sticker after this activity finishes;
     * each tap replaces it.
     */
    public static PhotoCanvas photoCanvas;

    /**
     * Counter for view ids: each added sticker takes the current value as its id, then the counter
     * moves up by one.
     */
    private int nextId;
    private int currentId;

    /**
     * The SingleView flag is checked first, so a sticker is added once even when both flags are 3.
     * The caller moves the matching flag off 3 after this returns.
     */
    private void addSticker(StickerView stickerView, Bitmap sticker, RelativeLayout.LayoutParams layoutParams, RelativeLayout layout)
    {
        if(SingleView.pendingTarget==3){
            stickerView.setImageBitmap(sticker);
            stickerView.setLayoutParams(layoutParams);

            // Both branches assign ids the same way; only the touch listener class differs between
            // them.
            currentId = nextId;
            nextId++;

            stickerView.setId(currentId);
            stickerView.setOnTouchListener(new PrimaryStickerTouchListener(stickerView));

            layout.addView(stickerView);

            layout.invalidate();
            // Called only after addView and invalidate, once per added sticker.
            photoCanvas.onItemAdded();
        }
        else if(SingleView1.pendingStickerCode==3){
            stickerView.setImageBitmap(sticker);
            stickerView.setLayoutParams(layoutParams);

            currentId = nextId;
            nextId++;

            stickerView.setId(currentId);
            stickerView.setOnTouchListener(new SecondaryStickerTouchListener(stickerView));

            layout.addView(stickerView);

            layout.invalidate();
            photoCanvas.onItemAdded();
        }

    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // Called after super.onBackPressed has finished the activity, so the left_in and right_out
        // animations replace the default closing transition.
        overridePendingTransition (R.anim.left_in, R.anim.right_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stckers_frames);

        Drawable backArrow=getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp);
        backArrow.setColorFilter(getResources().getColor(android.R.color.white),PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(backArrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Select Sticker");

        stickerGrid = (GridView)findViewById(R.id.gridview_items2);
        stickerGrid.setWillNotDraw(true);
        stickerGrid.setFocusableInTouchMode(true);
        stickerGrid.setClickable(true);
        stickerGrid.setAdapter(new StickerAdapter(getApplicationContext()));

        stickerGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> av, View v, int position, long id)
            {

                // A new adapter is built here only to read its stickerIds array; the tapped
                // position indexes it directly, so the array order must match the grid's cell
                // order.
                StickerAdapter stickerAdapter = new StickerAdapter(getApplicationContext());
                Bitmap sticker = BitmapFactory.decodeResource(getResources(), stickerAdapter.stickerIds[position]);

                if(SingleView.pendingTarget==3){
                    photoCanvas=new PhotoCanvas(Sticker_frame.this, SingleView.mainLayout);
                    stickerView = new StickerView(Sticker_frame.this,photoCanvas);
                    android.widget.RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(350, 350);
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    addSticker(stickerView, sticker, layoutParams, SingleView.mainLayout);
                    // Set to 6, so the SingleView branch is skipped on later picks until the flag
                    // is 3 again.
                    SingleView.pendingTarget=6;
                }
                else if(SingleView1.pendingStickerCode==3){
                    photoCanvas=new PhotoCanvas(Sticker_frame.this, SingleView1.mainLayout);
                    stickerView = new StickerView(Sticker_frame.this,photoCanvas);
                    android.widget.RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(350, 350);
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    addSticker(stickerView, sticker, layoutParams, SingleView1.mainLayout);
                    SingleView1.pendingStickerCode=7;
                }
                // Reached on every tap, including when neither flag is 3; in that case no sticker
                // is added and the decoded bitmap is dropped.
                finish();
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        if(id== android.R.id.home)
        {
            // The action bar's up arrow goes through the same path as the back key, so it also
            // gets the slide animation.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
