/*
 * Fetches the current user's demands and cancels single demands through RuyueBusApi, reporting
 * each outcome to the view. Each call wraps a query keyed by the stored ruyuebus uid in a
 * BaseRequest, passes the response through ApiResultTransformer and the RxUtils schedulers, and
 * keeps its Subscription in a field. While that field is non-null and still subscribed, a call is
 * running and a new one of the same kind is ignored; onFinish unsubscribes it so the next call can
 * start. stop cancels a running load but leaves a running cancel alone.
 */
package com.alnevex.xxt.ruyue.view.custombus.demand.mydemand;

import android.os.Parcelable;

import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.common.RxUtils;
import com.alnevex.xxt.ruyue.data.api.ApiResultTransformer;
import com.alnevex.xxt.ruyue.data.api.ApiSubscriber;
import com.alnevex.xxt.ruyue.data.api.RuyueBusApi;
import com.alnevex.xxt.ruyue.data.api.request.BaseRequest;
import com.alnevex.xxt.ruyue.data.api.resultData.BaseListResponse;
import com.alnevex.xxt.ruyue.data.api.resultData.BaseResponse;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.request.GetCancelDemandQuery;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.request.GetMyDemandQuery;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.resultdata.GetMyDemandResult;
import com.alnevex.xxt.ruyue.login.data.prefs.LoginManager;

import rx.Subscription;

public class MyDemandPresenter implements MyDemandContract.MyDemandPresenterContract {

    private MyDemandContract.MyDemandViewContract view;
    private Subscription loadSubscription;
    private Subscription cancelSubscription;
    private RuyueBusApi apiService;

    /**
     * The API service is taken from the App-wide provider once, at construction.
     */
    public MyDemandPresenter(MyDemandContract.MyDemandViewContract view) {
        apiService = App.getInstance().getApiProvider().getRuyueBusApi();
        this.view = view;
    }

    @Override
    public void start() {
        loadDemands();
    }

    @Override
    public void stop() {
        RxUtils.unsubscribe(loadSubscription);
    }

    public void loadDemands() {
        // showLoading runs before the in-flight check, so a repeated call still shows progress
        // (when the list is empty) while the running load finishes.
        view.showLoading();
        if (loadSubscription == null || loadSubscription.isUnsubscribed()) {
            GetMyDemandQuery requestData = new GetMyDemandQuery(LoginManager.getInstance().getRuyuebusUid());
            BaseRequest<GetMyDemandQuery> request = new BaseRequest<>(requestData);
            request.setContext(view.getContext());

           loadSubscription =  apiService.getMyDemands(request)
                   .compose(ApiResultTransformer.responseTransformer())
                   .compose(RxUtils.applySchedulers())
                   .subscribe(new ApiSubscriber() {
                       @Override
                       public void onValue(Object o) {
                           // Responses arrive untyped through onValue and are cast to the list
                           // response here.
                           onSuccess((BaseListResponse) o);
                       }

                       @Override
                       public boolean isDone() {
                           return false;
                       }

                       public void onSuccess(BaseListResponse<GetMyDemandResult> response) {
                           // A response with no data leaves the displayed list unchanged instead
                           // of clearing it.
                           if (response.getData() != null) {
                               view.showDemands(response.getData());
                           }
                       }

                       @Override
                       public void onFinish() {
                           // Unsubscribes explicitly once the call ends, so the next loadDemands
                           // check sees the field as unsubscribed.
                           RxUtils.unsubscribe(loadSubscription);
                       }

                       @Override
                       public void onFailure(Throwable e) {
                           e.printStackTrace();
                           // A load failure shows the empty view rather than an error message.
                           view.onLoadFailed();
                       }
                   });
        }
    }

    /**
     * did and time identify the demand to the server; pos is used only to remove the row after
     * success. While one cancel is running, further cancel taps are dropped without any feedback.
     */
    public void cancelDemand(final int pos, String did, String time) {
        if (cancelSubscription == null || cancelSubscription.isUnsubscribed()) {
            GetCancelDemandQuery requestData = new GetCancelDemandQuery(LoginManager.getInstance().getRuyuebusUid(), did, time);
            BaseRequest<GetCancelDemandQuery> request = new BaseRequest<>(requestData);
            request.setContext(view.getContext());

            cancelSubscription = apiService.cancelDemand(request)
                    .compose(ApiResultTransformer.responseTransformer())
                    .compose(RxUtils.applySchedulers())
                    .subscribe(new ApiSubscriber() {
                        @Override
                        public void onValue(Object o) {
                            onSuccess((BaseResponse) o);
                        }

                        @Override
                        public boolean isDone() {
                            return false;
                        }

                        public void onSuccess(BaseResponse<Parcelable> response) {
                            // The row is removed only after the server confirms, so a failed
                            // cancel keeps it listed.
                            view.removeDemandItem(pos);
                        }

                        @Override
                        public void onFinish() {
                            RxUtils.unsubscribe(cancelSubscription);
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            // Unlike load failures, cancel failures go to the view's general
                            // showError.
                            view.showError(e);
                        }
                    });
        }

    }
}
