/*
 * Lists the current user's custom-bus orders under three filter tabs (all, waiting, refund) and
 * opens a confirm, ticket, paid-ticket or order-detail screen when an order is tapped. loadOrders
 * runs on resume, when the fragment is shown again, and on each tab click. It first makes sure a
 * bus user id exists, fetching it once through loadUserId, with isLoginPending stopping repeat
 * fetches. The single orders list is shared with the adapter and is cleared and refilled from each
 * response. Order loading and ticket lookup each keep their own subscription, which allows only
 * one request of each kind at a time, and onDetach releases both.
 */
package com.alnevex.xxt.ruyue.view.custombus.order;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.adapter.RuyueBusOrderAdapter;
import com.alnevex.xxt.ruyue.adapter.delegate.BaseDelegate;
import com.alnevex.xxt.ruyue.databinding.FragmentOrderBinding;
import com.alnevex.xxt.ruyue.common.AppLog;
import com.alnevex.xxt.ruyue.common.RxUtils;
import com.alnevex.xxt.ruyue.data.api.ApiResultTransformer;
import com.alnevex.xxt.ruyue.data.api.ApiSubscriber;
import com.alnevex.xxt.ruyue.data.api.RuyueBusApi;
import com.alnevex.xxt.ruyue.data.api.request.BaseRequest;
import com.alnevex.xxt.ruyue.data.api.resultData.BaseListResponse;
import com.alnevex.xxt.ruyue.data.api.resultData.BaseResponse;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.model.Order;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.model.Tklist;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.request.GerOrderUserTicketAllBackQuery;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.request.GerUserOrderQuery;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.resultdata.GetUserOrderResult;
import com.alnevex.xxt.ruyue.login.data.prefs.LoginManager;
import com.alnevex.xxt.ruyue.view.custombus.CustomBaseFragment;
import com.alnevex.xxt.ruyue.view.custombus.ticket.OrderConfirmActivity;
import com.alnevex.xxt.ruyue.view.custombus.ticket.OrderDetailActivity;
import com.alnevex.xxt.ruyue.view.custombus.ticket.TicketDetailActivity;
import com.alnevex.xxt.ruyue.view.custombus.ticket.TicketPaidActivity;

import rx.Subscription;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends CustomBaseFragment {
    private FragmentOrderBinding orderBinding;
    private RuyueBusOrderAdapter adapter;

    /**
     * Null before the first request, then holds the running or finished request, which later calls
     * test with isUnsubscribed.
     */
    private Subscription loadOrdersSubscription;
    private Subscription ticketSubscription;

    /**
     * Order type codes sent as the last query argument. currentOrderType remembers the selected
     * tab so that onResume and onHiddenChanged reload the same filter, starting with all.
     */
    private String allOrderType = "0";
    private String waitingOrderType = "2";
    private String refundOrderType = "1";
    private String currentOrderType = allOrderType;

    /**
     * One list object that is mutated in place (cleared, then appended) and passed to the adapter
     * again after each change.
     */
    private List<Order> orders = new ArrayList<>();

    /**
     * Resolved when the fragment is constructed, so the App instance must already exist.
     */
    private RuyueBusApi apiService = App.getInstance().getApiProvider().getRuyueBusApi();

    /**
     * Becomes true once a user-id fetch has started. From then on, loadOrders shows the cached
     * list instead of fetching again, until onHiddenChanged resets the flag.
     */
    private boolean isLoginPending = false;

    public static OrderFragment newInstance() {
        return new OrderFragment();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        orderBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_order, container, false);
        return orderBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Tap routing: os 0 opens the confirm screen; otherwise st "2" or "4" opens ticket details
        // from bktklist; any other st asks the server first. For example, os 1 with st "3" goes to
        // queryTicketsAndOpen.
        adapter = new RuyueBusOrderAdapter(getContext(), new BaseDelegate.OnItemClickListener<Order>() {
            @Override
            public void onItemClick(View view, Order item, int positon) {
                if (item.getOs() == 0) {
                    OrderConfirmActivity.startWithOrder(getActivity(), item);
                } else {
                    if (item.getSt().equals("2") || item.getSt().equals("4")) {
                        // The raw cast requires bktklist to be an ArrayList at runtime, and rdc
                        // must be non-null before trim is called.
                        TicketDetailActivity.start(getActivity(), (ArrayList) item.getBktklist(), item.getRdc().trim());

                    } else {
                        queryTicketsAndOpen(item.getTklist().size(), item.getOid(), item);
                    }
                }
            }
        });
        orderBinding.orderRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets the shared list before any data arrives, so later in-place changes only
        // need a notify.
        adapter.setItems(orders);
        orderBinding.orderRecycler.setAdapter(adapter);
        // Both callbacks only detect that the last item has been reached and write a debug log.
        // Nothing further is loaded here.
        orderBinding.orderRecycler.getmRecycler().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Stays -1 for a layout manager that is not linear. With an empty list,
                    // itemCount - 1 is also -1, so the comparison below matches and logs.
                    int lastVisibleItem = -1;
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                    //通过LayoutManager找到当前显示的最后的item的position
                    if (layoutManager instanceof LinearLayoutManager) {
                        lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    }

                    //判断lastVisibleItem是否等于itemCount
                    if (lastVisibleItem == (recyclerView.getLayoutManager().getItemCount() - 1)) {
                        AppLog.debug("onScrollStateChanged");
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Takes the last attached child view. The null check skips the case where no child
                // is found.
                View lastVisibleView = recyclerView.getLayoutManager().getChildAt(recyclerView.getLayoutManager().getChildCount() - 1);

                if (lastVisibleView != null) {
                    int lastVisibleBottom = lastVisibleView.getBottom();
                    int recyclerViewBottom = recyclerView.getBottom() - recyclerView.getPaddingBottom();
                    int lastVisibalePosition = recyclerView.getLayoutManager().getPosition(lastVisibleView);

                    // Matches only when the last child's bottom sits exactly at the padded bottom
                    // and it is the adapter's final item. For example, a child bottom of 1200 with
                    // a view bottom of 1230 and padding of 30 matches.
                    if (lastVisibleBottom == recyclerViewBottom
                            && lastVisibalePosition == recyclerView.getLayoutManager().getItemCount() - 1) {
                        AppLog.debug("onScrolled");
                    }
                }
            }
        });
        adapter.notifyDataSetChanged();

        // The wrapper's empty view may lack this text view, hence the null check.
        TextView emptyTv = (TextView) orderBinding.orderRecycler.getEmptyView().findViewById(R.id.tip_empty_txt);
        if (emptyTv != null) {
            emptyTv.setText(getString(R.string.tip_empty));
        }

        // All three tabs share one listener, which chooses the tab by view id.
        orderBinding.allOrderLayout.setOnClickListener(tabClickListener);
        orderBinding.waitingOrderLayout.setOnClickListener(tabClickListener);
        orderBinding.refundOrderLayout.setOnClickListener(tabClickListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the selected tab in full whenever the screen comes back, for example after
        // returning from a detail screen.
        loadOrders(currentOrderType,true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, the flag is cleared so that a failed user-id
        // fetch gets another try.
        if (!hidden) {
            isLoginPending = false;
            loadOrders(currentOrderType,true);
        }
    }

    private void loadOrders(final String orderType, final boolean reload) {
        // Without a user id, fetch it once and retry; afterwards only show the cached list
        if (TextUtils.isEmpty(LoginManager.getInstance().getRuyuebusUid()) && !isLoginPending) {
            // On success this re-enters with the same arguments. If the uid is now stored, the
            // call reaches the request branch; if not, the set flag sends it to the cached-list
            // branch. On failure the empty view is shown.
            loadUserId(new LoadCallback() {
                @Override
                public void onSuccess() {
                    loadOrders(orderType,reload);
                }

                @Override
                public void fail() {
                    orderBinding.orderRecycler.showEmpty();
                }
            });
            // Set after the fetch starts, so any later call made while the flag is set falls to
            // the branch below instead of starting another fetch.
            isLoginPending = true;
        } else if (TextUtils.isEmpty(LoginManager.getInstance().getRuyuebusUid())) {
            adapter.setItems(orders);
            adapter.notifyDataSetChanged();
        } else {
            // Only one order request runs at a time. A new call cancels the one in flight, so a
            // tab change always loads the selected tab.
            RxUtils.unsubscribe(loadOrdersSubscription);
            // Passes on the first call (null) and after the unsubscribe above.
            if (loadOrdersSubscription == null || loadOrdersSubscription.isUnsubscribed()) {
                // Progress shows only when no rows exist yet, so a refresh keeps the old rows
                // visible until the response replaces them.
                if (orders == null || orders.size() == 0) {
                    orderBinding.orderRecycler.showProgressIfEmpty();
                }
                orderBinding.orderRecycler.hideEmpty();

                GerUserOrderQuery query = new GerUserOrderQuery(LoginManager.getInstance().getRuyuebusUid(), "0", "1000", orderType);

                BaseRequest request = new BaseRequest(query);
                request.setContext(getContext());
                loadOrdersSubscription = apiService.getUserOrderPayResult(request).compose(ApiResultTransformer.responseTransformer())
                        .compose(RxUtils.applySchedulers())
                        .subscribe(new ApiSubscriber<BaseResponse<GetUserOrderResult>>() {
                            @Override
                            public void onValue(BaseResponse<GetUserOrderResult> data) {
                                // Every caller here passes true, so a tab switch replaces the
                                // rows. For example, going from 5 "all" orders to 2 waiting orders
                                // shows 2 rows, not 7.
                                if (reload) {
                                    orders.clear();
                                }

                                // With null data after a clear, the list ends up empty. When data
                                // is present, getItems must return a non-null list.
                                if (data.getData() != null) {
                                    orders.addAll(data.getData().getItems());
                                }
                                adapter.setItems(orders);
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public boolean isDone() {
                                orderBinding.orderRecycler.hideProgress();

                                return true;
                            }

                            @Override
                            public void onFinish() {
                                // Released once done, so the next loadOrders starts from an
                                // unsubscribed state.
                                RxUtils.unsubscribe(loadOrdersSubscription);
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                // A failure only prints the stack trace. If the request fails, the
                                // list keeps its previous rows, because clearing happens only in
                                // onValue.
                                e.printStackTrace();
                            }
                        });
            }
        }
    }

    public View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // All three labels reset to grey, then the matched case colours the tapped one green
            // and reloads with its type. For example, tapping waiting loads type "2".
            orderBinding.tvAllOrder.setTextColor(Color.parseColor("#ff929292"));
            orderBinding.tvWaitingOrder.setTextColor(Color.parseColor("#ff929292"));
            orderBinding.tvRefundOrder.setTextColor(Color.parseColor("#ff929292"));
            switch (v.getId()) {
                case R.id.layout_all_order:
                    orderBinding.tvAllOrder.setTextColor(getResources().getColor(R.color.color_green));
                    currentOrderType = allOrderType;
                    loadOrders(currentOrderType, true);
                    break;
                case R.id.layout_waiting_order:
                    orderBinding.tvWaitingOrder.setTextColor(getResources().getColor(R.color.color_green));
                    currentOrderType = waitingOrderType;
                    loadOrders(currentOrderType, true);
                    break;
                case R.id.layout_refund_order:
                    orderBinding.tvRefundOrder.setTextColor(getResources().getColor(R.color.color_green));
                    currentOrderType = refundOrderType;
                    loadOrders(currentOrderType, true);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Asks the server for this order's tickets and picks the screen from how many come back.
     * Unlike loadOrders, a tap made while a lookup is running is ignored rather than cancelling
     * it.
     */
    public void queryTicketsAndOpen(int tk, String oid, final Order order) {
        final String orderId = oid;
        if (ticketSubscription == null || ticketSubscription.isUnsubscribed()) {
            GerOrderUserTicketAllBackQuery query = new GerOrderUserTicketAllBackQuery(LoginManager.getInstance().getRuyuebusUid(), orderId);
            BaseRequest request = new BaseRequest(query);
            request.setContext(getContext());

            ticketSubscription = apiService.getOrderUserTicketAllBack(request)
                    .compose(ApiResultTransformer.responseTransformer())
                    .compose(RxUtils.applySchedulers())
                    .subscribe(new ApiSubscriber<BaseListResponse<Tklist>>() {
                        @Override
                        public void onValue(BaseListResponse<Tklist> data) {
                            List<Tklist> tklists;
                            // If the server list is non-empty, one ticket opens the paid-ticket
                            // screen and several open order detail tagged "order_refund". For
                            // example, 3 tickets replace the order's tklist and open the detail
                            // screen.
                            if (data.getData() != null && data.getData().size() > 0) {
                                tklists = data.getData();

                                if (tklists.size() == 1) {//只有一张票
                                    if (!TextUtils.isEmpty(order.getOid())) {
                                        // Uses the first ticket of the order's own tklist, not the
                                        // server's. If the order's oid is empty, nothing opens.
                                        TicketPaidActivity.start(getActivity(), order.getOid(), order.getTklist().get(0).getOid());
                                    }
                                } else {
                                    order.setTklist(tklists);
                                    OrderDetailActivity.startDetail(getActivity(), "order_refund", order);
                                }

                            } else {
                                // With an empty or missing server list, the order's own tickets
                                // decide: exactly 1 opens the paid-ticket screen with a null order
                                // id, and 0 or several open detail tagged "order_unrefund".
                                if (order.getTklist().size() == 1) {//只有一张票
                                    TicketPaidActivity.start(getActivity(), null, order.getTklist().get(0).getOid());


                                } else {
                                    OrderDetailActivity.startDetail(getActivity(), "order_unrefund", order);
                                }
                            }
                        }

                        @Override
                        public boolean isDone() {
                            return true;
                        }

                        @Override
                        public void onFinish() {
                            // Releasing the lookup lets the next tap start a new one.
                            RxUtils.unsubscribe(ticketSubscription);
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            e.printStackTrace();
                        }
                    });
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases both requests so their callbacks stop once the fragment leaves its activity.
        RxUtils.unsubscribe(ticketSubscription);
        RxUtils.unsubscribe(loadOrdersSubscription);
    }
}
