/*
 * Hosts an animated progress renderer that is not a Drawable itself but is drawn by one. One
 * linear ValueAnimator runs from 0 to 1 and repeats without end. Each frame hands the fraction to
 * the subclass's applyProgress and then asks the stored Drawable.Callback to invalidate.
 * Subclasses supply the progress-to-geometry mapping, reset, alpha and colour filter. The host
 * passes in bounds through setBounds and a callback through setCallback. The callback must be set
 * before the animator ticks, because invalidateSelf dereferences it.
 */
package com.alnevex.xxt.ruyue.widget.loading;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

import com.alnevex.xxt.ruyue.common.UiUtils;

public abstract class AbstractLoadingDrawable {
    /**
     * The animation duration in milliseconds.
     */
    protected long mDuration;
    /**
     * The default width of the view.
     */
    protected float intrinsicWidth;
    /**
     * The default height of the view.
     */
    protected float intrinsicHeight;
    protected final Rect mBounds = new Rect();
    private ValueAnimator animator;

    private Drawable.Callback mCallback;

    private final ValueAnimator.AnimatorUpdateListener updateListener =
            new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The animator is built with ofFloat, so the value is a Float. Geometry is
                    // updated before invalidating so that the redraw sees the new frame.
                    applyProgress((Float) animation.getAnimatedValue());
                    invalidateSelf();
                }
            };

    public AbstractLoadingDrawable(Context context) {
        // Dimensions must be set first, because setupAnimators reads mDuration (1333 ms) when it
        // configures the animator.
        initDimensions(context);
        setupAnimators();
    }

    protected abstract void reset();

    protected abstract void setAlpha(int alpha);

    protected abstract void setColorFilter(ColorFilter cf);

    @Deprecated
    protected void draw(Canvas canvas, Rect bounds) {
    }

    /**
     * The default delegates to the two-argument form, which draws nothing unless a subclass
     * overrides one of them.
     */
    protected void draw(Canvas canvas) {
        draw(canvas, mBounds);
    }

    protected abstract void applyProgress(float progress);

    protected void addAnimatorListener(Animator.AnimatorListener listener) {
        animator.addListener(listener);
    }

    /**
     * Restores the listener, infinite repeat and duration that stop() cleared, and resets subclass
     * state first so each run begins from its initial geometry. A subclass that changes mDuration
     * after construction gets the new value here.
     */
    void start() {
        reset();
        animator.addUpdateListener(updateListener);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(mDuration);
        animator.start();
    }

    /**
     * The update listener is removed before end(), so the jump to the final value does not call
     * applyProgress or invalidate. Zero repeats and zero duration let end() finish at once.
     */
    void stop() {
        animator.removeUpdateListener(updateListener);
        animator.setRepeatCount(0);
        animator.setDuration(0);
        animator.end();
    }

    boolean isRunning() {
        return animator.isRunning();
    }

    void setCallback(Drawable.Callback callback) {
        mCallback = callback;
    }

    void setBounds(Rect bounds) {
        mBounds.set(bounds);
    }

    private void initDimensions(Context context) {
        // Intrinsic size starts at 0 px; subclasses or their builders set a real size.
        intrinsicWidth = UiUtils.dp2px(context, 0f);
        intrinsicHeight = UiUtils.dp2px(context, 0f);
        mDuration = 1333;
    }

    private void setupAnimators() {
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setDuration(mDuration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(updateListener);
    }

    /**
     * Invalidates the containing callback
     */
    private void invalidateSelf() {
        // Passes null; the LoadingDrawable callback ignores the argument. This throws if
        // setCallback was never called.
        mCallback.invalidateDrawable(null);
    }
}
