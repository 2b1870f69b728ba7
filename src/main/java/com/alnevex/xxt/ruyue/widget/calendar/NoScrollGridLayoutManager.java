/*
 * Grid layout manager whose vertical scrolling can be switched off, so a grid that already shows
 * all its rows, such as a month view, ignores drag gestures.
 */
package com.alnevex.xxt.ruyue.widget.calendar;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

public class NoScrollGridLayoutManager extends GridLayoutManager {

    private boolean scrollEnabled = true;

    public NoScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public void setScrollEnabled(boolean flag) {
        this.scrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // Scrolls only when both the flag and the base check allow it.
        return scrollEnabled && super.canScrollVertically();
    }
}
