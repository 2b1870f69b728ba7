/*
 * Fills a row background in one of three layouts chosen by selectMode. With −1, primary is drawn
 * above splitOffset and secondary below. With 0, primary fills everything. With 1, the split of −1
 * is reversed. Any other mode draws nothing. Colours are copied into the paints on each draw.
 */
package com.alnevex.xxt.ruyue.widget.realBus;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;

public class SplitColorDrawable extends Drawable {
    private Paint primaryPaint;
    private Paint secondaryPaint;

    private int splitOffset;
    private int selectMode;

    @ColorInt
    private int primaryColor = Color.TRANSPARENT;
    @ColorInt
    private int secondaryColor = Color.GRAY;

    private int mWidth;
    private int mHeight;

    public SplitColorDrawable(int select, @ColorInt int primaryColor, @ColorInt int secondaryColor) {
        // The split starts at 30 px until setSplitOffset changes it.
        this.splitOffset = 30;
        this.selectMode = select;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        init();
    }

    private void init() {
        primaryPaint = new Paint();
        primaryPaint.setStyle(Paint.Style.FILL);
        primaryPaint.setAntiAlias(true);

        secondaryPaint = new Paint();
        secondaryPaint.setStyle(Paint.Style.FILL);
        secondaryPaint.setAntiAlias(true);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        mWidth = bounds.right - bounds.left;
        mHeight = bounds.bottom - bounds.top;
    }

    @Override
    public void draw(Canvas canvas) {
        primaryPaint.setColor(primaryColor);
        secondaryPaint.setColor(secondaryColor);
        switch (selectMode) {
            case -1:
                // Example: height 80 gives primary from 0 to 30 and secondary from 30 to 80, drawn
                // from the canvas origin rather than from the bounds' left and top.
                canvas.drawRect(new Rect(0, 0, mWidth, splitOffset), primaryPaint);
                canvas.drawRect(new Rect(0, splitOffset, mWidth, mHeight), secondaryPaint);
                break;
            case 0:
                // drawColor fills the whole current clip, not just this drawable's bounds.
                canvas.drawColor(primaryColor);
                break;
            case 1:
                canvas.drawRect(new Rect(0, 0, mWidth, splitOffset), secondaryPaint);
                canvas.drawRect(new Rect(0, splitOffset, mWidth, mHeight), primaryPaint);
                break;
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

    /**
     * Nothing requests a redraw; the new mode shows on the next draw.
     */
    public void setSelect(int selectMode) {
        this.selectMode = selectMode;
    }
}
