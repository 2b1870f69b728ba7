/*
 * Presenter for the bus collections screen: it reads saved routes and stations from the
 * CollectionManager singleton and search history from SearchHistoryStore, converts both to view
 * models and hands them to the view in one showCollections call. A load first paints any cached
 * collections, then starts a network refresh, with only one refresh running at a time. Collect
 * actions go through CollectionManager with a separate subscription per kind. historyRows keeps
 * the full history list in a field and history removal edits that list, so removals depend on a
 * load having run first.
 */
package com.alnevex.xxt.ruyue.view.bus;

import com.alnevex.xxt.ruyue.common.CollectionManager;
import com.alnevex.xxt.ruyue.common.RxUtils;
import com.alnevex.xxt.ruyue.data.preference.SearchHistoryStore;
import com.alnevex.xxt.ruyue.data.api.NetworkErrorException;
import com.alnevex.xxt.ruyue.data.api.model.RouteCollectionModel;
import com.alnevex.xxt.ruyue.data.api.model.StationCollectionModel;
import com.alnevex.xxt.ruyue.viewmodel.bus.CollectionViewModel;
import com.alnevex.xxt.ruyue.viewmodel.bus.RouteViewModel;
import com.alnevex.xxt.ruyue.viewmodel.bus.StationViewModel;
import com.alnevex.xxt.ruyue.viewmodel.search.ComplexSearchModel;

import rx.Subscription;

import java.util.ArrayList;
import java.util.List;

public final class BusCollectionPresenter implements BusCollectionContract.Presenter {

    private BusCollectionContract.View2 view;
    /**
     * Live while the refresh in loadCollections runs; onFinally unsubscribes it but keeps the
     * reference, so the guards test isUnsubscribed rather than null.
     */
    private Subscription routesSubscription;
    private Subscription collectRouteSubscription;
    private Subscription collectStationSubscription;
    /**
     * Full search history as last read by historyRows, including entries of types other than 0 and
     * 1; removeHistory edits and saves this list.
     */
    private List<ComplexSearchModel> history;

    public BusCollectionPresenter(BusCollectionContract.View2 view) {
        this.view = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {
        RxUtils.unsubscribe(routesSubscription);
        RxUtils.unsubscribe(collectRouteSubscription);
        RxUtils.unsubscribe(collectStationSubscription);
    }

    @Override
    public void loadCollections() {
        // 有缓存的收藏时先显示缓存，否则显示加载中
        if (CollectionManager.getInstance().getRouteCollections() != null && CollectionManager.getInstance().getRouteCollections().size() != 0
                || CollectionManager.getInstance().getStationCollections() != null && CollectionManager.getInstance().getStationCollections().size() != 0) {
            // The cache counts as present when either list is non-null and non-empty. For example,
            // zero routes and three stations still show the cache, together with history rows read
            // fresh from the store.
            view.showCollections(CollectionViewModel.fromStationCollections(CollectionManager.getInstance().getStationCollections()), RouteViewModel.fromRouteCollections(CollectionManager.getInstance().getRouteCollections()), historyRows());
        } else {
            view.showLoading();
        }

        // A refresh already in flight is not restarted; the view has already been given the cached
        // data or the loading state above.
        if (!(routesSubscription == null || routesSubscription.isUnsubscribed())) {
            return;
        }

        routesSubscription = CollectionManager.getInstance().requestAllCollections(view.getContext(), new CollectionManager.CollectionCallback() {
            @Override
            public void onNotLoggedIn() {
                view.showEmpty();
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof NetworkErrorException) {
                    view.showLoadFailed();
                } else {
                    view.showNetworkError();
                }
            }

            @Override
            public void onCollectionsLoaded(List<RouteCollectionModel> routeModels, List<StationCollectionModel> stationModels) {
                // Fresh results replace the cached ones on screen and read the search history
                // again.
                view.showCollections(CollectionViewModel.fromStationCollections(stationModels), RouteViewModel.fromRouteCollections(routeModels), historyRows());
            }

            @Override
            public void onFinally() {
                RxUtils.unsubscribe(routesSubscription);
            }
        });
    }


    /**
     * The lines (type 0) and stations (type 1) of the stored search history as the screen's history
     * rows; the whole list is kept for removeRouteHistory and removeStationHistory.
     */
    private List<StationViewModel> historyRows() {
        history = SearchHistoryStore.getInstance().getHistory();
        List<StationViewModel> rows = new ArrayList<>();
        // Entries of any other type are skipped, so the returned rows can be fewer than the
        // history entries.
        for (ComplexSearchModel model : history) {
            if (model.type == 0 || model.type == 1) {
                StationViewModel row = new StationViewModel();
                row.type = model.type;
                row.id = model.id;
                row.name = model.name;
                // History fields are carried into StationViewModel fields with other names:
                // startStation goes to remark, endStation to code, tag to direction and routeCount
                // to sortOrder.
                row.remark = model.startStation;
                row.code = model.endStation;
                row.direction = model.tag;
                row.sortOrder = model.routeCount;
                rows.add(row);
            }
        }
        return rows;
    }

    @Override
    public void resume() {
        // Resuming runs a full load, which shows the cache again and starts a refresh if none is
        // running.
        loadCollections();
    }

    @Override
    public void collectRoute(int position, int routeId) {
        // The request is refused with an error for that row when an earlier route request is still
        // live, or when one has run before and routeId is not positive; on the first call the
        // routeId check does not apply.
        if (collectRouteSubscription != null && (!collectRouteSubscription.isUnsubscribed() || routeId <= 0)) {
            view.showError(position, "操作出错");
            return;
        }
        // CollectionManager receives the constant 1 here and 2 in collectStation, together with
        // the row's id; success comes back through onCollectionsLoaded.
        collectRouteSubscription = CollectionManager.getInstance().cancelRouteCollection(view.getContext(), 1, routeId, new CollectionManager.CollectionCallback() {
            @Override
            public void onNotLoggedIn() {
                view.showEmpty();
            }

            @Override
            public void onError(Throwable e) {
                view.showError(position, e.getMessage());
            }

            @Override
            public void onCollectionsLoaded(List<RouteCollectionModel> t1, List<StationCollectionModel> t2) {

                view.showCollectSuccess(position);
            }

            @Override
            public void onFinally() {
                // Unsubscribing without clearing the field is enough for the guard above, which
                // checks isUnsubscribed.
                RxUtils.unsubscribe(collectRouteSubscription);
            }
        });


    }

    @Override
    public void collectStation(int position, int stationId) {
        if (collectStationSubscription != null && (!collectStationSubscription.isUnsubscribed() || stationId <= 0)) {
            view.showError(position, "操作出错");
            return;
        }
        // The returned subscription is stored in collectStationSubscription, so the guard above
        // and stop can see this request.
        collectStationSubscription = CollectionManager.getInstance().cancelStationCollection(view.getContext(), 2, stationId, new CollectionManager.CollectionCallback() {
            @Override
            public void onNotLoggedIn() {
                view.showEmpty();
            }

            @Override
            public void onError(Throwable e) {
                view.showError(position,e.getMessage());
            }

            @Override
            public void onCollectionsLoaded(List<RouteCollectionModel> t1, List<StationCollectionModel> t2) {
                view.showCollectSuccess(position);
            }

            @Override
            public void onFinally() {
                RxUtils.unsubscribe(collectStationSubscription);
            }
        });

    }

    @Override
    public void removeRouteHistory(int position, String lineId) {
        // Route and station history share one list and are told apart by type, 0 for routes and 1
        // for stations, the same types historyRows keeps.
        removeHistory(position, 0, lineId);
    }

    @Override
    public void removeStationHistory(int position, String stationId) {
        removeHistory(position, 1, stationId);
    }

    private void removeHistory(int position, int type, String id) {
        // If no history has been read yet, or the list is empty, the row is reported as failed.
        if (history == null || history.size() <= 0) {
            view.showRemoveFailure(position);
            return;
        }

        for (ComplexSearchModel searchModel : history) {
            // The first entry whose type and id both match is removed, the whole list is written
            // back through the store's editor, and the loop returns at once, so the list is never
            // changed while iteration continues. If nothing matches, the view gets no callback.
            if (searchModel.type == type && searchModel.id.equals(id)) {
                history.remove(searchModel);
                SearchHistoryStore.getInstance().edit().putHistory(history).apply();

                view.showRemoveSuccess(position);
                return;
            }
        }
    }
}
