/*
 * Runs a live wallpaper that paints a background and, when switched on, a set of moving hearts,
 * redrawing every 40 ms while it is visible. Each engine rebuilds its hearts from the default
 * shared preferences in loadSettings, both when the surface changes and each time it becomes
 * visible again. drawFrame paints one frame, then posts drawRunner to call it again, so the loop
 * keeps going only while visible is true. A finger going down stores its point and sets every
 * heart active, and active hearts then head for that point instead of taking their normal step.
 */
package s.hd_live_wallpaper.love_couple_photo_collage;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The live wallpaper: backgroundBitmap (bg1 until a composition is set) and, while "symbolheart"
 * is on, "bubblenumber" hearts moving in the "Heart_direction" direction ("1" falls, any other
 * value rises). A touch sends the hearts off from the touch point.
 */
public class Love_couple_photo_collage_Service extends WallpaperService {

    /**
     * Read again on every frame, so a bitmap assigned here shows on the next frame without
     * reloading settings; while it is null, the decoded bg1 is drawn.
     */
    public static Bitmap backgroundBitmap;
    /** The heart picture the hearts are made from. */
    public static int lastHeartResId = R.drawable.heart;

    @Override
    public Engine onCreateEngine() {
        // Each engine made here has its own handler, sprite list and settings.
        return new HeartEngine();
    }

    class HeartEngine extends Engine {
        /**
         * The handler runs drawRunner on the thread that built the engine, so drawing and the
         * touch and lifecycle callbacks all touch the same fields from that one thread.
         */
        private final Handler handler = new Handler();
        private final Runnable drawRunner = new Runnable() {
            @Override
            public void run() {
                drawFrame();
            }
        };
        private final Paint paint = new Paint();
        /**
         * Cleared and refilled by each loadSettings call, so every heart starts its motion over
         * after a surface change or a return to visibility.
         */
        private final List<HeartSprite> sprites = new ArrayList<HeartSprite>();
        private FadingZoomBitmap zoomingHeart;
        private ResourceFrameSprite pulsingHeart;
        /**
         * Decoded only the first time settings load, so a later change to lastHeartResId does not
         * reach an engine that already holds its heart.
         */
        private Bitmap heart, firstBackground;
        private SurfaceHolder holder;
        private int width, height;
        private boolean visible, heartsOn, fromTop;
        private float touchX, touchY;

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            // Without this call, onTouchEvent is not delivered and touches never set the hearts
            // active.
            setTouchEventsEnabled(true);
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            this.holder = holder;
            this.width = width;
            this.height = height;
            // Runs after width and height are stored, because every sprite is built with the
            // surface size.
            loadSettings();
            drawFrame();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            this.visible = visible;
            if (visible) {
                // Settings changed while hidden show on return.
                loadSettings();
                drawFrame();
            } else {
                // drawFrame posts again only while visible is true, so removing the pending runner
                // here is enough to stop the loop.
                handler.removeCallbacks(drawRunner);
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // Cleared so that a drawFrame already under way does not post another frame onto a
            // surface that is gone.
            visible = false;
            handler.removeCallbacks(drawRunner);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            handler.removeCallbacks(drawRunner);
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            // Only the first finger going down counts; moves and later fingers leave the target
            // point as it is.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                touchX = event.getX();
                touchY = event.getY();
                for (HeartSprite sprite : sprites) {
                    sprite.setActive(true);
                }
            }
            super.onTouchEvent(event);
        }

        private void loadSettings() {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(Love_couple_photo_collage_Service.this);
            heartsOn = prefs.getBoolean("symbolheart", true);
            // A missing key reads as "1", so hearts fall by default; a stored "2" gives false, and
            // the hearts rise.
            fromTop = "1".equals(prefs.getString("Heart_direction", "1"));
            int count = prefs.getInt("bubblenumber", Love_couple_photo_collage_Settings_Activity.defaultBubbleNumber);
            if (heart == null) {
                heart = BitmapFactory.decodeResource(getResources(), lastHeartResId);
                firstBackground = BitmapFactory.decodeResource(getResources(), R.drawable.bg1);
            }
            sprites.clear();
            // Sprite kinds cycle by index modulo 4; with a count of 6 the list is Falling,
            // Drifting, Swaying, Rotating, Falling, Drifting. A count of zero or less leaves the
            // list empty.
            for (int i = 0; i < count; i++) {
                switch (i % 4) {
                    case 0:
                        sprites.add(new FallingBitmap(heart, height, width));
                        break;
                    case 1:
                        sprites.add(new DriftingBitmap(heart, height, width));
                        break;
                    case 2:
                        // The last argument cycles over 3, 1 and 2 for indexes 2, 6 and 10.
                        sprites.add(new SwayingBitmap(heart, height, width, i % 3 + 1));
                        break;
                    default:
                        sprites.add(new RotatingBitmap(heart, height, width));
                        break;
                }
            }
            zoomingHeart = new FadingZoomBitmap(heart, width, height);
            pulsingHeart = new ResourceFrameSprite(getResources(), height, width);
        }

        private void drawFrame() {
            // With no holder yet, or no canvas to lock, nothing is drawn, but the frame is still
            // rescheduled below.
            Canvas canvas = holder == null ? null : holder.lockCanvas();
            if (canvas != null) {
                try {
                    Bitmap background = backgroundBitmap != null ? backgroundBitmap : firstBackground;
                    // A null source rectangle takes the whole bitmap and stretches it to fill the
                    // surface.
                    canvas.drawBitmap(background, null, new Rect(0, 0, width, height), null);
                    if (heartsOn) {
                        drawHearts(canvas);
                    }
                } finally {
                    // Sits in finally so the canvas is posted and released even when drawing
                    // throws; otherwise the surface would stay locked.
                    holder.unlockCanvasAndPost(canvas);
                }
            }
            // Removing any pending runner first keeps exactly one runner in the queue, even though
            // onSurfaceChanged and onVisibilityChanged also call drawFrame directly.
            handler.removeCallbacks(drawRunner);
            if (visible) {
                handler.postDelayed(drawRunner, 40);
            }
        }

        private void drawHearts(Canvas canvas) {
            for (HeartSprite sprite : sprites) {
                if (sprite.isActive()) {
                    sprite.moveToward(touchX, touchY);
                } else {
                    sprite.update(fromTop);
                }
                sprite.draw(canvas, paint);
            }
            zoomingHeart.update();
            // A finished zoom is replaced at once by a fresh one, so the zooming heart repeats
            // without a break.
            if (zoomingHeart.isFinished()) {
                zoomingHeart = new FadingZoomBitmap(heart, width, height);
            }
            zoomingHeart.draw(canvas, paint);
            pulsingHeart.advance(fromTop);
            pulsingHeart.draw(canvas, paint);
        }
    }
}
