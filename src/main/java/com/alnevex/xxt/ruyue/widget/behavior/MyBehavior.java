/*
 * Bottom-sheet behavior that ignores nested pre-scroll from any target implementing
 * NestedScrollingChild, so only other targets can drag the sheet before their own scrolling; every
 * other callback is inherited.
 */
package com.alnevex.xxt.ruyue.widget.behavior;

import android.content.Context;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.NestedScrollingChild;
import android.util.AttributeSet;
import android.view.View;

public class MyBehavior<V extends View> extends BottomSheetBehavior<V> {

    public MyBehavior() {
    }

    public MyBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, V child, View target,
                                  int dx, int dy, int[] consumed) {
        // For such targets nothing is written to consumed, so they keep the whole delta.
        if (!(target instanceof NestedScrollingChild)) {
            //先判断 target 是否是 NestedScrollingChild，不满足才调用父类的方法。
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        }
    }
}
