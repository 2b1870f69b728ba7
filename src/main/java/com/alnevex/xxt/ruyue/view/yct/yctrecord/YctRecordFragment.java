/*
 * Shows one card's top-up history as a list. onCreateView binds the list, and onActivityCreated
 * installs the adapter and calls loadHistory. The response is mapped by HistoryOrderMapper into
 * the adapter. A single requestSubscription tracks the open request; it is released when the
 * request ends and again when the view is destroyed. The card number comes from the "car_number"
 * argument set by newInstance.
 */
package com.alnevex.xxt.ruyue.view.yct.yctrecord;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.adapter.YctRecordListAdapter;
import com.alnevex.xxt.ruyue.common.RxUtils;
import com.alnevex.xxt.ruyue.data.api.ApiResultTransformer;
import com.alnevex.xxt.ruyue.data.api.ApiService;
import com.alnevex.xxt.ruyue.data.api.ApiSubscriber;
import com.alnevex.xxt.ruyue.data.api.bus.model.GetHistoryYctOrderModel;
import com.alnevex.xxt.ruyue.data.api.request.BaseRequest;
import com.alnevex.xxt.ruyue.data.api.resultData.BaseListResponse;
import com.alnevex.xxt.ruyue.databinding.YctRecordBinding;
import com.alnevex.xxt.ruyue.login.data.prefs.LoginManager;
import com.alnevex.xxt.ruyue.login.data.api.request.GetYctHistoryOrderQuery;
import com.alnevex.xxt.ruyue.view.BaseFragment;
import com.alnevex.xxt.ruyue.viewmodel.order.HistoryOrderMapper;
import com.alnevex.xxt.ruyue.widget.ConditionRecyclerView;

import rx.Subscription;

public class YctRecordFragment extends BaseFragment {
    private ConditionRecyclerView recordList;
    private YctRecordListAdapter recordAdapter;

    private ApiService apiService = App.getInstance().getApiProvider().getApiService();
    /**
     * Non-null and subscribed only while a history request is open. While it is, loadHistory
     * starts no new request.
     */
    private Subscription requestSubscription;

    public static YctRecordFragment newInstance(String carNumber) {
        YctRecordFragment fragment = new YctRecordFragment();
        Bundle bd = new Bundle();
        bd.putString("car_number", carNumber);
        fragment.setArguments(bd);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent and attachToParent false, so the root is returned for the
        // fragment to attach itself.
        YctRecordBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_yct_record, null, false);
        recordList = binding.recordList;

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recordList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is set before loading starts, so onValue always has an adapter to fill.
        recordAdapter = new YctRecordListAdapter(activity);
        recordList.setAdapter(recordAdapter);
        loadHistory(getArguments().getString("car_number"));
    }

    /**
     * 加载充值记录
     */
    private void loadHistory(String cardNumber) {
        // Nothing is requested when the user is not logged in, so the list stays empty.
        if (LoginManager.getInstance().isLoggedIn()) {
            if ((requestSubscription == null) || requestSubscription.isUnsubscribed()) {
                // The query pairs the logged-in user's uuid with the card number.
                GetYctHistoryOrderQuery query = new GetYctHistoryOrderQuery(LoginManager.getInstance().getUuid(), cardNumber);
                BaseRequest<GetYctHistoryOrderQuery> request = new BaseRequest<>(query);
                request.setContext(getContext());

                requestSubscription = apiService.getYctHistoryOrder(request)
                        .compose(ApiResultTransformer.responseTransformer())
                        .compose(RxUtils.applySchedulers())
                        .doOnTerminate(() -> {
                            // Releasing on termination lets a later loadHistory call start a new
                            // request.
                            RxUtils.unsubscribe(requestSubscription);
                        })
                        .subscribe(new ApiSubscriber<BaseListResponse<GetHistoryYctOrderModel>>() {
                            @Override
                            public void onValue(BaseListResponse<GetHistoryYctOrderModel> response) {
                                // Replaces the adapter's items with the mapped list, then redraws
                                // the whole list.
                                recordAdapter.setItems(HistoryOrderMapper.fromOrderModels(response.getData()));
                                recordAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onFinish() {

                            }

                            @Override
                            public void onFailure(Throwable e) {
                                // Every failure is reported as a network problem: a toast plus the
                                // list's offline state.
                                showToast(getString(R.string.error_network_state));
                                recordList.showOffNetwork();
                            }

                            public boolean shouldHandleError() {
                                return true;
                            }
                        });
            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a late response from being delivered once the view is gone, since the callbacks
        // touch recordAdapter and recordList.
        RxUtils.unsubscribe(requestSubscription);
    }


}
