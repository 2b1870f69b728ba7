/*
 * Shows the user's coupon cards in a swipeable list. Coupons come from the "data" argument when
 * present. Otherwise they come from a getTickets request keyed by the logged-in user's uuid, and
 * the result replaces the adapter's items. A row click opens the coupon's url in Html5Activity,
 * and the swipe action shares the configured yhq.sharetxt value as plain text. The swipe listener
 * is attached in onResume and removed in onPause. The request's subscription is released on
 * termination, on finish and in onDetach.
 */
package com.alnevex.xxt.ruyue.view.information.mycard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.adapter.CouponCardAdapter;
import com.alnevex.xxt.ruyue.common.RxUtils;
import com.alnevex.xxt.ruyue.data.preference.AppConfigManager;
import com.alnevex.xxt.ruyue.data.api.ApiResultTransformer;
import com.alnevex.xxt.ruyue.data.api.ApiService;
import com.alnevex.xxt.ruyue.data.api.ApiSubscriber;
import com.alnevex.xxt.ruyue.data.api.bus.model.AppConfigModel;
import com.alnevex.xxt.ruyue.data.api.request.BaseRequest;
import com.alnevex.xxt.ruyue.data.api.request.GetTicketQuery;
import com.alnevex.xxt.ruyue.data.api.resultData.BaseListResponse;
import com.alnevex.xxt.ruyue.data.api.resultData.GetTicketResult;
import com.alnevex.xxt.ruyue.databinding.MyCardBinding;
import com.alnevex.xxt.ruyue.login.data.prefs.LoginManager;
import com.alnevex.xxt.ruyue.view.BaseFragment;
import com.alnevex.xxt.ruyue.view.Html5Activity;
import com.alnevex.xxt.ruyue.viewmodel.mycard.CouponCardModel;
import com.alnevex.xxt.ruyue.widget.ConditionRecyclerView;
import com.alnevex.xxt.ruyue.widget.recycleVIewSwipeListener.RecyclerSwipeListener;

import android.databinding.DataBindingUtil;

import rx.Subscription;

import java.util.ArrayList;
import java.util.List;

public class MyCardFragment extends BaseFragment {
    private ConditionRecyclerView recyclerView;
    private CouponCardAdapter adapter;
    private RecyclerSwipeListener swipeListener;
    /**
     * Fetched from the App singleton when the fragment object is constructed, before it is
     * attached.
     */
    private ApiService apiService = App.getInstance().getApiProvider().getApiService();
    /**
     * Holds the running request. loadCoupons checks it to avoid overlapping requests, and
     * doAfterTerminate, onFinish and onDetach release it.
     */
    private Subscription disposable;

    /**
     * The list rides in the arguments bundle, so it is restored with the fragment.
     */
    public static MyCardFragment newInstance(ArrayList<CouponCardModel> data) {
        MyCardFragment fragment = new MyCardFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("data", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * No arguments are set, so onActivityCreated falls through to loadCoupons.
     */
    public static MyCardFragment newEmptyInstance() {
        return new MyCardFragment();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MyCardBinding binding = (MyCardBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_my_card, null, false);
        this.recyclerView = binding.cardRecyclerView;
        // The tip is set on the empty view that ConditionRecyclerView exposes through
        // getEmptyView.
        TextView emptyTip = (TextView)this.recyclerView.getEmptyView().findViewById(R.id.tip_empty_txt);
        emptyTip.setText("您暂时没有领过卡券");
        return binding.getRoot();
    }

    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        // The adapter starts with null items. It is filled from the arguments, or later when the
        // request returns.
        this.adapter = new CouponCardAdapter(this.activity, null);
        this.recyclerView.setAdapter(this.adapter);
        // Any argument list, even an empty one, skips the network request.
        if (this.getArguments() != null && (ArrayList)this.getArguments().getParcelableArrayList("data") != null) {
            ArrayList<CouponCardModel> coupons  = this.getArguments().getParcelableArrayList("data");
            this.adapter.setItems(coupons);
        } else {
            this.loadCoupons();
        }

        // For the argument path this redraws with the passed list. The request path refreshes
        // again in onCouponsLoaded.
        this.adapter.notifyDataSetChanged();
        // The swipe listener works on the inner RecyclerView returned by getmRecycler, not on the
        // wrapper.
        this.swipeListener = new RecyclerSwipeListener(this.activity, this.recyclerView.getmRecycler());
        // setSwipeable pairs rela_content with liner_share and takes the share action as its
        // callback. Long clicks are turned off.
        this.swipeListener.setIndependentViews(Integer.valueOf(R.id.liner_share)).setClickListener(new RecyclerSwipeListener.SwipeActionListener() {
            public void onRowClicked(int position) {
                // position indexes the adapter's current items, so it must fall within the list
                // the adapter holds.
                CouponCardModel model = (CouponCardModel)MyCardFragment.this.adapter.getItems().get(position);
                Html5Activity.start(MyCardFragment.this.getContext(), model.url, "优惠券");
            }

            public void onIndependentViewClicked(int position, int ss) {
            }
        }).setSwipeable(R.id.rela_content, R.id.liner_share, (first, second) -> {
            // App configs are read at share time. A null or empty list means no share sheet opens.
            List<AppConfigModel> model = AppConfigManager.getInstance().getAppConfigs();
            if (model != null && model.size() != 0) {
                for (AppConfigModel mconfig : model) {
                    // Every config named yhq.sharetxt opens its own chooser, so two matches open
                    // two. Its url value becomes the shared text.
                    if ("yhq.sharetxt".equals(mconfig.getName())) {
                        Intent shareIntent = new Intent();
                        shareIntent.setAction("android.intent.action.SEND");
                        shareIntent.putExtra("android.intent.extra.TEXT", mconfig.getUrl());
                        shareIntent.setType("text/plain");
                        // Inside the lambda, this is the enclosing fragment, so startActivity is
                        // the fragment's.
                        this.startActivity(Intent.createChooser(shareIntent, "分享到"));
                    }
                }

            }
        }).setLongClickable(false);
    }

    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public void onResume() {
        super.onResume();
        // Pairing this add with the remove in onPause keeps exactly one registration while the
        // fragment is resumed, even across repeated resumes.
        this.recyclerView.getmRecycler().addOnItemTouchListener(this.swipeListener);
    }

    public void onPause() {
        super.onPause();
        this.recyclerView.getmRecycler().removeOnItemTouchListener(this.swipeListener);
    }

    public void onDetach() {
        super.onDetach();
        // The pending request's subscription is handed to RxUtils.unsubscribe when the fragment
        // detaches.
        RxUtils.unsubscribe(this.disposable);
    }

    // Skips the request while a previous one is still running.
    private void loadCoupons() {
        // A request starts only when none exists or the previous one reports isUnsubscribed() as true.
        if (this.disposable == null || this.disposable.isUnsubscribed()) {
            // The progress indicator is requested before the request is built.
            this.recyclerView.showProgressIfEmpty();
            GetTicketQuery query = new GetTicketQuery(LoginManager.getInstance().getUuid(), 1);
            BaseRequest<GetTicketQuery> request = new BaseRequest(query);
            request.setContext(this.getContext());
            // The response passes through ApiResultTransformer and then RxUtils.applySchedulers.
            // The stored Subscription makes the guard above treat the request as running.
            this.disposable = this.apiService.getTickets(request).compose(ApiResultTransformer.responseTransformer())
                    .compose(RxUtils.applySchedulers()).doAfterTerminate(() -> {
                // Releasing the subscription after completion or error lets the next loadCoupons
                // call pass the guard.
                RxUtils.unsubscribe(this.disposable);
            }).subscribe(new ApiSubscriber() {
                public void onValue(Object o) {
                    // The untyped value is cast to BaseListResponse before being handed on.
                    this.onCouponsLoaded((BaseListResponse) o);
                }

                public boolean isDone() {
                    return true;
                }

                public void onCouponsLoaded(BaseListResponse<GetTicketResult> data) {
                    // The ticket list is converted by fromTicketResults and cast to ArrayList for
                    // setItems.
                    ArrayList<CouponCardModel> coupons = (ArrayList)CouponCardModel.fromTicketResults(data.getData());
                    MyCardFragment.this.adapter.setItems(coupons);
                    MyCardFragment.this.adapter.notifyDataSetChanged();
                }

                public void onFinish() {
                    // Releases the same stored subscription that doAfterTerminate releases.
                    RxUtils.unsubscribe(MyCardFragment.this.disposable);
                }

                public void onFailure(Throwable e) {
                    // Errors go to showError, and the adapter keeps whatever items it already
                    // held.
                    MyCardFragment.this.showError(e);
                }
            });
        }
    }
}
