/*
 * Slides a child off the bottom of its CoordinatorLayout when content scrolls down, and back when
 * it scrolls up, by moving it rather than scaling it. onStartNestedScroll accepts only vertical
 * nested scrolls, and on its first call records the child and its shown and hidden y positions.
 * onNestedScroll then uses the consumed distance to choose between hide and show, each of which
 * animates the child's y with a ValueAnimator. show and hide need that first call to have
 * happened, because they move the recorded child.
 */
package com.alnevex.xxt.ruyue.widget.behavior;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;

import com.alnevex.xxt.ruyue.common.AppLog;

public class ScaleDownShowBehavior extends CoordinatorLayout.Behavior<View> {

  private boolean scrollEnabled = true;
  protected boolean firstLayoutPending = true;
  private int mDuration = 400;
  private Interpolator mInterpolator = new LinearOutSlowInInterpolator();
  private View targetView;

  private float hiddenY;
  private float shownY;
  private static final String TAG = ScaleDownShowBehavior.class.getSimpleName();
  /**
   * A single step larger than 5 px, or a running sum beyond 40 px, triggers a hide or show.
   */
  private int minScrollDelta = 5;
  private int maxScrollAccumulated = 1 * 40;
  private int scrollAccumulator;
  private boolean hidden;

  public ScaleDownShowBehavior() {
  }

  public ScaleDownShowBehavior(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  @Override public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
    return super.layoutDependsOn(parent, child, dependency);
  }

  @Override public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child,
      View target, int dx, int dy, int[] consumed) {
    super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
  }

  @Override
  public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target,
      int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
    super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed,
        dyUnconsumed);
    if (this.scrollEnabled) {
      // The sum keeps each step's sign, so opposite steps cancel: steps of +3 pass 40 after 14
      // calls, while alternating +3 and -3 never trigger.
      this.scrollAccumulator += dyConsumed;
      if (Math.abs(dyConsumed) > this.minScrollDelta || Math.abs(this.scrollAccumulator)
          > this.maxScrollAccumulated) {
        //如果单次滑动距离大于设置的最小值，或者累计滑动距离大于设置的最大值，就会隐藏或者显示。
        if (dyConsumed < 0) {
          //如果向顶部滑动
          if (hidden) {
            // The direction comes from the current step's sign, not from the sum; hidden flips as
            // soon as the animation starts, so later steps in the same direction start no second
            // animation.
            show();
            hidden = false;
          }
        } else if (dyConsumed > 0 && !hidden) {
          //如果尚未隐藏并且向底部滑动。
          hide();
          hidden = true;
        }
        this.scrollAccumulator = 0;
        //滑动完成，叠加值清零。
      }
    }
  }

  @Override
  public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target) {
    super.onStopNestedScroll(coordinatorLayout, child, target);
  }

  @Override public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child,
      View directTargetChild, View target, int nestedScrollAxes) {
    if (firstLayoutPending) {
      // hiddenY puts the child's top at the coordinator's bottom edge; shownY is the child's
      // position at the first nested scroll, and neither is updated afterwards.
      this.hiddenY = coordinatorLayout.getHeight();
      this.shownY = child.getY();
      this.targetView = child;
      this.firstLayoutPending = false;
    }
    return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
  }

  public void show() {
    ValueAnimator valueAnimator =
        ValueAnimator.ofFloat(this.targetView.getY(), this.shownY).setDuration(mDuration);
    valueAnimator.setInterpolator(mInterpolator);
    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override public void onAnimationUpdate(ValueAnimator animator) {
        float f = (float) animator.getAnimatedValue();
        targetView.setY(f);
      }
    });
    valueAnimator.start();
  }

  public void hide() {
    ValueAnimator valueAnimator =
        ValueAnimator.ofFloat(this.targetView.getY(), this.hiddenY).setDuration(mDuration);
    valueAnimator.setInterpolator(mInterpolator);
    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override public void onAnimationUpdate(ValueAnimator animator) {
        float f = (float) animator.getAnimatedValue();
        AppLog.debugTagged(TAG, f + "");
        targetView.setY(f);
      }
    });
    valueAnimator.start();
  }
}
