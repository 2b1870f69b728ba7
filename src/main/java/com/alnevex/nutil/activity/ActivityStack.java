/*
 * Keeps one process-wide list of BaseActivity instances in the order they were added, so callers
 * can find the screen in front. Callers add and remove entries through addActivity and
 * removeActivity, which both lock on the list. getTopActivity scans that list from its newest
 * entry backwards.
 */
package com.alnevex.nutil.activity;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.alnevex.nutil.base.BaseActivity;
import com.alnevex.nutil.base.BaseGciActivtiyGroup;

import java.util.LinkedList;

public class ActivityStack {
	private LinkedList<BaseActivity> activities = new LinkedList<>();
	private static ActivityStack instance = null;
	private BaseActivity currentActivity = null;
	private BaseActivity lastActivity = null;
	private Context mContext = null;
	private Context mAppContext = null;

	private ActivityStack() {

	}

	public static ActivityStack getInstance() {
		if (instance == null)
			instance = new ActivityStack();
		return instance;
	}

	public void addActivity(BaseActivity activity) {
		synchronized (activities) {
			// The application context is captured from the first activity added and kept from then
			// on.
			if (mAppContext == null) {
				mAppContext = activity.getApplicationContext();
			}
			activities.add(activity);
		}
	}

	public void removeActivity(BaseActivity activity) {
		synchronized (activities) {
			if (activities.size() > 0) {
				activities.remove(activity);
				Log.e("T", "" + activities.size());
			}
		}

	}

	public BaseActivity getTopActivity() {
		if (activities.size() > 0) {
			synchronized (activities) {
				// Walks from the newest entry down and skips null or finishing ones. For example,
				// with [A, B] where B is finishing, it returns A, or A's parent if that parent is
				// a BaseGciActivtiyGroup.
				for (int i = activities.size() - 1; i >= 0; i--) {
					BaseActivity topActivity = null;
					if (activities.get(i) != null
							&& !activities.get(i).isFinishing()) {
						topActivity = activities.get(i);
						Activity activity = topActivity.getParent();
						if (activity != null
								&& BaseGciActivtiyGroup.class
										.isAssignableFrom(activity.getClass())) {
							topActivity = (BaseActivity) activity;
						}
						return topActivity;
					}
				}
			}
		}
		// Reached when the list is empty or every entry is null or finishing.
		return null;
	}

	public void setCurrentActivity(BaseActivity activity) {
		currentActivity = activity;
	}
}
