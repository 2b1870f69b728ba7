/*
 * Loads the signed-in user's total mileage and reduction, with their log entries, from the bus API
 * and shows them. The sums go to two animated counters, and a RecyclerView shows StatisticsModel
 * rows closed by a ClearHistoryItem. onCreateView keeps the binding, and onActivityCreated builds
 * the adapter before calling loadMileage, so the adapter exists before any response can arrive.
 */
package com.alnevex.xxt.ruyue.view.greentravel;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.adapter.StatisticsAdapter;
import com.alnevex.xxt.ruyue.adapter.delegate.BaseDelegate;
import com.alnevex.xxt.ruyue.common.AppLog;
import com.alnevex.xxt.ruyue.common.RxUtils;
import com.alnevex.xxt.ruyue.data.api.ApiResultTransformer;
import com.alnevex.xxt.ruyue.data.api.ApiSubscriber;
import com.alnevex.xxt.ruyue.data.api.BusApi;
import com.alnevex.xxt.ruyue.databinding.FragmentStatisticsBinding;
import com.alnevex.xxt.ruyue.data.api.bus.model.LogListItemModel;
import com.alnevex.xxt.ruyue.data.api.bus.request.GetMileageQuery;
import com.alnevex.xxt.ruyue.data.api.bus.resultData.GetMileageResult;
import com.alnevex.xxt.ruyue.data.api.request.BaseRequest;
import com.alnevex.xxt.ruyue.data.api.resultData.BaseResponse;
import com.alnevex.xxt.ruyue.login.data.prefs.LoginManager;
import com.alnevex.xxt.ruyue.view.BaseFragment;
import com.alnevex.xxt.ruyue.viewmodel.bus.ClearHistoryItem;
import com.alnevex.xxt.ruyue.viewmodel.greentravel.StatisticsModel;

import rx.Subscription;

import java.util.ArrayList;
import java.util.List;

public class StatisticsFragment extends BaseFragment {
    private StatisticsAdapter adapter;
    /**
     * Most recent mileage request; loadMileage starts a new one only when this is null or already
     * unsubscribed, so repeated calls do not stack requests.
     */
    private Subscription subscription;
    private FragmentStatisticsBinding binding;
    /**
     * Resolved from the App singleton once, when the fragment object is constructed, not per
     * request.
     */
    private BusApi api = App.getInstance().getApiProvider().getBusApi();

    public StatisticsFragment() {
    }

    public static StatisticsFragment newInstance() {
        return new StatisticsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_statistics,
                container, false);
        return binding.getRoot();
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        adapter = new StatisticsAdapter(activity, new BaseDelegate.OnItemClickListener<StatisticsModel>() {
            @Override
            public void onItemClick(View itemView, StatisticsModel item, int position) {

            }
        });

        binding.historyList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.historyList.setAdapter(adapter);

        loadMileage();
    }

    private void loadMileage() {
        if (subscription == null || subscription.isUnsubscribed()) {


            // The query carries the logged-in user's uuid from LoginManager, and the request is
            // bound to the current context.
            GetMileageQuery query=new GetMileageQuery(LoginManager.getInstance().getUuid());
            BaseRequest<GetMileageQuery> request = new BaseRequest<>(query);
            request.setContext(getContext());

            subscription = api.getMileage(request)
                    .compose(ApiResultTransformer.responseTransformer())
                    .compose(RxUtils.applySchedulers())
                    .subscribe(new ApiSubscriber() {
                        @Override
                        public void onValue(Object item) {
                            // onValue receives an untyped item and casts it, so an item that is
                            // not a BaseResponse fails here with a ClassCastException.
                            onMileageLoaded((BaseResponse<GetMileageResult>)item);
                        }

                        @Override
                        public boolean isDone() {
                            return true;
                        }

                        public void onMileageLoaded(BaseResponse<GetMileageResult> data) {
                            GetMileageResult result = data.getData();
                            // Both targets are set before either counter starts, so each animation
                            // runs to its own final sum.
                            binding.kmTextView.setTargetValue((float)result.getSumMileage());
                            binding.kgTextView.setTargetValue((float)result.getSumReduction());

                            binding.kgTextView.startCounting();
                            binding.kmTextView.startCounting();

                            // getLogList must not be null. Each log entry is copied field by field
                            // into a StatisticsModel, so three entries yield four rows once the
                            // ClearHistoryItem is appended.
                            List<LogListItemModel> returnList = result.getLogList();
                            List statisticsList = new ArrayList<>();
                            for (int i = 0; i < returnList.size(); i++) {
                                LogListItemModel model = returnList.get(i);
                                StatisticsModel item = new StatisticsModel();
                                item.value = model.getValue();
                                item.type = model.getType();
                                item.date = model.getDate();
                                statisticsList.add(item);
                            }
                            ClearHistoryItem clearHistoryItem = new ClearHistoryItem();
                            statisticsList.add(clearHistoryItem);
                            adapter.setItems(statisticsList);
                            adapter.notifyDataSetChanged();
                        }


                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // On error the screen only shows the network-state toast and logs the
                            // throwable; the counters and list keep whatever they showed before.
                            showToast(R.string.error_network_state);
                            AppLog.logThrowable(e);
                        }
                    });
            // Also tracked in the inherited subscriptions collection, in addition to the field
            // above.
            subscriptions.add(subscription);
        }
    }
}
