/*
 * Pairs the position-location view with a presenter that receives its submit and offset-tab
 * clicks, plus the lifecycle calls inherited from BaseView.Lifecycle.
 */
package com.alnevex.xxt.ruyue.view.information.comment.positionlocation;

import com.alnevex.xxt.ruyue.view.BaseView;

public interface PositionLocationContract {
    public interface Presenter extends BaseView.Lifecycle {
        void onSubmitClicked();

        void onNearOffsetClicked();

        void onStationOffsetClicked();
    }

    public interface View extends BaseView.ActivityView<Presenter> {
    }
}
