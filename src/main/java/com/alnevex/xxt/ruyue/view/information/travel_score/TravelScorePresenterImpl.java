/*
 * Loads the travel score screen's data through Rx requests when the screen resumes. It fetches the
 * score list for the current user and, when logged in, the account's dot count, which is shown as
 * the user's score. Each request is held in its own Subscription field, which also acts as an
 * in-flight guard: a new call starts only when the field is null or already unsubscribed.
 * doAfterTerminate unsubscribes each request when it ends, so the next onResume can load again,
 * and stop cancels both.
 */
package com.alnevex.xxt.ruyue.view.information.travel_score;

import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.common.AppLog;
import com.alnevex.xxt.ruyue.common.RxUtils;
import com.alnevex.xxt.ruyue.data.api.ApiResultTransformer;
import com.alnevex.xxt.ruyue.data.api.ApiService;
import com.alnevex.xxt.ruyue.data.api.ApiSubscriber;
import com.alnevex.xxt.ruyue.data.api.bus.model.TravelScoreModel;
import com.alnevex.xxt.ruyue.data.api.request.BaseRequest;
import com.alnevex.xxt.ruyue.data.api.resultData.BaseListResponse;
import com.alnevex.xxt.ruyue.login.data.api.request.GetRunDotQuery;
import com.alnevex.xxt.ruyue.login.data.api.request.UserAccountQuery;
import com.alnevex.xxt.ruyue.login.data.prefs.LoginManager;

import rx.Subscription;

public class TravelScorePresenterImpl implements TravelScoreContract.TravelScorePresenter {
    private TravelScoreContract.TravelScoreView view;
    /**
     * Taken from the application's API provider when the presenter is built.
     */
    private ApiService apiService = App.getInstance().getApiProvider().getApiService();
    private Subscription runDotSubscription;
    private Subscription accountSubscription;

    public TravelScorePresenterImpl(TravelScoreContract.TravelScoreView view) {
        this.view = view;
    }

    /**
     * Each resume reloads both, unless the matching request is still running.
     */
    @Override
    public void onResume() {
        loadTravelScores();
        loadUserAccount();
    }

    @Override
    public void start() {
    }

    private void loadUserAccount() {
        // Without a login no account request is made, so the view keeps whatever score it already
        // shows.
        if (LoginManager.getInstance().isLoggedIn()) {
            if (accountSubscription == null || accountSubscription.isUnsubscribed()) {
                UserAccountQuery userAccountQuery = new UserAccountQuery(LoginManager.getInstance().getUuid());
                BaseRequest<UserAccountQuery> userAccountQueryBaseRequest = new BaseRequest<>(userAccountQuery);
                userAccountQueryBaseRequest.setContext(view.getContext());
                // The doAfterTerminate lambda reads accountSubscription when the request ends, not
                // when it is built, so it releases whichever subscription the field then holds.
                accountSubscription = apiService.getUserAccount(userAccountQueryBaseRequest)
                        .compose(ApiResultTransformer.responseTransformer())
                        .compose(RxUtils.applySchedulers())
                        .doAfterTerminate(() -> RxUtils.unsubscribe(accountSubscription))
                        .subscribe(userAccountModelBaseResponse -> {
                            int dot = userAccountModelBaseResponse.getData().getDot();
                            view.showUserScore(dot);
                        }, throwable -> {
                            throwable.printStackTrace();
                            view.showToast(view.getContext().getString(R.string.error_network_state));
                        });
            }
        }
    }

    @Override
    public void stop() {
        // Only runDotSubscription is reset to null. accountSubscription stays set, but the guard
        // in loadUserAccount also accepts an unsubscribed subscription, so the account can still
        // load later.
        RxUtils.unsubscribe(runDotSubscription);
        RxUtils.unsubscribe(accountSubscription);
        runDotSubscription = null;
    }

    @Override
    public void onPause() {
    }

    public void loadTravelScores() {
        if (runDotSubscription == null || runDotSubscription.isUnsubscribed()) {
            // The loading indicator shown here is hidden in isDone.
            view.showLoading();
            GetRunDotQuery getRunDotQuery = new GetRunDotQuery(LoginManager.getInstance().getUuid());
            BaseRequest<GetRunDotQuery> baseRequest = new BaseRequest<>(getRunDotQuery);
            baseRequest.setContext(view.getContext());
            runDotSubscription = apiService.getTravelScore(baseRequest)
                    .compose(ApiResultTransformer.responseTransformer())
                    .compose(RxUtils.applySchedulers())
                    .doAfterTerminate(() -> RxUtils.unsubscribe(runDotSubscription))
                    .subscribe(new ApiSubscriber<BaseListResponse<TravelScoreModel>>() {
                        @Override
                        public boolean isDone() {
                            view.hideLoading();
                            return true;
                        }

                        @Override
                        public void onValue(BaseListResponse<TravelScoreModel> travelScoreModel) {
                            AppLog.debugTagged("TravelScoreFragment", "onSuccess" + travelScoreModel.getData().size());
                            view.showTravelScores(travelScoreModel.getData());
                        }

                        @Override
                        public void onCompleted() {
                            AppLog.debugTagged("TravelScoreFragment", "onCompleted");
                        }

                        @Override
                        public void onError(Throwable e) {
                            // List failures go to the view's error state rather than a toast.
                            view.showError();
                        }
                    });
        }
    }
}
