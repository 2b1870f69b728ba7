/*
 * onActivityCreated sets up a BusTicketAdapter on a vertical list and then loads routes once for
 * the area code kept in the arguments. RouteModel.fromRouteResult turns the reply's data into
 * items that replace the adapter's contents. The list shows its loading state during the request,
 * then showEmpty on success, or showOffNetwork after the error is shown. The request is added to
 * subscriptions.
 */
package com.alnevex.xxt.ruyue.view.custombus.ticket.TicketAreaDetail;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.adapter.BusTicketAdapter;
import com.alnevex.xxt.ruyue.common.RxUtils;
import com.alnevex.xxt.ruyue.data.api.ApiResultTransformer;
import com.alnevex.xxt.ruyue.data.api.ApiSubscriber;
import com.alnevex.xxt.ruyue.data.api.request.BaseRequest;
import com.alnevex.xxt.ruyue.data.api.resultData.BaseResponse;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.model.TicketInfo;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.request.GetRuyueBusRouteQuery;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.resultdata.GetRuyueBusRouteResult;
import com.alnevex.xxt.ruyue.databinding.FragmentTicketAreaDetailBinding;
import com.alnevex.xxt.ruyue.view.BaseFragment;
import com.alnevex.xxt.ruyue.view.custombus.ticket.TicketInfoActivity;
import com.alnevex.xxt.ruyue.viewmodel.custombus.RouteModel;

/**
 * One district page of TicketFragment: the custom-bus products of the district
 * (productGetArrayList.do, areas = district code, "0" for all). A row opens TicketInfoActivity.
 */
public class TicketAreaDetailFragment extends BaseFragment {

    private FragmentTicketAreaDetailBinding binding;
    /**
     * Created once in onActivityCreated and reused; each successful load replaces its items.
     */
    private BusTicketAdapter adapter;

    /**
     * The area code is kept in the arguments and read back in onActivityCreated, so it is kept
     * when the fragment is recreated.
     */
    public static TicketAreaDetailFragment newInstance(String areaCode) {
        Bundle args = new Bundle();
        args.putString("area_code", areaCode);
        TicketAreaDetailFragment fragment = new TicketAreaDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ticket_area_detail, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A tap turns the row's model into a ticket model with TicketInfo.BuildTickInfoModel and
        // opens TicketInfoActivity with it.
        adapter = new BusTicketAdapter(getContext(), (itemView, model, position) ->
                TicketInfoActivity.start(getContext(), TicketInfo.BuildTickInfoModel(model)));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        loadRoutes(getArguments().getString("area_code"));
    }

    private void loadRoutes(String areaCode) {
        // Called before the request so the loading state is set while it runs.
        binding.recyclerView.showProgressIfEmpty();
        // The query takes 0, 100 and the area code as they stand; nothing here loads further
        // pages, so this single request is all that runs.
        BaseRequest<GetRuyueBusRouteQuery> request = new BaseRequest<>(new GetRuyueBusRouteQuery(0, 100, areaCode));
        request.setContext(getContext());
        subscriptions.add(App.getInstance().getApiProvider().getRuyueBusApi().getRuyueBusRoutes(request)
                .compose(ApiResultTransformer.responseTransformer())
                .compose(RxUtils.applySchedulers())
                .subscribe(new ApiSubscriber<BaseResponse<GetRuyueBusRouteResult>>() {
                    @Override
                    public void onValue(BaseResponse<GetRuyueBusRouteResult> response) {
                        // The items are replaced first and only then is the adapter told to
                        // redraw, so the list never shows a half-updated set.
                        adapter.setItems(RouteModel.fromRouteResult(response.getData()));
                        adapter.notifyDataSetChanged();
                        // Called after every successful load, whether or not any items came back.
                        binding.recyclerView.showEmpty();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // The error is shown first, then the list switches to its off-network
                        // state; items from an earlier load stay in the adapter.
                        showError(e);
                        binding.recyclerView.showOffNetwork();
                    }
                }));
    }
}
