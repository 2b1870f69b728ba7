/*
 * Holds the sizes and colors of an image-loading overlay and can rescale them to a view's size; it
 * also crops a bitmap into a circle.
 */
package com.alnevex.nutil.control.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

public class ImageLoadingStyle {
	public int circleColor = Color.argb(200, 255, 255, 255);
	public int ringColor = Color.argb(200, 255, 255, 255);
	public int backgroundColor = Color.argb(80, 0, 0, 0);
	public float ringRadius = 60f;
	public float mStrokeWidth = 8f;

	public float ringPadding = 15f;
	private int maxRadius = 120;// 圆环的最大尺寸
	public boolean autoSize = true;
	public float basePadding = 15f;

	public void set(int width, int height) {
		int size = width;
		if (width > height) {
			size = height;
		}
		// The radius starts at a sixth of the smaller side using integer division. Sides from 62
		// to 159 px instead take 80% of half the side, e.g. 120x120 gives radius 48, stroke 4 and
		// padding 6.
		this.ringRadius = size / 3 / 2;

		float r = size / 2;
		if (r > 30 && r < 80) {
			this.ringRadius = r;
			this.ringRadius -= ((int) this.ringRadius * 0.2);
			this.mStrokeWidth = (int) (8 * (this.ringRadius / this.maxRadius));
			this.mStrokeWidth += 1;
		}
		if (this.ringRadius > maxRadius) {
			this.ringRadius = maxRadius;
		}

		// Padding scales with the radius relative to the 120 cap and never drops below 3.
		this.ringPadding = this.ringRadius / maxRadius * basePadding;
		if (this.ringPadding < 3) {
			this.ringPadding = 3;
		}
	}
	
	public Bitmap toCircle(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		
		int diameter;
		int top;
		int left;
		int bottom;
		int right;
		int new_width;
		int new_height;
		
		// Takes a square of the shorter side: the top of a tall bitmap or the horizontal middle of
		// a wide one.
		if (width <= height) {
			diameter = width / 2;
			top = 0;
			left = 0;
			bottom = width;
			right = width;
			new_width = width;
			new_height = width;
		} else {
			diameter = height / 2;
			left = (width - height) / 2;
			top = 0;
			right = width - left;
			bottom = height;
			new_width = height;
			new_height = height;
		}
		Bitmap output = Bitmap.createBitmap(new_width, new_height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		Paint paint = new Paint();
		Rect src = new Rect(left, top, right, bottom);
		Rect dst = new Rect(0, 0, new_width, new_height);
		RectF rectF = new RectF(dst);

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xFF424242);
		// A corner radius of half the side turns the rounded rect into a circle, and SRC_IN then
		// keeps bitmap pixels only inside it.
		canvas.drawRoundRect(rectF, diameter, diameter, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, src, dst, paint);
		return output;
	}

}
