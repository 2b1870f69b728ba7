package com.alnevex.xxt.ruyue.widget.behavior;

import android.content.Context;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * The home screen's bottom sheet. Beyond BottomSheetBehavior, a touch that starts on the screen
 * is first offered to the ListInterceptor, told whether it landed on the sheet; when it answers
 * true the touch is taken (the home screen collapses an expanded sheet on a touch beside it).
 */
public class MainBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    public interface ListInterceptor {
        /** isIntercepted: the touch is on the sheet. Returns true to take the touch. */
        boolean intercept(boolean isIntercepted);
    }

    private ListInterceptor listInterceptor;

    public MainBottomSheetBehavior() {
        super();
    }

    public MainBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListInterceptor(ListInterceptor listInterceptor) {
        this.listInterceptor = listInterceptor;
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && listInterceptor != null
                && child.isShown()
                && listInterceptor.intercept(parent.isPointInChildBounds(child, (int) event.getX(), (int) event.getY()))) {
            return true;
        }
        return super.onInterceptTouchEvent(parent, child, event);
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> MainBottomSheetBehavior<V> from(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof MainBottomSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with MainBottomSheetBehavior");
        }
        return (MainBottomSheetBehavior<V>) behavior;
    }
}
