/*
 * A RelativeLayout that drops child views supplied by an adapter from random x positions above its
 * top edge down to its bottom edge at another random x. A self-reposting runnable spawns one view
 * every dropInterval ms. An Rx countdown of playTime seconds stops the drops and notifies the
 * listener. Views that fall off the bottom stay as children and are reused by later drops. Taps
 * are found by hand in onTouchEvent, which compares down and up points and hit-tests the children.
 * An adapter must be set before startDrop; pauseDrop, resumeDrop and stopDrop use the running flag
 * and the animators list.
 */
package com.alnevex.xxt.ruyue.widget.hongbaoview;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.common.RandomUtil;
import com.alnevex.xxt.ruyue.common.RxUtils;

import rx.Observable;
import rx.Subscription;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class RandomDropView extends RelativeLayout {

    private final String TAG = this.getClass().getSimpleName();
    private Context mContext;
    /**
     * Rx subscription for the countdown; while it is live, startCountdown starts no second one.
     */
    private Subscription countdownSubscription;

    /**
     * To create drop view.
     */
    private DropViewAdapter adapter;
    /**
     * View touch listener.
     */
    private DropViewTouchListener listener;
    /**
     * Parent view's width.
     */
    private int viewWidth;

    /**
     * Parent view's height.
     */
    private int viewHeight;

    /**
     * Drop animation runnable.
     */
    private Runnable dropRunnable;

    /**
     * Random instance.
     */
    private Random random = new Random();

    /**
     * Created views' count.
     */
    private int dropCount = 1;

    /**
     * Drawables' array.
     */
    private int[] hongbaoDrawables = new int[]{R.drawable.hb1, R.drawable.hb2, R.drawable.hb3};


    /**
     * Recycled views list.
     */
    private final List<View> recycledViews = new ArrayList<>();

    /**
     * Drop animator list.
     */
    private final List<Animator> animators = new ArrayList<>();

    private RandomUtil positionProvider = new RandomUtil();

    /**
     * The interval to create a new View.
     */
    private int dropInterval = 500;

    /**
     * The animation duration for every new View.
     */
    private int dropDuration = 4000;

    // Switch of animation.
    private boolean running = false;
    // Set when the countdown reaches zero, so resumeDrop does not restart the drops.
    private boolean finished = false;
    private View touchedView;


    public RandomDropView(Context c) {
        this(c, null);
    }

    public RandomDropView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RandomDropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        dropRunnable = new Runnable() {
            @Override
            public void run() {
                // Reposts itself after every tick, so drops keep coming until removeCallbacks is
                // called.
                running = true;
                if (viewWidth > 0 && viewHeight > 0) {
                    final View dropView = createDropView();
                    int startX = (int) dropView.getX();
                    int startY = (int) dropView.getY();
                    // Random stop
                    int endX = positionProvider.randomInt(viewWidth) ;
                    int stopY = viewHeight;
                    // The view moves from its spawn point above the top to the bottom edge, at an
                    // x chosen independently of its start.
                    animateDrop(dropView, startX, startY, endX, stopY);
                } else {
                    // Size not known yet, read the measured size first
                    viewWidth = getMeasuredWidth();
                    viewHeight = getMeasuredHeight();
                }

                postDelayed(this, dropInterval);
            }
        };
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ends the countdown and the drops so no callbacks run against a detached view.
        RxUtils.unsubscribe(countdownSubscription);
        stopDrop();
    }

    public void setOnDropViewTouchListener(DropViewTouchListener listener) {
        // Null is ignored, so an existing listener cannot be cleared through this setter; the
        // adapter setter behaves the same way.
        if (listener != null)
            this.listener = listener;
    }

    public void setDropViewAdapter(DropViewAdapter adapter) {
        if (adapter != null)
            this.adapter = adapter;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return handleTouch(event);
    }

    /**
     * Touch points in this view's own coordinates, kept from ACTION_DOWN until ACTION_UP.
     */
    int downX = 0;
    int downY = 0;
    int upX;
    int upY;

    private boolean handleTouch(MotionEvent event) {
        //获取本view相对于屏幕的偏移量
        int offsetLocation[] = new int[2];
        this.getLocationOnScreen(offsetLocation);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 获取触摸点相对于本view的位置
                downX = (int) (event.getRawX() - offsetLocation[0]);
                downY = (int) (event.getRawY() - offsetLocation[1]);
                Log.d(TAG, "ACTION_DOWN X:" + downX + " Y:" + downY);
                break;

            case MotionEvent.ACTION_CANCEL:
                Log.d(TAG, "ACTION_CANCEL");
                break;

            case MotionEvent.ACTION_MOVE:
                Log.d(TAG, "ACTION_MOVE");
                break;

            case MotionEvent.ACTION_UP:
                upX = (int) (event.getRawX() - offsetLocation[0]);
                upY = (int) (event.getRawY() - offsetLocation[1]);
                Rect rect = new Rect();

                // 按下与抬起的位置相差不大时才算点击
                if (Math.abs(downX - upX) <= 30 && Math.abs(downY - upY) <= 30) {
                    for (int i = 0; i < getChildCount(); i++) {
                        View child = getChildAt(i);//获取子view
                        //获取子view的点击区域
                        child.getHitRect(rect);
                        //判断抬起时触摸点是否在子view的区域里
                        if (rect.contains(upX, upY)) {
                            //找到被点击的view
                            touchedView = child;
                            if (listener != null) {
                                listener.onDropViewClick(touchedView);
                            }
                            break;
                        }
                    }
                }
                Log.d(TAG, "ACTION_UP X:" + upX + " Y:" + upY);
                break;

        }
        // Returning true for every event, including ACTION_DOWN, makes Android deliver the rest of
        // the gesture here.
        return true;
    }


    /**
     * Create a new anim view or reuse a recycled one.
     */
    private View createDropView() {
        dropCount++;
        View dropView;

        // A new view is added as a child only when no recycled one is available; reused views are
        // already children.
        if (recycledViews.size() == 0) {
            dropView = adapter.createView(mContext);
            addView(dropView);
        } else {
            dropView = recycledViews.get(0);
            recycledViews.remove(0);
        }

        // Every drop, new or reused, is rebound, and whatever bindView returns is the view
        // positioned and animated.
        dropView = adapter.bindView(dropView);

        // viewWidth is positive here because the runnable only calls this after checking the size.
        int startX = random.nextInt(viewWidth);

        dropView.setX(startX);
        if (dropView.getMeasuredHeight() <= 0) {
            // An unmeasured view reports height 0, so it is measured unconstrained; a
            // 120-pixel-high view then starts at y = -120, just above the top.
            dropView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        int startY = -dropView.getMeasuredHeight();
        dropView.setY(startY);
        return dropView;
    }

    public void setCreatTime(int time) {
        // Interval in milliseconds between spawns, read on each repost.
        this.dropInterval = time;
    }

    public void setmDropSpeed(int time) {
        // Duration in milliseconds, applied only to animators created after this call.
        this.dropDuration = time;
    }

    public void startDrop() {
        RandomDropView parent = this;
        if (adapter != null && !running) {
            // Only starts when the layout has no children, and running is set by the runnable, not
            // here.
            if (parent.getChildCount() <= 0) {
                post(dropRunnable);
                startCountdown();
            }

        }
    }

    private int playTime = 20;//单位为秒

    public void setplayTime(int seconds) {
        playTime = seconds;
    }

    private void startCountdown() {
        // A negative playTime skips the countdown, so drops run until stopped or paused.
        if (playTime >= 0 && (countdownSubscription == null || countdownSubscription.isUnsubscribed())) {
            finished = false;
            // Emits 0, 1, … every second from now, mapped to playTime down to 0; with playTime 20
            // it emits 20 to 0 over 20 seconds, and with 0 it stops at once.
            countdownSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                    .take(playTime + 1)
                    .map(aLong -> playTime - aLong)
                    .compose(RxUtils.applySchedulers())
                    .subscribe((Long countDownTimer) -> {
                        if (countDownTimer.intValue() == 0) {
                            // 通知动画播放结束
                            finished = true;
                            stopDrop();
                            if (listener != null) {
                                listener.onCountdownFinished();
                            }
                        }
                    });
        }
    }

    /**
     * 设置为不在运动的状态
     */
    public void stopDrop() {
        if (running) {
            Log.d(TAG, "停止动画");
            running = false;
            // Clearing running first also makes the update listener stop moving views at once;
            // finished stays false here, so resumeDrop can start again later.
            removeCallbacks(dropRunnable);

            // cancel() removes the animator from the list through the listener
            for (int i = 0; i < animators.size(); i++) {
                ValueAnimator dropAnimator = (ValueAnimator) animators.get(i);
                dropAnimator.cancel();
            }
        }
    }

    /**
     * 恢复动画继续运动.
     */
    public void resumeDrop() {
        // isShown keeps a hidden view from restarting, and finished keeps it from restarting after
        // the countdown.
        if (!running && !finished && isShown()) {
            Log.d(TAG, "恢复动画");
            post(dropRunnable);
            running = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                final int animatorCount = animators.size();
                for (int i = 0; i < animatorCount; i++) {
                    ValueAnimator dropAnimator = (ValueAnimator) animators.get(i);
                    dropAnimator.resume();
                }
            } else {
                // Below KitKat animators cannot be resumed, so each child gets a new full-duration
                // drop from where it stands to a new random x at the bottom.
                int childCount = getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View v = getChildAt(i);
                    int startX = (int) v.getX();
                    int startY = (int) v.getY();
                    int stopX = positionProvider.randomInt(viewWidth);
                    int stopY = viewHeight;
                    animateDrop(v, startX, startY, stopX, stopY);
                }
            }
        }
    }

    /**
     * 暂停动画.
     */
    public void pauseDrop() {
        if (running) {
            Log.d(TAG, "暂停动画");
            running = false;
            removeCallbacks(dropRunnable);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                final int animatorCount = animators.size();
                for (int i = 0; i < animatorCount; i++) {
                    ValueAnimator dropAnimator = (ValueAnimator) animators.get(i);
                    dropAnimator.pause();
                }
            } else {
                // do nothing.
            }
        }
    }

    private void animateDrop(final View v, int startX, int startY, int stopX, int stopY) {
        Point startPoint = new Point(startX, startY);
        Point stopPoint = new Point(stopX, stopY);
        ValueAnimator dropAnimator = ValueAnimator.ofObject(new PointEvaluator(), startPoint, stopPoint);
        dropAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                animators.add(animator);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                animators.remove(animator);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        // Position is applied only while running, which is how pause works below KitKat.
        dropAnimator.addUpdateListener(animation -> {
            if (running) {
                Point point = (Point) animation.getAnimatedValue();
                v.setX(point.x);
                v.setY(point.y);
                invalidate();
                // Updates continue after a view leaves the screen, so the contains check keeps it
                // from being listed twice.
                if (isOffScreen(v) && !recycledViews.contains(v)) {
                    recycledViews.add(v);
                }
            }
        });
        dropAnimator.setDuration(dropDuration);
        dropAnimator.start();
    }

    /**
     * Test if given view is offscreen.
     */
    private boolean isOffScreen(final View v) {
        // getLocalVisibleRect is false when no part is visible, and y > 0 limits this to views
        // that fell past the bottom, not new ones waiting above the top at negative y.
        return !v.getLocalVisibleRect(new Rect()) && v.getY() > 0;
    }


    /**
     * createView runs only when no recycled view exists and its result is added as a child;
     * bindView runs for every drop.
     */
    public interface DropViewAdapter {
        View createView(Context context);

        View bindView(View v);
    }

    /**
     * onDropViewClick gets the tapped child; onCountdownFinished fires when the countdown reaches
     * zero, after the drops have stopped.
     */
    public interface DropViewTouchListener {
        void onDropViewClick(View view);

        void onCountdownFinished();
    }


}
