/*
 * Sets a TextView's typeface from the bundled icon font asset when the flag is true; a null
 * Boolean throws on unboxing.
 */
package com.alnevex.xxt.ruyue.adapter2;

import android.graphics.Typeface;
import android.widget.TextView;

public final class BindingAdapters {
    public static void applyIconFont(TextView textView, Boolean bindIconFont) {
        if (bindIconFont) {
            Typeface iconfont = Typeface.createFromAsset(textView.getContext().getAssets(), "iconfont/iconfont.ttf");
            textView.setTypeface(iconfont);
        }
    }
}
