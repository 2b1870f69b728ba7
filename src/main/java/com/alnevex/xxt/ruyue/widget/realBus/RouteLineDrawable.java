/*
 * Paints a station row's route strip. A primary-colour band sits above splitOffset and a secondary
 * band below it, with a white dashed centre line and a white dot at the split. setPosition decides
 * which part is shown: 1 blanks the primary band and dashes only below the split, −1 blanks the
 * secondary band and dashes only above it, and any other value dashes the full height. Colours are
 * copied into the paints on every draw, so the setters take effect on the next redraw.
 */
package com.alnevex.xxt.ruyue.widget.realBus;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;

public class RouteLineDrawable extends Drawable {
    private Paint primaryPaint;
    private Paint dashPaint;
    private Paint secondaryPaint;
    private Paint circlePaint;

    private int splitOffset = 30;
    private int position;

    @ColorInt
    private int primaryColor = Color.BLUE;
    @ColorInt
    private int secondaryColor = Color.YELLOW;

    private int mWidth;
    private int mHeight;

    RouteLineDrawable() {
        init();
    }

    private void init() {
        primaryPaint = new Paint();
        primaryPaint.setStyle(Paint.Style.FILL);
        primaryPaint.setAntiAlias(true);

        secondaryPaint = new Paint();
        secondaryPaint.setStyle(Paint.Style.FILL);
        secondaryPaint.setAntiAlias(true);

        dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dashPaint.setAntiAlias(true);
        dashPaint.setStyle(Paint.Style.FILL);
        dashPaint.setColor(Color.WHITE);
        dashPaint.setStrokeWidth(2);
        // Dashes are 8 px on and 4 px off, with a phase of 1.
        DashPathEffect effect = new DashPathEffect(new float[]{8f, 4f}, 1);
        dashPaint.setPathEffect(effect);

        circlePaint = new Paint();
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(Color.WHITE);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Only the size is kept; draw() works from the canvas origin.
        mWidth = bounds.right - bounds.left;
        mHeight = bounds.bottom - bounds.top;
    }

    @Override
    public void draw(Canvas canvas) {
        primaryPaint.setColor(primaryColor);
        secondaryPaint.setColor(secondaryColor);
        canvas.drawRect(new Rect(0, 0, mWidth, splitOffset), primaryPaint);
        // Example: height 80 with split 30 gives primary from 0 to 30 and secondary from 30 to 80.
        // When the split is at or below the height, neither the lower band nor the dot is drawn.
        if (splitOffset < mHeight) {
            canvas.drawRect(new Rect(0, splitOffset, mWidth, mHeight), secondaryPaint);
        }
        if (position == 1) {
            // Integer division puts the centre line at floor(width / 2).
            canvas.drawLine(mWidth / 2, splitOffset, mWidth / 2, mHeight, dashPaint);
        } else if (position == -1) {
            canvas.drawLine(mWidth / 2, 0, mWidth / 2, splitOffset, dashPaint);
        } else {
            canvas.drawLine(mWidth / 2, 0, mWidth / 2, mHeight, dashPaint);
        }
        if (splitOffset < mHeight) {
            // The radius is half the width, so the dot spans the full strip width.
            canvas.drawCircle(mWidth / 2, splitOffset, mWidth / 2, circlePaint);
        }

    }

    @Override
    public void setAlpha(int i) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        // 0 is PixelFormat.UNKNOWN.
        return 0;
    }

    public void setSplitOffset(int splitOffset) {
        this.splitOffset = splitOffset;
    }

    public void setPrimaryColor(int primaryColor) {
        this.primaryColor = primaryColor;
    }

    public void setSecondaryColor(int secondaryColor) {
        this.secondaryColor = secondaryColor;
    }

    public void setPosition(int position) {
        this.position = position;
        // A later setPosition with another value does not restore the blanked colour; only
        // setPrimaryColor or setSecondaryColor do.
        if (position == 1) {
            primaryColor = Color.TRANSPARENT;
        } else if (position == -1) {
            secondaryColor = Color.TRANSPARENT;
        }
    }
}
