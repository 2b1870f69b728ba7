/*
 * Stand-in for FlycoPageIndicator's FlycoPageIndicaor (com.flyco.pageindicator; not served): a row
 * of dots under a ViewPager, the current page's dot filled. Only what AdPopupDialog uses.
 */
package com.flyco.pageindicator.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class FlycoPageIndicaor extends View {
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int dotSize;
    private final int dotGap;
    private ViewPager viewPager;
    private int count;
    private int current;

    public FlycoPageIndicaor(Context context) {
        this(context, null);
    }

    public FlycoPageIndicaor(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Dot size, gap and colours are fixed here and attrs goes only to View, unlike
        // FlycoPageIndicator, which reads them from its XML attributes.
        float density = context.getResources().getDisplayMetrics().density;
        dotSize = (int) (6 * density + 0.5f);
        dotGap = (int) (8 * density + 0.5f);
        selectedPaint.setColor(Color.WHITE);
        unselectedPaint.setColor(Color.parseColor("#88FFFFFF"));
    }

    public void setViewPager(ViewPager viewPager) {
        if (viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager has no adapter");
        }
        this.viewPager = viewPager;
        this.count = viewPager.getAdapter().getCount();
        this.current = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                current = position;
                invalidate();
            }
        });
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getPaddingLeft() + getPaddingRight() + count * dotSize + Math.max(0, count - 1) * dotGap;
        int height = getPaddingTop() + getPaddingBottom() + dotSize;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (viewPager == null || count == 0) {
            return;
        }
        int total = count * dotSize + (count - 1) * dotGap;
        float x = (getWidth() - total) / 2f + dotSize / 2f;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(x, y, dotSize / 2f, i == current ? selectedPaint : unselectedPaint);
            x += dotSize + dotGap;
        }
    }
}
