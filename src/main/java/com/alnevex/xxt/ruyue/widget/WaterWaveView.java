package com.alnevex.xxt.ruyue.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Water-ripple rings spreading from the centre: while started, a new ring starts every
 * duration / 5 ms and grows from a third of the view to its edge over duration ms, fading as it
 * goes; the interpolator shapes the growth. stop() lets the rings die out; release() drops them.
 */
public class WaterWaveView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Long> ringStarts = new ArrayList<>();
    private Interpolator interpolator = new LinearInterpolator();
    private long duration = 2000;
    private boolean running;
    private long lastRingTime;

    private final Runnable addRing = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            lastRingTime = System.currentTimeMillis();
            ringStarts.add(lastRingTime);
            invalidate();
            postDelayed(this, duration / 5);
        }
    };

    public WaterWaveView(Context context) {
        this(context, null);
    }

    public WaterWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setStyle(Paint.Style style) {
        paint.setStyle(style);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void start() {
        if (!running) {
            running = true;
            removeCallbacks(addRing);
            post(addRing);
        }
    }

    public void stop() {
        running = false;
        removeCallbacks(addRing);
    }

    public void release() {
        stop();
        ringStarts.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        float minRadius = maxRadius / 3f;
        int baseAlpha = paint.getAlpha();
        long now = System.currentTimeMillis();
        Iterator<Long> rings = ringStarts.iterator();
        while (rings.hasNext()) {
            float fraction = (now - rings.next()) / (float) duration;
            if (fraction >= 1f) {
                rings.remove();
                continue;
            }
            float grown = interpolator.getInterpolation(fraction);
            paint.setAlpha((int) (baseAlpha * (1f - grown)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, minRadius + (maxRadius - minRadius) * grown, paint);
        }
        paint.setAlpha(baseAlpha);
        if (!ringStarts.isEmpty()) {
            postInvalidateOnAnimation();
        }
    }
}
