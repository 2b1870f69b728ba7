/*
 * Draws a vertical column of round grey dots at the view's horizontal centre. A PathDashPathEffect
 * stamps a 4 px circle every 18 px along a single drawn line. Width and height come from
 * measureSize in onMeasure, and onDraw reads them from mWidth and mHeight.
 */
package com.alnevex.xxt.ruyue.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Path.Direction;
import android.graphics.PathDashPathEffect;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

public class VerticalOvalDashView extends View {
  private int mWidth, mHeight;
  private Paint dotPaint;
  private Rect mRect;
  /**
   * In raw pixels. Used for UNSPECIFIED specs and as the upper bound under AT_MOST.
   */
  private int defaultSize = 100;
  private Path dotPath;

  public VerticalOvalDashView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  @SuppressLint({ "InlinedApi", "NewApi" })
  private void init() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }
    final DisplayMetrics d = getResources().getDisplayMetrics();
    final float DASH_SIZE = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, d);
    final float DASH_WIDTH = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, d);
    final float DASH_SPACE = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, d);

    dotPaint = new Paint();
    dotPaint.setColor(Color.parseColor("#D4D4D4"));
    dotPaint.setStyle(Paint.Style.FILL);
    dotPaint.setAntiAlias(true);
    dotPath = new Path();
    // The circle is centred on the origin, so each stamp is centred on the line. Its radius of 4
    // is in raw pixels, not dp.
    dotPath.addCircle(0, 0, 4, Direction.CCW);
    // Stamps start at distance 0 and advance 18 px. A 100 px line gets dots at 0, 18, 36, 54, 72
    // and 90, six in all. ROTATE turns each stamp along the path, which does not change a circle.
    dotPaint.setPathEffect(new PathDashPathEffect(dotPath, 18, 0, PathDashPathEffect.Style.ROTATE));

    mRect = new Rect();
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    mRect.left = left;
    mRect.top = top;
    mRect.right = right;
    mRect.bottom = bottom;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    // mWidth / 2 is integer division before the float conversion, so a 9 px wide view draws at x =
    // 4.
    float x = mWidth / 2;
    // Starting at y = 8 keeps the first dot, centre 8 and radius 4, wholly below the top edge.
    canvas.drawLine(x, 8F, x, mHeight + 8F, dotPaint);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    mWidth = measureSize(widthMeasureSpec);
    mHeight = measureSize(heightMeasureSpec);
    setMeasuredDimension(mWidth, mHeight);
  }

  /**
   * 测量
   */
  private int measureSize(int measureSpec) {
    // EXACTLY uses the spec size, and AT_MOST uses the smaller of 100 and the spec: AT_MOST 60
    // gives 60, AT_MOST 300 gives 100. UNSPECIFIED keeps 100.
    int result = defaultSize;
    int specMode = MeasureSpec.getMode(measureSpec);
    int specSize = MeasureSpec.getSize(measureSpec);
    if (specMode == MeasureSpec.EXACTLY) {
      result = specSize;
    } else if (specMode == MeasureSpec.AT_MOST) {
      result = Math.min(result, specSize);
    }
    return result;
  }

}
