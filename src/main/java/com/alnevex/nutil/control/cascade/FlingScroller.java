/*
 * Turns touch input and programmatic requests into vertical scroll deltas for a ScrollListener.
 * Drags report finger movement directly on each move event. Flings and scrollBy instead run a
 * Scroller, which scrollHandler polls by re-posting its own message until the animation ends. An
 * animation runs in two phases keyed by message code: when the settle phase finishes, onFinished
 * is called and an end phase is scheduled, and when that phase completes onStopped is called. The
 * scrolling flag pairs onStarted with onStopped so neither repeats.
 */
package com.alnevex.nutil.control.cascade;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Scroller class handles scrolling events and updates the widget
 */
public class FlingScroller {

	private final int settleCode = 0;
	private final int endCode = 1;
	private int lastScrollY;
	private float lastTouchY;
	private Scroller scroller;
	private boolean scrolling;
	private ScrollListener listener;
	private GestureDetector gestureDetector;
	private Context context;

	private Handler scrollHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			scroller.computeScrollOffset();
			int curY = scroller.getCurrY();
			// Delta is previous minus current, so a fling reports deltas with the sign of the
			// finger's velocity, the same sign drags use, while scrollBy(100) reports deltas
			// summing to -100.
			int delta = lastScrollY - curY;
			lastScrollY = curY;
			if (delta != 0) {
				listener.onScrolled(delta);
			}

			// scrolling is not finished when it comes to final Y
			// so, finish it manually
			if (Math.abs(curY - scroller.getFinalY()) < 1) {
				curY = scroller.getFinalY();
				scroller.forceFinished(true);
			}
			if (!scroller.isFinished()) {
				scrollHandler.sendEmptyMessage(msg.what);
			} else if (msg.what == settleCode) {
				finishScroll();
			} else {
				notifyStopped();
			}
		}
	};

	private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			lastScrollY = 0;
			scroller.fling(0, lastScrollY, 0, (int) -velocityY, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);

			scheduleMessage(settleCode);
			return true;
		}
	};

	public FlingScroller(Context context, ScrollListener listener) {
		gestureDetector = new GestureDetector(context, gestureListener);
		gestureDetector.setIsLongpressEnabled(false);

		scroller = new Scroller(context);

		this.listener = listener;
		this.context = context;
	}

	public void setInterpolator(Interpolator interpolator) {
		scroller.forceFinished(true);
		scroller = new Scroller(context, interpolator);
	}

	public void scrollBy(int distance, int time) {
		scroller.forceFinished(true);
		lastScrollY = 0;
		// A time of 0 falls back to 400 ms.
		scroller.startScroll(0, 0, 0, distance, time != 0 ? time : 400);
		scheduleMessage(settleCode);
		notifyStarted();
	}

	public void stop() {
		scroller.forceFinished(true);
	}

	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchY = event.getY();
			// A new touch halts any running animation and drops its pending polls.
			scroller.forceFinished(true);
			cancelMessages();
			break;

		case MotionEvent.ACTION_MOVE:
			// lastTouchY only advances after at least one whole pixel of movement, so sub-pixel
			// motion accumulates instead of being lost.
			int distanceY = (int) (event.getY() - lastTouchY);
			if (distanceY != 0) {
				notifyStarted();
				listener.onScrolled(distanceY);
				lastTouchY = event.getY();
			}
			break;
		}

		// An ACTION_UP that the detector does not take as a fling ends the gesture at once; a
		// fling instead finishes when its settle phase ends.
		if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
			finishScroll();
		}

		return true;
	}

	private void scheduleMessage(int what) {
		cancelMessages();
		scrollHandler.sendEmptyMessage(what);
	}

	private void cancelMessages() {
		scrollHandler.removeMessages(settleCode);
		scrollHandler.removeMessages(endCode);
	}

	/**
	 * If onFinished starts scrollBy, the settle message it posts is cancelled here, and the end
	 * phase then drives that animation instead.
	 */
	private void finishScroll() {
		listener.onFinished();
		scheduleMessage(endCode);
	}

	private void notifyStarted() {
		if (!scrolling) {
			scrolling = true;
			listener.onStarted();
		}
	}

	void notifyStopped() {
		if (scrolling) {
			listener.onStopped();
			scrolling = false;
		}
	}

	public interface ScrollListener {
		void onStarted();

		void onScrolled(int delta);

		void onStopped();

		void onFinished();
	}

}
