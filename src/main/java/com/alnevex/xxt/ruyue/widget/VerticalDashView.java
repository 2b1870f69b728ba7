/*
 * Draws one dashed vertical line, 1 dp thick, down the horizontal centre of the view over its full
 * height. onLayout stores the bounds, and onDraw takes the width and height from their
 * differences.
 */
package com.alnevex.xxt.ruyue.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

public class VerticalDashView extends View {
  private Paint dashPaint;
  private Rect mRect;

  public VerticalDashView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  private void init() {
    // Renders the view in software, where path effects on drawLine are honoured.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }
    final DisplayMetrics d = getResources().getDisplayMetrics();
    final float DASH_SIZE = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, d);
    final float DASH_HEIGHT = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, d);
    final float DASH_SPACE = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, d);
    dashPaint = new Paint();
    dashPaint.setColor(0xff4caf50);
    dashPaint.setStyle(Paint.Style.STROKE);
    dashPaint.setStrokeWidth(DASH_SIZE);
    dashPaint.setAntiAlias(true);
    // DashPathEffect takes alternating on and off lengths, so the line shows 3 dp dashes
    // (DASH_SPACE) separated by 5 dp gaps (DASH_HEIGHT).
    dashPaint.setPathEffect(new DashPathEffect(new float[]{DASH_SPACE, DASH_HEIGHT}, 0));
    mRect = new Rect();

  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    // The bounds are in parent coordinates, so only their differences are used when drawing.
    mRect.left = left;
    mRect.top = top;
    mRect.right = right;
    mRect.bottom = bottom;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    // Half the width in local coordinates. A 20 px wide view draws at x = 10 from y = 0 to its
    // height.
    float x = (mRect.right - mRect.left) / 2F;
    canvas.drawLine(x, 0F, x, mRect.bottom + 0F - mRect.top, dashPaint);
  }
}
