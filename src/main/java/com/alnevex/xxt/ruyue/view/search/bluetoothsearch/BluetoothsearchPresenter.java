/*
 * Lists buses and stations found through nearby Bluetooth beacons and resolves a picked bus to a
 * map line for navigation. start shows the lists from the fragment's arguments and registers a
 * beacon listener that collects device ids under mLock. Once scanning starts, it begins a
 * 10-second poll. Each tick either sends the collected ids to the API and hands the returned buses
 * or stations to the view, or clears the list when no ids were seen. onItemSelected runs an AMap
 * search by name and then by id off the main thread, and reports the line through onLineFound or
 * showRouteNotFound.
 */
package com.alnevex.xxt.ruyue.view.search.bluetoothsearch;

import android.os.Bundle;
import android.text.TextUtils;

import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusLineQuery;
import com.amap.api.services.busline.BusLineResult;
import com.amap.api.services.busline.BusLineSearch;
import com.amap.api.services.core.AMapException;
import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.common.AppLog;
import com.alnevex.xxt.ruyue.common.BluetoothManager;
import com.alnevex.xxt.ruyue.common.RxUtils;
import com.alnevex.xxt.ruyue.common.ThreadAssert;
import com.alnevex.xxt.ruyue.common.UiUtils;
import com.alnevex.xxt.ruyue.data.api.ApiResultTransformer;
import com.alnevex.xxt.ruyue.data.api.ApiService;
import com.alnevex.xxt.ruyue.data.api.ApiSubscriber;
import com.alnevex.xxt.ruyue.data.api.request.BaseRequest;
import com.alnevex.xxt.ruyue.data.api.request.BlueToothQuery;
import com.alnevex.xxt.ruyue.data.api.resultData.BlueToothResult;
import com.alnevex.xxt.ruyue.viewmodel.search.BluetoothsearchModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.Observable;
import rx.Subscription;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BluetoothsearchPresenter implements BluetoothsearchContract.Presenter {

    private BluetoothsearchContract.View2 view;
    /**
     * Set and still subscribed while a device id query is in flight. queryBusLines skips ticks
     * until it terminates.
     */
    private Subscription lineSubscription;     //查询线路 订阅者
    private Subscription releaseSubscription;


    /**
     * Used as the city in every AMap bus line query built here.
     */
    private String cityCode = "020";  // 城市ID
    private int timeout = 10000;
    /**
     * Guards pendingDeviceIds, which the beacon listener adds to while the poll tick copies it and
     * query termination removes from it.
     */
    private Object mLock = new Object();

    private BusLineSearch.OnBusLineSearchListener lineByNameListener;
    private BusLineSearch.OnBusLineSearchListener lineByIdListener;
    private BusLineQuery lineByIdQuery;
    private BusLineResult busLineResult;

    private ApiService apiService;
    private Subscription pollSubscription;

    private int retryCount = 5;


    /**
     * Distinct device ids as decimal strings, seen since they were last sent in a query.
     */
    private List<String> pendingDeviceIds = new ArrayList<>();
    private String busLineId;
    /**
     * Set in onItemSelected before any search. matchesLine and handleLineById read it.
     */
    private BluetoothsearchModel selectedModel;
    private Subscription searchSubscription;
    private BluetoothManager.OnBeaconListener deviceListener;
    /**
     * 0 appends only bus results from queries, and 1 appends only station results.
     */
    private int searchType;

    public BluetoothsearchPresenter(BluetoothsearchContract.View2 view) {
        this.view = view;
        apiService = App.getInstance().getApiProvider().getApiService();
    }

    @Override
    public void start() {
        Bundle bundle = view.getArguments();
        ArrayList<BluetoothsearchModel> busData = bundle.getParcelableArrayList("data_bus");
        ArrayList<BluetoothsearchModel> stationData = bundle.getParcelableArrayList("data_station");
        searchType = bundle.getInt("data_type");
        // The initial lists are drawn before scanning, so the screen shows them at once.
        view.showResults(stationData, busData);
        initSearchListeners();

        //蓝牙设备监听
        deviceListener = (code, name, id, rssi) -> {
            addPendingId(id, rssi);
        };
        BluetoothManager.getInstance()
                .init(view.getContext())
                .addListener(deviceListener);

        startScanIfEnabled();
    }

    /**
     * Duplicates are dropped by string compare: id 42 is not added when "42" is already pending.
     */
    private void addPendingId(int id, int rssi) {
        synchronized (mLock) {
            for (String i : pendingDeviceIds) {
                if (String.valueOf(id).equals(i)) {
                    return;
                }
            }
            pendingDeviceIds.add("" + id);
        }
    }


    /**
     * 查询公交车线
     */
    private void queryBusLines(List<String> deviceIds) {
        // Only one query runs at a time. Ids that arrive meanwhile stay pending for the next tick.
        if (lineSubscription == null || lineSubscription.isUnsubscribed()) {
            view.showLoading();
            BlueToothQuery query = new BlueToothQuery();
            query.setDeviceList(deviceIds);
            // Only devices are sent; the station list is empty.
            query.setStationList(new ArrayList<>());
            BaseRequest<BlueToothQuery> baseRequest = new BaseRequest<>(query);
            baseRequest.setContext(view.getContext());
            // On completion startPolling is called, which does nothing while the poll is still
            // subscribed.
            lineSubscription = apiService.getBlueToothLabel(baseRequest)
                    .compose(ApiResultTransformer.responseTransformer())
                    .compose(RxUtils.applySchedulers())
                    .doOnTerminate(() -> {
                        // On termination the sent ids are dropped, so the next poll sends only
                        // devices seen since then. This removal takes mLock.
                        synchronized (mLock) {
                            pendingDeviceIds.removeAll(deviceIds);
                        }
                        RxUtils.unsubscribe(lineSubscription);
                    })
                    .subscribe(response -> {
                        ArrayList<BluetoothsearchModel> busData = BluetoothsearchModel.fromBusModels(response.getData().getBus());
                        ArrayList<BluetoothsearchModel> stationData = BluetoothsearchModel.fromStationModels(response.getData().getStation());
                        // For example, with searchType 1 only stations are appended; any other
                        // type appends nothing.
                        if (busData.size() > 0 && searchType == 0){
                            view.appendResults(new ArrayList<BluetoothsearchModel>(), busData);
                        }
                        if (stationData.size() > 0 && searchType == 1){
                            view.appendResults(stationData, new ArrayList<BluetoothsearchModel>());
                        }
                        view.hideLoading();

                    }, e -> {
                        view.hideLoading();
                    }, this::startPolling);
        }
    }


    /**
     * Builds AMap callbacks. searchBusLineById attaches lineByIdListener to its search.
     */
    private void initSearchListeners() {
        /**
         * 根据公交车线id请求
         */
        lineByIdListener = (busLineResult, rCode) -> {
            AppLog.errorTagged("WTF", "rCode:" + rCode);
            if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                if (busLineResult != null && busLineResult.getQuery() != null && busLineResult.getQuery().equals(lineByIdQuery)) {
                    if (busLineResult.getQuery().getCategory() == BusLineQuery.SearchType.BY_LINE_ID) {
                        this.busLineResult = busLineResult;
                        BusLineItem busLineItem = busLineResult.getBusLines().get(0);
                        AppLog.errorTagged("WTF", "BusLineName:" + busLineItem.getBusLineName());
                        selectedModel.lineId = busLineId;
                        view.onLineFound(busLineItem, selectedModel);
                    }
                } else {
                    AppLog.errorTagged("WTF", "没有结果");
                    view.showRouteNotFound();
                }
            } else {
                AppLog.errorTagged("WTF", "rCode错误:" + rCode);
                view.showRouteNotFound();
            }
        };

        /**
         * 根据公交车线名查找
         */
        lineByNameListener = (busLineResult, rCode) -> {
            /**
             * 判断rCode 是否为正确值
             */
            if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                /**
                 * 判断查询结果是否为null ，是否等于那个id
                 */
                if (busLineResult != null && busLineResult.getQuery() != null && busLineResult.getQuery().equals(lineByIdQuery)) {
                    if (busLineResult.getQuery().getCategory() == BusLineQuery.SearchType.BY_LINE_NAME) {
                        //没有结果
                        if (busLineResult.getPageCount() <= 0 || busLineResult.getBusLines() == null || busLineResult.getBusLines().size() <= 0) {
                            AppLog.debugTagged("WTF", "没有结果");
                            view.showRouteNotFound();
                        } else {
                            this.busLineResult = busLineResult;
                            BusLineItem busLineItem = null;
                            List<BusLineItem> lineItems = busLineResult.getBusLines();
                            String GaodeBusResult = "";
                            if (lineItems.size() > 0) {
                                busLineId = lineItems.get(0).getBusLineId();
                            }
                            for (BusLineItem lineItem : lineItems) {
                                if (matchesLine(lineItem)) {
                                    busLineItem = lineItem;
                                    busLineId = lineItem.getBusLineId();
                                    AppLog.debugTagged("WTF", "BusLineName:" + busLineItem.getBusLineName());
                                    break;
                                }
                                GaodeBusResult += lineItem.getBusLineName();
                            }

                            if (TextUtils.isEmpty(busLineId)) {
                                AppLog.errorTagged("WTF", "lineItemsCount:" + lineItems.size());
                                AppLog.errorTagged("WTF", "GaodeBusResult:" + GaodeBusResult);
                                view.showRouteNotFound();
                            } else {
                                searchBusLineById();
                            }
                        }
                    }
                } else {
                    AppLog.debugTagged("WTF", "没有结果");
                    view.showRouteNotFound();
                }
            } else {
                AppLog.debugTagged("WTF", "rCode错误:" + rCode);
                view.showRouteNotFound();
            }
        };
    }

    /**
     * The query is kept in lineByIdQuery, so lineByIdListener accepts only a result whose query
     * equals it.
     */
    private void searchBusLineById() {
        lineByIdQuery = new BusLineQuery(busLineId, BusLineQuery.SearchType.BY_LINE_ID, cityCode);
        BusLineSearch busLineSearch = new BusLineSearch(view.getContext(), lineByIdQuery);
        busLineSearch.setOnBusLineSearchListener(lineByIdListener);
        busLineSearch.searchBusLineAsyn();

    }

    /**
     * The first tick comes after 10 seconds, then one every 10 seconds. The guard stops a second
     * interval from starting.
     */
    private void startPolling() {
        if (pollSubscription == null || pollSubscription.isUnsubscribed()) {
            pollSubscription = Observable.interval(10L, 10L, TimeUnit.SECONDS)
                    .compose(RxUtils.<Long>applySchedulers())
                    .subscribe((Action1<Long>) tick -> {
                        List<String> ids;
                        synchronized (mLock) {
                            // A copy is taken under the lock, so the query works on a fixed list
                            // while beacons keep adding ids.
                            ids = new ArrayList<>(pendingDeviceIds);
                        }
                        if (ids.size() == 0) {
                            // With no pending ids the models are removed and the count shows zero.
                            view.clearResults();
                        } else {
                            queryBusLines(ids);
                        }
                    });
        }
    }

    public void startScanIfEnabled() {
        // When startScan returns false, no polling starts and the view is told Bluetooth is off.
        if (BluetoothManager.getInstance().startScan(view.getContext())) {
            startPolling();
        } else {
            view.showBluetoothDisabled();
        }
    }

    public void stopScan() {
        // The listener is removed before the scan stops, so no late report adds ids.
        BluetoothManager.getInstance().removeListener(deviceListener);
        BluetoothManager.getInstance().stopScan();
    }

    @Override
    public void stop() {
        // Called from the fragment's onDetach. It ends the query, poll and search subscriptions,
        // then stops the scan.
        RxUtils.unsubscribe(lineSubscription);
        RxUtils.unsubscribe(releaseSubscription);
        RxUtils.unsubscribe(pollSubscription);
        RxUtils.unsubscribe(searchSubscription);
        stopScan();
    }

    @Override
    public void cancelLineQuery() {
        // Ends only the name and id search that onItemSelected started, so its result is not
        // delivered.
        RxUtils.unsubscribe(searchSubscription);
    }

    @Override
    public void onItemSelected(BluetoothsearchModel selectedModel) {
        this.selectedModel = selectedModel;
        searchBusLineByName(selectedModel);
    }

    private void searchBusLineByName(BluetoothsearchModel selectedModel) {
        // Adds "路" to a digits-only name, then normalizes the name; matchesLine builds the
        // same string for comparison.
        String selectedBusName = UiUtils.simplifyStationName(UiUtils.isDigits(this.selectedModel.name) ?
                this.selectedModel.name + "路" : this.selectedModel.name);

        // A page size of 10 caps how many candidate lines the name search returns.
        BusLineQuery busLineQuery = new BusLineQuery(selectedBusName,
                BusLineQuery.SearchType.BY_LINE_NAME, cityCode);
        busLineQuery.setPageSize(10);

        BusLineSearch busLineSearch = new BusLineSearch(view.getContext(), busLineQuery);

        // subscribeOn(io) runs the blocking searchBusLine off the main thread, which
        // assertWorkThread checks. The result then goes through mapToLineResult's id search and is
        // observed on the main thread. Any error ends in showRouteNotFound.
        searchSubscription = Observable.create((Observable.OnSubscribe<BusLineResult>) emitter -> {
            ThreadAssert.assertWorkThread();
            try {
                BusLineResult busLineResultResult = busLineSearch.searchBusLine();
                emitter.onNext(busLineResultResult);
            } catch (AMapException e1) {
                e1.printStackTrace();
                emitter.onError(e1);
            }
        }).subscribeOn(rx.schedulers.Schedulers.io()).flatMap((Func1<BusLineResult, Observable<BusLineResult>>) this::mapToLineResult).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<BusLineResult>() {
            @Override
            public void onValue(BusLineResult busLineResult) {
                handleLineById(busLineResult);
            }

            @Override
            public void onCompleted() {
                RxUtils.unsubscribe(searchSubscription);
            }

            @Override
            public void onError(Throwable e1) {
                view.showRouteNotFound();
            }
        });
    }

    /**
     * Runs on the io thread inside flatMap. busLineId defaults to the first candidate's id and is
     * replaced by the first candidate that matchesLine accepts. For example, with candidates A and
     * B where only B has the same name and terminal station, B's id is used. A non-empty id yields
     * a blocking search by id; otherwise an error is returned.
     */
    public Observable<BusLineResult> mapToLineResult(BusLineResult searchResult) {
        ThreadAssert.assertWorkThread();
        if (null != searchResult && null != searchResult.getQuery()) {
            if (searchResult.getQuery().getCategory() == BusLineQuery.SearchType.BY_LINE_NAME) {
                if (searchResult.getPageCount() <= 0 || searchResult.getBusLines() == null || searchResult.getBusLines().size() <= 0) {
                    //没有结果
                    AppLog.debugTagged("WTF", "没有结果");
                } else {
                    BusLineItem busLineItem;
                    List<BusLineItem> lineItems = searchResult.getBusLines();
                    String GaodeBusResult = "";
                    if (lineItems.size() > 0) {
                        busLineId = lineItems.get(0).getBusLineId();
                    }
                    for (BusLineItem lineItem : lineItems) {
                        if (matchesLine(lineItem)) {
                            busLineItem = lineItem;
                            busLineId = busLineItem.getBusLineId();
                            AppLog.debugTagged("WTF", "BusLineName:" + busLineItem.getBusLineName());
                            break;
                        }
                        GaodeBusResult += lineItem.getBusLineName();
                    }
                    if (!TextUtils.isEmpty(busLineId)) {
                        // The id search blocks on the thread that subscribes, which here is the io
                        // thread of the outer search.
                        return Observable.create((Observable.OnSubscribe<BusLineResult>) emitter -> {
                            BusLineQuery busLineQuery = new BusLineQuery(busLineId, BusLineQuery.SearchType.BY_LINE_ID, cityCode);
                            BusLineSearch busLineSearch = new BusLineSearch(view.getContext(), busLineQuery);
                            try {
                                BusLineResult busLineResultResult = busLineSearch.searchBusLine();
                                emitter.onNext(busLineResultResult);
                            } catch (AMapException e1) {
                                e1.printStackTrace();
                                emitter.onError(e1);
                            }
                        });
                    } else {
                        AppLog.errorTagged("WTF", "lineItemsCount:" + lineItems.size());
                        AppLog.errorTagged("WTF", "GaodeBusResult:" + GaodeBusResult);
                        AppLog.debugTagged("WTF", "没有结果");
                    }
                }
            }
        } else {
            AppLog.debugTagged("WTF", "没有结果");
        }
        // Reached for a null result or query, an empty result, a non-name search or an empty id.
        // The error reaches onError, which shows showRouteNotFound.
        return Observable.error(new Exception("无法找到相关公交地图"));
    }

    /**
     * Takes the first line of the id result and writes busLineId into selectedModel.lineId before
     * handing both to the view.
     */
    private void handleLineById(BusLineResult busLineResult) {
        ThreadAssert.assertMainThread();
        if (null == busLineResult || null == busLineResult.getQuery()) {
            AppLog.errorTagged("WTF", "没有结果");
            view.showRouteNotFound();
        } else {
            if (busLineResult.getQuery().getCategory() == BusLineQuery.SearchType.BY_LINE_ID) {
                this.busLineResult = busLineResult;
                BusLineItem busLineItem = busLineResult.getBusLines().get(0);
                AppLog.errorTagged("WTF", "BusLineName:" + busLineItem.getBusLineName());
                selectedModel.lineId = busLineId;
                view.onLineFound(busLineItem, selectedModel);
            }
        }
    }

    /**
     * 对比选中的线路和高德的线路信息是否一致
     *
     * @param busLineItem 高德的线路信息
     * @return 一致 返回 true
     */
    private boolean matchesLine(BusLineItem busLineItem) {
        // Both the name and the terminal station must match after simplifyStationName, ignoring
        // case. A digits-only name gets "路" added, so "12" is compared as "12路".
        boolean sameName = UiUtils.simplifyStationName(busLineItem.getBusLineName())
                .equalsIgnoreCase(UiUtils.simplifyStationName(UiUtils.isDigits(this.selectedModel.name)
                        ? this.selectedModel.name + "路" : this.selectedModel.name));
        boolean sameStation = UiUtils.simplifyStationName(busLineItem.getTerminalStation())
                .equalsIgnoreCase(UiUtils.simplifyStationName(this.selectedModel.lastStationName));

        return sameName && sameStation;
    }
}
