/*
 * Builds one bitmap from two encoded images. The second image is the base, and its magenta pixels
 * are filled from the first. Decoding and merging run in the constructor, and getBitmap returns
 * the result. It returns null when either image fails to decode or an exception is caught.
 */
package com.amap.api.navi.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class f_2
{
	private Bitmap mBitmap;

	private int Fi;

	public f_2(int value, byte[] firstData, byte[] secondData)
	{
		this.Fi = value;
		try
		{
			Bitmap firstBitmap = BitmapFactory.decodeByteArray(firstData, 0, firstData.length);
			Bitmap secondBitmap = BitmapFactory.decodeByteArray(secondData, 0, secondData.length);
			this.mBitmap = b(secondBitmap, firstBitmap);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private Bitmap b(Bitmap base, Bitmap fill)
	{
		Bitmap result;
		if ((base == null) || (fill == null))
		{
			result = null;
		}
		else
		{
			int width = base.getWidth();
			int height = base.getHeight();
			// Both arrays use the base's size, so the fill image must be at least as large;
			// otherwise getPixels throws and the constructor leaves mBitmap null.
			int[] basePixels = new int[width * height];
			int[] fillPixels = new int[width * height];
			base.getPixels(basePixels, 0, width, 0, 0, width, height);
			fill.getPixels(fillPixels, 0, width, 0, 0, width, height);
			int count = basePixels.length;
			// Magenta pixels (0xFFFF00FF) of the base are replaced by the other bitmap's pixels
			for (int index = 0; index < count; index++) {
				if (basePixels[index] == -65281) {
					basePixels[index] = fillPixels[index];
				}
			}
			// Both inputs are recycled once their pixels are copied, so they must not be drawn
			// afterwards; RGB_565 also drops any alpha.
			base.recycle();
			fill.recycle();
			result = Bitmap.createBitmap(basePixels, width, height, Bitmap.Config.RGB_565);
		}
		return result;
	}

	public Bitmap getBitmap()
	{
		return this.mBitmap;
	}
}
