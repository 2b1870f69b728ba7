/*
 * Lets a quick vertical swipe slide the whole CoordinatorLayout up or down by the height of a
 * visible scrolling list inside it. onInterceptTouchEvent finds that list and records where and
 * when the finger went down. On a move past the touch slop, it decides whether to take the
 * gesture. On release, onTouchEvent measures the vertical distance and calls slideBy on the
 * parent. The animating flag, set by slideBy's listener, blocks interception while a slide runs.
 */
package com.alnevex.xxt.ruyue.widget.behavior;

import android.content.Context;
import android.graphics.Rect;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.NestedScrollingChild;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

import com.alnevex.xxt.ruyue.common.UiUtils;

public class SlidingBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {


  private float downY;
  private float upY;
  private boolean intercepting;
  private View scrollingChild;
  private boolean animating;
  public final String TAG = SlidingBehavior.class.getSimpleName();
  private long downTime = 0;

  public SlidingBehavior() {
  }

  public SlidingBehavior(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child,
      MotionEvent ev) {

    // Depth-first search for the first visible NestedScrollingChild; if none is found, the
    // previous scrollingChild is kept.
    if (findScrollingChild(parent) != null)
      scrollingChild = findScrollingChild(parent);
    int x = (int) ev.getX();
    int y = (int) ev.getY();

    switch (ev.getAction()) {
      case MotionEvent.ACTION_DOWN:
        downY = ev.getY();
        intercepting = false;
        downTime = System.currentTimeMillis();
        break;

      case MotionEvent.ACTION_UP:
        intercepting = false;
        break;

      case MotionEvent.ACTION_MOVE: {
        //拦截滑动的前提：垂直滑动距离超过阈值
        boolean pastTouchSlop = Math.abs(downY - ev.getY()) >= ViewConfiguration.get(parent.getContext()).getScaledTouchSlop();
        boolean scrollingDown = downY - ev.getY() < 0;
        if (scrollingChild == null) {
          intercepting = false;
          break;
        }
        parent.isPointInChildBounds(scrollingChild, x, y);
        boolean touchOnChild = isTouchOnChild(parent, ev);
        // The found list must be a RecyclerView, since the cast fails for any other
        // NestedScrollingChild.
        boolean atTop = isAtTop((RecyclerView) scrollingChild);
        intercepting = false;
        if (pastTouchSlop) {
          // A downward drag is taken unless it is on a list that can still scroll up, the list is
          // hidden, or a slide is running; an upward drag is taken only while the list is hidden
          // and no slide runs.
          if (scrollingDown) {
            //手指向下滑动
            intercepting = !((touchOnChild && !atTop) || !UiUtils.isViewVisible(scrollingChild) || animating);
            break;
          }
          //手指向上滑动
          intercepting = !(UiUtils.isViewVisible(scrollingChild) || animating);
        }
        break;
      }
    }

    return intercepting;
  }

  @Override public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent ev) {
    switch (ev.getAction()) {
      case MotionEvent.ACTION_UP:
        upY = ev.getY();

        // downY and downTime come from ACTION_DOWN in onInterceptTouchEvent. A release more than
        // 5000 ms after the press does nothing. Otherwise a move of over 50 px slides by the list
        // height: down at 600, up at 500, with an 800 px list, slides by -800.
        if (System.currentTimeMillis() - downTime > 5000) {
          break;

        } else
          //只响应快速滑动
          if (downY - upY > 50) {
          slideBy(parent, -scrollingChild.getHeight());
        }

        if (downY - upY < -50) {
          slideBy(parent, scrollingChild.getHeight());
        }

        break;
    }

    return super.onTouchEvent(parent, child, ev);
  }

  private void slideBy(final View view, final int slideBy) {
    Animation animation = new TranslateAnimation(0, 0, 0, slideBy);
    animation.setInterpolator(new LinearInterpolator());
    animation.setDuration(200L);
    animation.setFillAfter(true);

    animation.setAnimationListener(new Animation.AnimationListener() {
      @Override public void onAnimationStart(Animation animation) {
        animating = true;
      }

      @Override public void onAnimationRepeat(Animation animation) {

      }

      @Override public void onAnimationEnd(Animation animation) {
        view.clearAnimation();
        animating = false;
        // The animation only shifts the drawing, held in place by setFillAfter; after clearing it,
        // the offset is applied to y, so a view at y 0 sliding by -800 ends at y -800.
        view.setY(slideBy + view.getY());
      }
    });
    view.startAnimation(animation);
  }

  public static boolean isAtTop(RecyclerView rv) {
    if (rv != null) {

      return rv.computeVerticalScrollOffset() <= 0;

    } else {
      return false;
    }
  }

  private boolean isTouchOnChild(View view, MotionEvent ev) {
    boolean res = false;
    final Rect r = new Rect();
    int x = (int) ev.getRawX();
    int y = (int) ev.getRawY();
    // Raw screen coordinates are compared with the list's visible on-screen rectangle; every
    // recursion step tests that same rectangle, so the result is whether the touch lies on the
    // visible list.
    scrollingChild.getGlobalVisibleRect(r);

    if (r.contains(x, y)) {
      res = true;
    } else if (view instanceof ViewGroup) {

      if (0 < ((ViewGroup) view).getChildCount()) {
        res = isTouchOnChild(((ViewGroup) view).getChildAt(0), ev);
      }
    }

    return res;
  }

  private View findScrollingChild(View view) {
    if (view instanceof NestedScrollingChild && UiUtils.isViewVisible(view)) {
      return view;
    }

    if (view instanceof ViewGroup) {
      // DFS
      final ViewGroup group = (ViewGroup) view;

      for (int i = 0, count = group.getChildCount(); i < count; i++) {
        View scrollingChild = findScrollingChild(group.getChildAt(i));

        if (scrollingChild != null) {
          return scrollingChild;
        }
      }
    }

    return null;
  }
}
