/*
 * Declares the view and presenter pair for the refresh setting screen. The presenter takes one
 * call per choice: manual refresh, or automatic refresh every 10, 15 or 30 seconds.
 */
package com.alnevex.xxt.ruyue.view.information.setting.refresh;

import com.alnevex.xxt.ruyue.view.BaseView;

/** 设置刷新
  */
public interface RefreshContract {
	/**
	 * View
	 */
	interface RefreshView extends BaseView.ActivityView<RefreshPresenter>{
	}


	/**
	 * Presenter
	 */
	interface RefreshPresenter extends BaseView.Lifecycle{


		void setManualRefresh();

		void onAutoRefreshSelected();

		void setTenSecondInterval();

		void setFifteenSecondInterval();

		void setThirtySecondInterval();

	}
}
