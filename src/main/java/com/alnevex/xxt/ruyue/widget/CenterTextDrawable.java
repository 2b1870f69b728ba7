package com.alnevex.xxt.ruyue.widget;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;

/**
 * A route line with a label on it: a 4dp vertical bar down the horizontal centre of the bounds,
 * broken where the label stands. The label is centred on the line with its baseline at
 * setTextBaseline's offset from the top.
 */
public class CenterTextDrawable extends Drawable {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float lineWidth;
    private final float gap;
    private String text = "";
    private float textBaseline;

    public CenterTextDrawable(@ColorInt int lineColor, @ColorInt int textColor) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(lineColor);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * Resources.getSystem().getDisplayMetrics().scaledDensity);
        lineWidth = 4 * density;
        gap = 4 * density;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        invalidateSelf();
    }

    public void setTextBaseline(float textBaseline) {
        this.textBaseline = textBaseline;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float centerX = bounds.exactCenterX();
        float baseline = bounds.top + textBaseline;
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float labelTop = text.isEmpty() ? baseline : baseline + metrics.ascent - gap;
        float labelBottom = text.isEmpty() ? baseline : baseline + metrics.descent + gap;
        if (labelTop > bounds.top) {
            canvas.drawRect(centerX - lineWidth / 2, bounds.top, centerX + lineWidth / 2, labelTop, linePaint);
        }
        if (labelBottom < bounds.bottom) {
            canvas.drawRect(centerX - lineWidth / 2, labelBottom, centerX + lineWidth / 2, bounds.bottom, linePaint);
        }
        if (!text.isEmpty()) {
            canvas.drawText(text, centerX, baseline, textPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        linePaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        linePaint.setColorFilter(colorFilter);
        textPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
