/*
 * Text view that always reports itself as focused, so a marquee set on it keeps scrolling even
 * while another view holds input focus.
 */
package com.alnevex.xxt.ruyue.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * description：始终处于聚焦状态的TextView，用于跑马灯效果
 */

public class AutoScrollTextView extends AppCompatTextView {
    public AutoScrollTextView(Context context) {
        super(context);
    }

    public AutoScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoScrollTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean isFocused(){
        return true;
    }

}
