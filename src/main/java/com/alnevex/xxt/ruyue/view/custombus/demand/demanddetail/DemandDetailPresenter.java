/*
 * Loads hot demands from the Ruyue bus API with RxJava and pushes the converted HotDemandModel
 * list, or the error, to the view. One Subscription field is shared between loadHotDemands and its
 * subscriber: it is held while a request runs and handed to RxUtils.unsubscribe in onFinish.
 */
package com.alnevex.xxt.ruyue.view.custombus.demand.demanddetail;

import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.common.RxUtils;
import com.alnevex.xxt.ruyue.data.api.ApiResultTransformer;
import com.alnevex.xxt.ruyue.data.api.ApiSubscriber;
import com.alnevex.xxt.ruyue.data.api.RuyueBusApi;
import com.alnevex.xxt.ruyue.data.api.request.BaseRequest;
import com.alnevex.xxt.ruyue.data.api.resultData.BaseResponse;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.request.GetHotDemandQuery;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.resultdata.GetHotDemandResult;
import com.alnevex.xxt.ruyue.viewmodel.custombus.HotDemandModel;

import rx.Subscription;

public class DemandDetailPresenter implements DemandDetailContract.Presenter {

    private DemandDetailContract.View2 view;
    private RuyueBusApi api;

    private Subscription subscription;

    public DemandDetailPresenter(DemandDetailContract.View2 view) {
        this.view = view;
        // The API is taken from the App singleton once, when the presenter is built.
        this.api = App.getInstance().getApiProvider().getRuyueBusApi();
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {
    }

    /**
     * 加载热点需求
     */
    public void loadHotDemands() {
        // Runs before the guard, so a call made while a subscription is held and isUnsubscribed() is false
        // shows loading without sending a request.
        view.showLoading();
        if (subscription == null || subscription.isUnsubscribed()) {
            // The query is always built with the fixed strings "0" and "100".
            GetHotDemandQuery query = new GetHotDemandQuery("0", "100");
            BaseRequest<GetHotDemandQuery> request = new BaseRequest<>(query);
            request.setContext(view.getContext());
            // The call runs through ApiResultTransformer.responseTransformer and
            // RxUtils.applySchedulers before ApiSubscriber receives it; onValue converts
            // response.getData() with HotDemandModel.fromHotDemandResult and passes the result to
            // showDemands.
            subscription = api
                    .getHotDemands(request)
                    .compose(ApiResultTransformer.responseTransformer())
                    .compose(RxUtils.applySchedulers())
                    .subscribe(new ApiSubscriber<BaseResponse<GetHotDemandResult>>() {
                        @Override
                        public void onValue(BaseResponse<GetHotDemandResult> response) {
                            view.showDemands(HotDemandModel.fromHotDemandResult(response.getData()));
                        }

                        public boolean isSilent() {
                            return false;
                        }

                        @Override
                        public void onFinish() {
                            // Handing the finished subscription to RxUtils.unsubscribe here is
                            // what lets a later loadHotDemands see isUnsubscribed() as true and
                            // send again.
                            RxUtils.unsubscribe(subscription);
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            // The view hides its progress in showLoadError, then the stack trace
                            // is printed.
                            view.showLoadError(throwable);
                            throwable.printStackTrace();
                        }
                    });
        }
    }
}
