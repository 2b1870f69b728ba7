/*
 * Pairs the travel score view, which shows loading, errors, the score list and the user's score,
 * with a presenter driven by onResume and onPause.
 */
package com.alnevex.xxt.ruyue.view.information.travel_score;

import com.alnevex.xxt.ruyue.data.api.bus.model.TravelScoreModel;
import com.alnevex.xxt.ruyue.view.BaseView;

import java.util.List;

public interface TravelScoreContract {
	interface TravelScoreView extends BaseView.ActivityView<TravelScorePresenter> {
		void showLoading();

		void hideLoading();

		void showError();

		void showTravelScores(List<TravelScoreModel> data);

		void showUserScore(int dot);
	}


	interface TravelScorePresenter extends BaseView.Lifecycle {
		void onResume();

        void onPause();
    }

}
