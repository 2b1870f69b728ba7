/*
 * Text view whose instances all share one typeface, loaded by the first view built from the asset
 * path in the font_path string resource and reused afterwards.
 */
package com.alnevex.nutil.fonticon;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;

public class GciTextView extends TextView {
    private static Typeface sharedTypeface = null;

    public GciTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GciTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (sharedTypeface != null) {
            setTypeface(sharedTypeface);
        } else {
            sharedTypeface = Typeface.createFromAsset(context.getAssets(), context.getResources().getString(R.string.font_path));
            setTypeface(sharedTypeface);
        }
    }

    /**
     * Returns null until the first view has been constructed.
     */
    public static Typeface getTtfConfig() {
        return sharedTypeface;
    }
}
