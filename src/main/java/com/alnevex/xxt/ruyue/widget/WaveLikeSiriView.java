package com.alnevex.xxt.ruyue.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Voice waves like Siri's: a few sine curves across the view, moving while shown, whose height
 * follows setAmplitude (0 flat to 1 the full half height), easing towards each new value.
 */
public class WaveLikeSiriView extends View {
    private static final int WAVES = 4;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float amplitude = 0.05f;
    private float shownAmplitude = 0.05f;
    private float phase;

    public WaveLikeSiriView(Context context) {
        this(context, null);
    }

    public WaveLikeSiriView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        paint.setColor(Color.parseColor("#4CAF50"));
    }

    public void setAmplitude(float amplitude) {
        this.amplitude = Math.max(0.05f, Math.min(1f, amplitude));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        float middle = getHeight() / 2f;
        shownAmplitude += (amplitude - shownAmplitude) * 0.2f;
        int baseAlpha = paint.getAlpha();
        for (int wave = 0; wave < WAVES; wave++) {
            float scale = 1f - wave / (float) WAVES;
            paint.setAlpha((int) (baseAlpha * scale));
            path.reset();
            for (int x = 0; x <= width; x += 4) {
                float t = x / (float) Math.max(1, width);
                // Tapering towards both ends, as the voice waves do.
                float taper = (float) Math.pow(4 * t * (1 - t), 2);
                float y = middle + (float) (Math.sin(2 * Math.PI * 1.5 * t + phase + wave * 0.8)
                        * middle * shownAmplitude * scale * taper);
                if (x == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            canvas.drawPath(path, paint);
        }
        paint.setAlpha(baseAlpha);
        phase -= 0.15f;
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
