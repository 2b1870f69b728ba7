/*
 * Loads the stop list for one bus on a sub-route from the bus API and pushes it to the detail
 * view. start reads the sub-route and bus ids from the view arguments and calls loadDetails, which
 * wraps them in a query and request, runs the call through the result transformer and the
 * scheduler helper, and converts the dispatch station list into StationItem rows. The subscription
 * field guards against overlapping requests: it is set when a request starts and cleared when the
 * request terminates or when stop is called.
 */
package com.alnevex.xxt.ruyue.view.realbus.schedulingdetail;

import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.common.RxUtils;
import com.alnevex.xxt.ruyue.data.api.bus.request.GetBusDispatchBySubRouteIdQuery;
import com.alnevex.xxt.ruyue.data.api.bus.resultData.GetBusDispatchBySubRouteIdResult;
import com.alnevex.xxt.ruyue.data.api.BusApi;
import com.alnevex.xxt.ruyue.data.api.ApiResultTransformer;
import com.alnevex.xxt.ruyue.data.api.request.BaseRequest;
import com.alnevex.xxt.ruyue.viewmodel.station2.StationItem;

import rx.Subscription;

import java.util.List;

public final class SchedulingDetailPresenterImpl implements SchedulingDetailContract.SchedulingDetailPresenter {
    SchedulingDetailContract.SchedulingDetailView view;
    private BusApi apiService;
    private Subscription subscription;

    public SchedulingDetailPresenterImpl(SchedulingDetailContract.SchedulingDetailView view) {
        this.view = view;
        apiService = App.getInstance().getApiProvider().getBusApi();
    }
    public void loadDetails(String subId,String busId){
        // Only one request at a time
        if (subscription == null || subscription.isUnsubscribed()) {
            GetBusDispatchBySubRouteIdQuery query = new GetBusDispatchBySubRouteIdQuery(subId,busId);
            BaseRequest<GetBusDispatchBySubRouteIdQuery> request= new BaseRequest<>(query);
            request.setContext(view.getContext());
            subscription = apiService.getBusDispatch(request)
                    .compose(ApiResultTransformer.responseTransformer())
                    .compose(RxUtils.applySchedulers())
                    .doOnTerminate(() -> releaseSubscription())
                    .subscribe(response -> {
                        List<StationItem> stationItems=StationItem.fromStationModels(response.getData().getDispatch().getStationList());
                        // The dispatch status is shown on the first station
                        if (stationItems.size()!=0){
                            stationItems.get(0).status = response.getData().getStatus();
                        }
                        view.showDetails(stationItems);
                    }, e -> view.showDispatchError(e));
        }
    }

    @Override
    public void start() {
        loadDetails(view.getArguments().getString("subid"),view.getArguments().getString("busid"));
    }
    /**
     * Called both on termination and from stop; the field is set to null afterwards so the guard
     * in loadDetails sees no request in flight.
     */
    private void releaseSubscription() {
        RxUtils.unsubscribe(subscription);
        subscription = null;
    }
    @Override
    public void stop() {
        releaseSubscription();
    }
}
