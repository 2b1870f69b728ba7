/*
 * Wraps an AbstractLoadingDrawable so it can be used as a platform Drawable and Animatable.
 * Bounds, alpha, colour filter and start/stop/isRunning are forwarded to the wrapped renderer. A
 * background drawable is painted underneath it. The renderer's invalidation requests come back
 * through mCallback, which turns them into this drawable's own invalidateSelf so that the hosting
 * view redraws.
 */
package com.alnevex.xxt.ruyue.widget.loading;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public class LoadingDrawable extends Drawable implements Animatable {
    private final AbstractLoadingDrawable progressDrawable;
    private Drawable backgroundDrawable;

    public LoadingDrawable(AbstractLoadingDrawable progressDrawable) {
        this.progressDrawable = progressDrawable;
        // mCallback is a field initializer, so it has already run when the constructor body
        // starts, even though it is declared further down.
        this.progressDrawable.setCallback(mCallback);
        this.backgroundDrawable = new ColorDrawable(Color.TRANSPARENT);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        progressDrawable.setBounds(bounds);
        backgroundDrawable.setBounds(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        backgroundDrawable.draw(canvas);
        // On empty bounds only the background is drawn, so the renderer never sizes its arc from a
        // zero-sized rect.
        if (!getBounds().isEmpty()) {
            progressDrawable.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        progressDrawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        progressDrawable.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the arc is drawn over a background that starts
        // transparent.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        progressDrawable.start();
    }

    @Override
    public void stop() {
        progressDrawable.stop();
    }

    @Override
    public boolean isRunning() {
        return progressDrawable.isRunning();
    }

    @Override
    public int getIntrinsicHeight() {
        // The float pixel size is truncated, so 47.9 px becomes 47.
        return (int) progressDrawable.intrinsicHeight;
    }

    @Override
    public int getIntrinsicWidth() {
        return (int) progressDrawable.intrinsicWidth;
    }

    private final Drawable.Callback mCallback = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(Drawable drawable) {
            // The drawable argument is ignored; the renderer passes null here.
            invalidateSelf();
        }

        @Override
        public void scheduleDrawable(Drawable drawable, Runnable runnable, long time) {
            scheduleSelf(runnable, time);
        }

        @Override
        public void unscheduleDrawable(Drawable drawable, Runnable runnable) {
            unscheduleSelf(runnable);
        }
    };

    /**
     * Assigning the current background again does nothing.
     */
    public void setBackgroundDrawable(Drawable backgroundDrawable) {
        if (backgroundDrawable != this.backgroundDrawable) {
            // Null is replaced by a new ColorDrawable so that draw() never needs a null check. The
            // bounds are copied so the replacement draws at the current size at once.
            this.backgroundDrawable = backgroundDrawable == null ? new ColorDrawable() : backgroundDrawable;
            this.backgroundDrawable.setBounds(getBounds());
            invalidateSelf();
        }
    }

    public Drawable getBackground() {
        return this.backgroundDrawable;
    }
}
