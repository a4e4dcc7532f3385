/*
 * A sprite that moves a scaled copy of a bitmap down or up the screen from a random column with a
 * constant drift, wrapping at the far edge. It turns and tilts by one degree per downward update.
 * draw builds the transform from a Matrix plus a Camera tilt on each call. moveToward nudges the
 * sprite in shrinking steps and clears active once they decay.
 */
package s.hd_live_wallpaper.love_couple_photo_collage;

import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.util.Random;

public class RotatingBitmap implements HeartSprite
{
	float speedSetting;

	private Bitmap bitmap;

	private float x;
	private float y;

	private float fallSpeed;
	private float drift;

	/**
	 * Degrees; grows by one per downward update with no upper bound.
	 */
	int rotation = 0;
	private boolean active;
	private float step;
	private float startX;
	private int bottom;
	private int width;
	private int height;

	public RotatingBitmap(Bitmap b, int screenHeight, int screenWidth)
	{
		Random rand = new Random();
		// Pixels per update, in [1, 5).
		fallSpeed = 1 + rand.nextFloat() * 4;

		float scale = 0.4f * (rand.nextFloat());
		// Any scale up to 0.2 becomes 0.4, so the result is 0.4 or in (0.2, 0.4).
		if (scale <= 0.2)
		{
			scale = .4f;
		}

		width = (int) (b.getWidth() * scale);
		height = (int) (b.getHeight() * scale);
		if (width == 0 || height == 0)
		{
			width = b.getWidth() / 4;
			height = b.getHeight() / 4;
		}

		bitmap = Bitmap.createScaledBitmap(b, width, height, true);
		// The start column can be anywhere across the width and is reused whenever the sprite
		// wraps.
		startX = x = rand.nextFloat() * screenWidth;
		y = -bitmap.getHeight();
		bottom = screenHeight + bitmap.getHeight();
		step = 8;

		active = false;
		// drift in [0, 3) is shifted to [-1.5, 1.5).
		drift = rand.nextFloat() * 3;
		if (drift >= 1.5)
		{
			drift -= 3;
		}
	}

	public float getX()
	{
		return x;
	}

	public void moveToward(float targetX, float targetY)
	{
		float left = x + (bitmap.getWidth() / 2.0f);
		float top = y + (bitmap.getHeight() / 2.0f);
		if (left <= targetX)
		{
			x -= step;
			if (top <= targetY)
				y -= step;
			else
				y += step;
		}
		else
		{
			x += step;
			if (top <= targetY)
				y -= step;
			else
				y += step;
		}
		// From 8, the step falls below 1 on the twentieth call, which resets it and clears active.
		step *= .9;
		if (step < 1)
		{
			step = 8;
			active = false;
		}
	}

	public void draw(Canvas canvas, Paint paint)
	{
		final Matrix matrix = new Matrix();

		Camera camera = new Camera();
		camera.save();

		matrix.reset();

		matrix.postTranslate((-bitmap.getWidth()) / 2, (-bitmap.getHeight()) / 2); // Centering

		// The same rotation value drives both the in-plane turn and the Camera tilt about the x
		// axis.
		matrix.postRotate(rotation);
		camera.rotateX(rotation);
		camera.rotateY(0);

		// The tilt follows the centering and the turn, so the sprite tilts about its centre.
		Matrix tilt = new Matrix();
		camera.getMatrix(tilt);
		matrix.postConcat(tilt);

		matrix.postTranslate(x + (bitmap.getWidth()) / 2, y + (bitmap.getHeight()) / 2); // Setting the final position and move to center point
		// Unlike the drifting and falling sprites, this draws with the paint argument.
		canvas.drawBitmap(bitmap, matrix, paint);

	}

	public void setActive(boolean val)
	{
		active = val;
	}

	public float getY()
	{
		return y;
	}

	public void update(boolean fromTop)
	{
		if (fromTop)
		{
			y += fallSpeed;
			x += drift;
			// Only downward motion turns the sprite; rising leaves rotation unchanged.
			rotation++;

			if (y >= bottom)
			{
				y = -bitmap.getHeight();
				x = startX;
			}
		}
		else
		{
			y -= fallSpeed;
			x += drift;
			if (y <= -bitmap.getHeight())
			{
				y = bottom;
				x = startX;
			}
		}
	}

	public boolean isActive()
	{
		return active;
	}

	public Bitmap getBitmap()
	{
		return bitmap;
	}

	public void loadSetting()
	{
		speedSetting = Love_couple_photo_collage_Settings_Activity.defaultBubbleNumber;
	}
}
