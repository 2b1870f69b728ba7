/*
 * Decodes image files into bitmaps and falls back to a smaller decode when memory runs out.
 */
package com.alnevex.nutil;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Bitmap decoding.
 */
public final class BitmapUtil {
    private BitmapUtil() {
    }

    /** The image at path, or null when there is none or it is not an image. */
    public static Bitmap decodeFile(String path) {
        if (path == null) {
            return null;
        }
        try {
            return BitmapFactory.decodeFile(path);
        } catch (OutOfMemoryError e) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 2;
            return BitmapFactory.decodeFile(path, options);
        }
    }
}
