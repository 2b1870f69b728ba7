/*
 * Switches a text view between marquee scrolling and end ellipsizing with one flag. TextView's
 * marquee logic checks focus, so the flag also stands in for real focus: isFocused returns it, and
 * both focus callbacks pass it to the superclass in place of the value they receive.
 */
package com.alnevex.xxt.ruyue.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

public class MarqueeTextView extends AppCompatTextView {
    /**
     * Starts false, and the ellipsize mode is left untouched until setMarqueeEnable is first
     * called with true.
     */
    private boolean marqueeEnabled = false;

    public MarqueeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Acts only when the value changes, so repeated calls with the same value do nothing.
     */
    public void setMarqueeEnable(boolean enable){
        if(marqueeEnabled != enable){
            marqueeEnabled = enable;

            if(marqueeEnabled){
                setEllipsize(TextUtils.TruncateAt.MARQUEE);
            }else{
                setEllipsize(TextUtils.TruncateAt.END);
            }

            // Passes the new flag through the window-focus path so the superclass starts or stops
            // the marquee now rather than at the next real focus change.
            onWindowFocusChanged(marqueeEnabled);
        }
    }

    @Override
    public boolean isFocused() {
        // Reports the flag, not the view's actual focus.
        return marqueeEnabled;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // The received focused value is dropped, so focus moves cannot turn the marquee on or off.
        super.onFocusChanged(marqueeEnabled, direction, previouslyFocusedRect);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(marqueeEnabled);
    }
}
