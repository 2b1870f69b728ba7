/*
 * Pairs the my-demands screen with its presenter: the view shows a demand list, a loading state or
 * a failure, and drops one row by position after a cancel.
 */
package com.alnevex.xxt.ruyue.view.custombus.demand.mydemand;

import com.alnevex.xxt.ruyue.data.api.ruyuebus.resultdata.GetMyDemandResult;
import com.alnevex.xxt.ruyue.view.BaseView;

import java.util.List;

public interface MyDemandContract {

    interface MyDemandViewContract extends BaseView.ActivityView<MyDemandPresenterContract> {

        void showDemands(List<GetMyDemandResult> data);

        void removeDemandItem(int pos);

        void showLoading();

        void onLoadFailed();
    }

    interface MyDemandPresenterContract extends BaseView.Lifecycle {
    }
}
