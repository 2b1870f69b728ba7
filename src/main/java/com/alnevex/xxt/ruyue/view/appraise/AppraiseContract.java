/*
 * Pairs the feedback screen with its presenter: the view exposes its arguments, shows the options,
 * returns the typed text and chosen ids, and can finish; the presenter submits.
 */
package com.alnevex.xxt.ruyue.view.appraise;

import android.os.Bundle;
import com.alnevex.xxt.ruyue.view.BaseView;
import com.alnevex.xxt.ruyue.viewmodel.AppRaiseModel;

/**
 * Usage：意见反馈契约
 */
public interface AppraiseContract {
    //view
    interface View2 extends BaseView.ActivityView {
        Bundle getArguments();
        void finish();
        void showFeedbackItems(AppRaiseModel model);
        String getFeedbackText();
        String getSelectedIds();
    }

    interface Presenter extends BaseView.Lifecycle {
        void submitFeedback();

    }
}
