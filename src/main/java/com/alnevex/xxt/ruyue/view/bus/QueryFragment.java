/*
 * Shows the user's collected routes, collected stations and history as one sectioned list, with a
 * header row before each non-empty section. A presenter created in onActivityCreated loads the
 * data and reports back through showCollections, showEmpty and the success or failure callbacks. A
 * swipe listener, attached only between onResume and onPause, handles row taps by opening a route
 * or station screen, and it offers a remove action whose effect depends on the row type. After a
 * removal succeeds, the row is taken out of the adapter's list in place, and so is its header once
 * the section is empty.
 */
package com.alnevex.xxt.ruyue.view.bus;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.adapter.QueryAdapter;
import com.alnevex.xxt.ruyue.adapter.delegate.BaseDelegate;
import com.alnevex.xxt.ruyue.common.CollectionManager;
import com.alnevex.xxt.ruyue.databinding.FragmentQueryBinding;
import com.alnevex.xxt.ruyue.login.view.LoginActivity;
import com.alnevex.xxt.ruyue.view.BaseFragment;
import com.alnevex.xxt.ruyue.view.realbus.RealBusActivity;
import com.alnevex.xxt.ruyue.view.search.SearchActivity;
import com.alnevex.xxt.ruyue.view.stationmsg.StationMsgActivity;
import com.alnevex.xxt.ruyue.viewmodel.bus.BusHeaderModel;
import com.alnevex.xxt.ruyue.viewmodel.bus.CollectionViewModel;
import com.alnevex.xxt.ruyue.viewmodel.bus.RouteViewModel;
import com.alnevex.xxt.ruyue.viewmodel.bus.StationViewModel;
import com.alnevex.xxt.ruyue.widget.ConditionRecyclerView;
import com.alnevex.xxt.ruyue.widget.recycleVIewSwipeListener.RecyclerSwipeListener;

import java.util.ArrayList;
import java.util.List;

public class QueryFragment extends BaseFragment implements BusCollectionContract.View2 {

    private final String notFirstInKey = "not_first_in";

    private ViewStub loginTipStub;
    /**
     * Inflated from loginTipStub on the first showEmpty call and reused afterwards; null until
     * then.
     */
    private View loginTipView;
    private ConditionRecyclerView recyclerView;
    private RecyclerSwipeListener swipeListener;
    private TextView searchBox;
    private QueryAdapter queryAdapter;
    private BusCollectionContract.Presenter presenter;

    public static QueryFragment newInstance() {
        return new QueryFragment();
    }

    private BaseDelegate.OnItemClickListener<RouteViewModel> routeClickListener = (v, item, position) ->
            RealBusActivity.startWithStation(activity,
                    item.id,
                    item.routeName,
                    item.ellipsis,
                    item.endStation,
                    item.direction,
                    item.id,
                    item.ellipsis
            );

    private BaseDelegate.OnItemClickListener<CollectionViewModel> stationItemClickListener = (v, item, position) ->
            StationMsgActivity.launch(activity,
                    item.id,
                    item.stationName
            );

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        FragmentQueryBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_query, container, false);

        recyclerView = binding.queryRecyclerView;
        searchBox = binding.searchText;
        loginTipStub = binding.tipLoginStub.getViewStub();


        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created before anything that calls it; onResume, onDestroy and the swipe actions use it
        // without checks.
        presenter = new BusCollectionPresenter(this);

        // With no item animator, removals and full refreshes redraw at once without animation.
        recyclerView.getmRecycler().setItemAnimator(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter gets no listeners; row taps go through the swipe listener below instead.
        queryAdapter = new QueryAdapter(activity, null, null, null);
        recyclerView.setAdapter(queryAdapter);

        swipeListener =
                new RecyclerSwipeListener(activity, recyclerView.getmRecycler());
        swipeListener
                .setSwipeOptionViews(R.id.remove)
                .setClickListener(new RecyclerSwipeListener.SwipeActionListener() {
                    @Override
                    public void onRowClicked(int position) {
                        // View type 1 is a collected route, 2 a collected station and 3 a history
                        // entry; any other type is ignored.
                        int type = queryAdapter.getItemViewType(position);
                        if (type == 1) {
                            RouteViewModel _model = (RouteViewModel)
                                    queryAdapter.getItems().get(position);
                            RealBusActivity.startWithStation(activity,
                                    _model.id, _model.routeName, _model.ellipsis,
                                    _model.endStation, _model.direction, _model.remark, _model.ellipsis);
                        } else if (type == 2) {
                            CollectionViewModel vm = (CollectionViewModel) queryAdapter.getItems().get(position);
                            StationMsgActivity.launch(activity, vm.id, vm.stationName);
                        } else if (type == 3) {
                            StationViewModel station = (StationViewModel) queryAdapter.getItems().get(position);
                            // History entries use their own type field: 0 opens the route screen
                            // with null as the sixth argument, and 1 opens the station screen.
                            if (station.type == 0) {
                                RealBusActivity.startWithStation(activity,
                                        station.id, station.name, station.remark,
                                        station.code, station.direction, null, station.remark);
                            } else if (station.type == 1) {
                                StationMsgActivity.launch(activity, station.id, station.name);
                            }
                        }
                    }

                    @Override
                    public void onIndependentViewClicked(int i, int state) {

                    }
                })
                .setSwipeable(
                        R.id.content,
                        R.id.remove,
                        (viewId, position) -> {
                            // The remove button acts by row type: collected routes and stations go
                            // to collectRoute and collectStation with their ids, and history
                            // entries go to route or station history removal. The position is
                            // passed along so the success callback can find the row.
                            int type = queryAdapter.getItemViewType(position);
                            if (type == 1) {
                                RouteViewModel _model = (RouteViewModel)
                                        queryAdapter.getItems().get(position);
                                presenter.collectRoute(position, _model.routeId);
                            } else if (type == 2) {
                                CollectionViewModel _model = (CollectionViewModel)
                                        queryAdapter.getItems().get(position);
                                presenter.collectStation(position, _model.stationId);
                            } else if (type == 3) {
                                StationViewModel model = (StationViewModel)
                                        queryAdapter.getItems().get(position);
                                // Any history type other than 0 is treated as station history.
                                if (model.type == 0) {
                                    presenter.removeRouteHistory(position, model.id);
                                } else{
                                    presenter.removeStationHistory(position, model.id);
                                }
                            }

                        }
                );

        initListeners();

        // Loading starts only after the adapter and swipe listener exist, since the callbacks use
        // both.
        presenter.start();
    }

    private void initListeners() {
        searchBox.setOnClickListener(view -> {
            SearchActivity.startWithType(activity, 1);
        });
    }

    @Override
    public void onDestroy() {
        presenter.stop();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // The touch listener is added on each resume and removed on each pause, so it is
        // registered once and only while the fragment is in the foreground.
        presenter.resume();
        super.onResume();
        recyclerView.getmRecycler().addOnItemTouchListener(swipeListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        recyclerView.getmRecycler().removeOnItemTouchListener(swipeListener);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible again reloads the collections; hiding does nothing.
        if(!hidden) presenter.loadCollections();
    }

    @Override
    public void showCollections(List<CollectionViewModel> vmList, List<RouteViewModel> routeVMlist, List<StationViewModel> historys) {
        // Sections come in a fixed order (routes, stations, history), each as a header followed by
        // its rows, with isLast marking each section's final row.
        List<Object> items = new ArrayList<>();
        if(routeVMlist != null && routeVMlist.size() > 0) {
            BusHeaderModel header = new BusHeaderModel();
            header.title = "收藏线路";
            items.add(header);
            // isLast is set on the caller's model, so the list objects passed in are changed.
            routeVMlist.get(routeVMlist.size() - 1).isLast = true;
            items.addAll(routeVMlist);
            // When routes exist, the route header is always item 0.
            swipeListener.setFirstSectionIndex(0);
        }

        if(vmList != null && vmList.size() > 0) {
            // Each later header's index is passed on before the header is added; with two routes,
            // items holds a header and two rows, so the station header lands at index 3.
            swipeListener.setSectionIndex(items.size());
            BusHeaderModel header = new BusHeaderModel();
            header.title = "收藏站点";
            items.add(header);
            vmList.get(vmList.size() - 1).isLast = true;
            items.addAll(vmList);
        }

        if(historys != null && historys.size() > 0) {
            swipeListener.setSectionIndex(items.size());
            BusHeaderModel header = new BusHeaderModel();
            header.title = "历史记录";
            items.add(header);
            historys.get(historys.size() - 1).isLast = true;
            items.addAll(historys);
        }


        // The whole list is replaced and redrawn, and the login tip, if it was inflated, is
        // hidden.
        queryAdapter.setItems(items);
        queryAdapter.notifyDataSetChanged();


        recyclerView.setVisibility(View.VISIBLE);

        if(loginTipView != null) loginTipView.setVisibility(View.GONE);
    }

    @Override
    public void showEmpty() {
        // A ViewStub can be inflated only once, so the inflated view is kept and reused on later
        // calls.
        if(loginTipView == null) {
            loginTipView = loginTipStub.inflate();

            TextView goLogin = loginTipView.findViewById(R.id.tip_tv_login);
            goLogin.setOnClickListener((v -> {
                // Request code 11 is matched in onActivityResult, which reloads the collections
                // after login.
                LoginActivity.startForResult(this, 11);
            }));
        }

        recyclerView.setVisibility(View.GONE);
        loginTipView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        recyclerView.showProgressIfEmpty();
    }

    @Override
    public void showNetworkError() {
        recyclerView.showEmpty();
    }

    @Override
    public void showLoadFailed() {
        // Rows already shown stay visible after a failed load; the offline state appears only over
        // an empty list.
        if(queryAdapter.getItemCount() <= 0)
            recyclerView.showOffNetwork();
    }

    @Override
    public void showCollectSuccess(int position) {
        // Only collected routes and stations are handled here; other rows are left as they are.
        if (queryAdapter.getItems().get(position) instanceof RouteViewModel) {
            queryAdapter.getItems().remove(position);
            queryAdapter.notifyItemRemoved(position);
            // When no route collection remains, item 0 is removed, which is the route header that
            // showCollections always places first.
            if (CollectionManager.getInstance().getRouteCollections().size() == 0) {
                queryAdapter.getItems().remove(0);
                queryAdapter.notifyDataSetChanged();
            }
        } else if (queryAdapter.getItems().get(position) instanceof CollectionViewModel) {
            queryAdapter.getItems().remove(position);
            queryAdapter.notifyItemRemoved(position);
            if (CollectionManager.getInstance().getStationCollections().size() == 0) {
                // Stations follow their header, so when the removed row was the last collected
                // station its header sits at position - 1; with the header at 3 and the station at
                // 4, removing 4 then removes 3.
                queryAdapter.getItems().remove(position - 1);
                queryAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showError(int position, String message) {
        swipeListener.setSwipeCallback(null);
    }

    @Override
    public void showRemoveSuccess(int position) {
        // Only history rows are removed here; with a header at 5 and the only entry at 6, removing
        // 6 leaves a size of 6 equal to the position and a header at 5, so that header goes too.
        if (queryAdapter.getItems().get(position) instanceof StationViewModel) {
            queryAdapter.getItems().remove(position);
            queryAdapter.notifyItemRemoved(position);
            // One shared header covers route and station history, the last section. It is removed
            // when no entry follows it any more.
            if (queryAdapter.getItems().size() == position && queryAdapter.getItems().get(position - 1) instanceof BusHeaderModel) {
                queryAdapter.getItems().remove(position - 1);
                queryAdapter.notifyItemRemoved(position - 1);
            }
        }
    }

    @Override
    public void showRemoveFailure(int position) {
        swipeListener.setSwipeCallback(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Return from the login screen opened by the tip: the collections reload and the tip is
        // swapped back for the list.
        if(requestCode == 11) {
            presenter.loadCollections();

            /*显示列表*/
            recyclerView.setVisibility(View.VISIBLE);
            /*隐藏提示登录*/
            loginTipView.setVisibility(View.GONE);
        }
    }
}
