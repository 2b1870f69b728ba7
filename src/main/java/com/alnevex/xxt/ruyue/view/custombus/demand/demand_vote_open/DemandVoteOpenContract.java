/*
 * Pairs a view that is handed a list of GetRouteUpStaionResult stations to show with a presenter
 * that adds nothing to the base lifecycle.
 */
package com.alnevex.xxt.ruyue.view.custombus.demand.demand_vote_open;

import com.alnevex.xxt.ruyue.data.api.ruyuebus.resultdata.GetRouteUpStaionResult;
import com.alnevex.xxt.ruyue.view.BaseView;

import java.util.List;

public interface DemandVoteOpenContract {

    interface View2 extends BaseView.ActivityView<Presenter> {

        void showStations(List<GetRouteUpStaionResult> stations);
    }

    interface Presenter extends BaseView.Lifecycle {

    }
}
