/*
 * A SeekBar that works as a colour picker. It draws a horizontal gradient track sized from its
 * measured width, and turns each progress value into an opaque RGB colour for one registered
 * listener. Each constructor makes the bar its own change listener, so calling
 * setOnSeekBarChangeListener from outside would cut off all colour callbacks. onSizeChanged
 * rebuilds the track whenever the width changes.
 */
package s.hd_live_wallpaper.love_couple_photo_collage;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class ColorPickerSeekBar extends SeekBar implements SeekBar.OnSeekBarChangeListener
{

    private OnColorSeekbarChangeListener colorListener;
    /**
     * Static, so every instance shares it; setThumb only stores the colour here.
     */
    public static int thumbColor;

    public ColorPickerSeekBar(Context context)
    {
        super(context);
        this.setOnSeekBarChangeListener(this);
    }

    public ColorPickerSeekBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.setOnSeekBarChangeListener(this);
    }

    public ColorPickerSeekBar(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.setOnSeekBarChangeListener(this);
    }


    /**
     * The gradient runs from 0 to the measured width minus the thumb's width and is clamped beyond
     * that. Below API 16 the shader stays null, so the track is a plain rectangle.
     */
    public void updateGradient()
    {
        Shader shader = null;
        if (Build.VERSION.SDK_INT >= 16)
        {
            shader = new LinearGradient(0, 0, this.getMeasuredWidth() - this.getThumb().getIntrinsicWidth(), 0,
                    new int[]
                            {
                                    Color.BLACK, Color.BLUE, Color.GREEN, Color.CYAN, Color.RED,
                                    Color.MAGENTA, Color.YELLOW, Color.WHITE
                            }, null, Shader.TileMode.CLAMP);
        }
        ShapeDrawable shape = new ShapeDrawable(new RectShape());
        shape.getPaint().setShader(shader);
        this.setProgressDrawable(shape);
        // Progress 0 to 1791 gives 1792 positions, which is seven segments of 256 steps each.
        this.setMax(1791); //one less than the number of colors
    }


    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        if (colorListener != null)
        {
            // each 256-step segment moves one or more channels between 0 and 255
            int r = 0, g = 0, b = 0;
            // For example, progress 600 falls in the third segment, where g stays 255 and b = 600
            // % 256 = 88, giving (0, 255, 88). Progress 0 gives black and progress 1791 gives
            // white.
            if (progress < 256)
                b = progress;
            else if (progress < 512)
            {
                g = progress % 256;
                b = 255 - progress % 256;
            }
            else if (progress < 768)
            {
                g = 255;
                b = progress % 256;
            }
            else if (progress < 1024)
            {
                r = progress % 256;
                g = 255 - progress % 256;
                b = 255 - progress % 256;
            }
            else if (progress < 1280)
            {
                r = 255;
                b = progress % 256;
            }
            else if (progress < 1536)
            {
                r = 255;
                g = progress % 256;
                b = 255 - progress % 256;
            }
            else if (progress < 1792)
            {
                r = 255;
                g = 255;
                b = progress % 256;
            }
            // Alpha is always 255. A progress of 1792 or more matches no branch and is reported as
            // opaque black.
            colorListener.onColorChanged(seekBar,
                    Color.argb(255, r, g, b), fromUser);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        // The gradient depends on the measured width, so it is rebuilt after the superclass has
        // applied the new size.
        super.onSizeChanged(w, h, oldw, oldh);
        updateGradient();
    }

    public void onStartTrackingTouch(SeekBar seekBar)
    {
        if (colorListener != null) colorListener.onStartTracking(seekBar);
    }

    public void onStopTrackingTouch(SeekBar seekBar)
    {
        if (colorListener != null) colorListener.onStopTracking(seekBar);
    }

    public void setOnColorSeekbarChangeListener(OnColorSeekbarChangeListener listener)
    {
        this.colorListener = listener;
    }

    public void setThumb(int color)
    {
        thumbColor = color;
    }


    public interface OnColorSeekbarChangeListener
    {
        void onStartTracking(SeekBar seekBar);
        void onColorChanged(SeekBar seekBar, int color, boolean fromUser);
        void onStopTracking(SeekBar seekBar);
    }
}
