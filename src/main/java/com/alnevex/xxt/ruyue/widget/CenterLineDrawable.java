/*
 * Paints a filled vertical bar centred across its bounds and running their full height, in one
 * colour fixed at construction. Alpha and colour filter go straight to the paint and trigger a
 * redraw.
 */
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
 * A route line: a 4dp vertical bar of one colour down the horizontal centre of the bounds.
 */
public class CenterLineDrawable extends Drawable {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float lineWidth;

    public CenterLineDrawable(@ColorInt int lineColor) {
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(lineColor);
        // Uses the system display density, so 4dp becomes 12 px at density 3.0 whatever the
        // context.
        lineWidth = 4 * Resources.getSystem().getDisplayMetrics().density;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float centerX = bounds.exactCenterX();
        // Half the width goes on each side of the centre: with bounds 0 to 100 and a 12 px line,
        // the bar spans 44 to 56.
        canvas.drawRect(centerX - lineWidth / 2, bounds.top, centerX + lineWidth / 2, bounds.bottom, linePaint);
    }

    @Override
    public void setAlpha(int alpha) {
        linePaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        linePaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because only a strip is painted and the rest of the bounds stays
        // clear.
        return PixelFormat.TRANSLUCENT;
    }
}
