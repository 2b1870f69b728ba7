/*
 * Supplies the station list for the vote-to-open view from a fixed in-code list rather than from a
 * network call.
 */
package com.alnevex.xxt.ruyue.view.custombus.demand.demand_vote_open;

import com.alnevex.xxt.ruyue.data.api.ruyuebus.resultdata.GetRouteUpStaionResult;

import java.util.ArrayList;
import java.util.List;

public class StationListPresenter implements DemandVoteOpenContract.Presenter {

    private DemandVoteOpenContract.View2 view;

    public StationListPresenter(DemandVoteOpenContract.View2 view) {
        this.view = view;
    }

    @Override
    public void start() {
        List<GetRouteUpStaionResult> datas = new ArrayList<>();
        datas.add(new GetRouteUpStaionResult("0", "天河"));
        datas.add(new GetRouteUpStaionResult("0", "华师"));
        datas.add(new GetRouteUpStaionResult("0", "五山"));
        datas.add(new GetRouteUpStaionResult("0", "岗顶"));
        datas.add(new GetRouteUpStaionResult("0", "石牌桥"));
        datas.add(new GetRouteUpStaionResult("0", "体育西"));
        datas.add(new GetRouteUpStaionResult("0", "珠江新城"));
        datas.add(new GetRouteUpStaionResult("0", "广州塔"));
        datas.add(new GetRouteUpStaionResult("0", "客村"));
        view.showStations(datas);
    }

    @Override
    public void stop() {

    }
}
