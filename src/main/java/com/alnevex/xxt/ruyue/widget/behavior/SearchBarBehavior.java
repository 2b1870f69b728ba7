/*
 * Bottom-sheet behavior with a switch that blocks dragging, plus helpers that move the sheet
 * between states. While draggable is false, touch interception and nested pre-scroll skip
 * BottomSheetBehavior, so neither a drag on the sheet nor a nested scroll moves it; other
 * callbacks still reach it. getFromView returns the instance attached to a CoordinatorLayout
 * child.
 */
package com.alnevex.xxt.ruyue.widget.behavior;

import android.content.Context;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class SearchBarBehavior<V extends View> extends BottomSheetBehavior<V> {
    private float initialOffset = 0f;
    private boolean draggable = true;
    private float lastOffset = -1f;

    public SearchBarBehavior() {
        super();
    }

    public SearchBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        return draggable && super.onInterceptTouchEvent(parent, child, event);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, V child, View target,
                                  int dx, int dy, int[] consumed) {
        if(draggable) {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        }
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public void hideSheet() {
        // Hideable is set before the state change because BottomSheetBehavior accepts the hidden
        // state only while the sheet is hideable; collapse and expand clear it so the sheet cannot
        // be swiped away.
        this.setHideable(true);
        this.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    public void collapseSheet() {
        this.setHideable(false);
        this.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    public void expandSheet() {
        this.setHideable(false);
        this.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public static <V extends View>SearchBarBehavior<V> getFromView(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Throws IllegalArgumentException when the view is not a CoordinatorLayout child, or when
        // its behavior is of another type.
        if(!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        } else {
            CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams)params).getBehavior();
            if(!(behavior instanceof SearchBarBehavior)) {
                throw new IllegalArgumentException("The view is not associated with SearchBarBehavior");
            } else {
                return (SearchBarBehavior)behavior;
            }
        }
    }
}
