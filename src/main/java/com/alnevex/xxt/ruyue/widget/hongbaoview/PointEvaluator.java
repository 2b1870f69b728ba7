/*
 * Linearly interpolates android.graphics.Point values so ValueAnimator.ofObject can animate a
 * position.
 */
package com.alnevex.xxt.ruyue.widget.hongbaoview;

import android.animation.TypeEvaluator;
import android.graphics.Point;

public class PointEvaluator implements TypeEvaluator {
    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        return interpolate(fraction, (Point) startValue, (Point) endValue);
    }

    public Point interpolate(float fraction, Point startValue, Point endValue) {

        // The float result is cast to int, truncating toward zero: halfway from (0,0) to (10,-5)
        // gives (5,-2).
        int x = (int) (startValue.x + (endValue.x - startValue.x) * fraction);
        int y = (int) (startValue.y + (endValue.y - startValue.y) * fraction);

        return new Point(x, y);

    }
}
