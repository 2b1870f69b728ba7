/*
 * Presenter for the card details view. It keeps the view and takes the ApiService from the
 * application object when it is constructed. start does nothing, and stop hands the subscription
 * field to RxUtils.unsubscribe.
 */
package com.alnevex.xxt.ruyue.view.yct.yctcarddeteils;

import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.common.RxUtils;
import com.alnevex.xxt.ruyue.data.api.ApiService;

import rx.Subscription;

public class YctDetailsPresenterImpl implements YctDetailsContract.YctDetailsPresenter {

    private ApiService apiService;

    private YctDetailsContract.YctDetailsView view;
    private Subscription subscription;

    public YctDetailsPresenterImpl(YctDetailsContract.YctDetailsView view) {
        apiService = App.getInstance().getApiProvider().getApiService();
        this.view = view;
    }


    @Override
    public void start() {
    }

    @Override
    public void stop() {
        RxUtils.unsubscribe(subscription);
    }
}
