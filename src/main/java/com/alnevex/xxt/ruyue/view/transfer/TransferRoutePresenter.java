/*
 * Drives the bus-transfer screen: it plans transit routes between two coordinates with the AMap
 * route search, and turns the chosen plan into display rows. It also looks up a tapped bus line on
 * the app's own API and keeps a search history. searchRoute stores the endpoints in fields and
 * runs the search on an io thread, posting at most three results to the view. The endpoint fields
 * are shared with saveHistory and onResultSelected, so they describe the most recent search.
 * onShown must load historyList before a search succeeds or history is cleared, because both
 * dereference it.
 */
package com.alnevex.xxt.ruyue.view.transfer;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteBusWalkItem;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkStep;
import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.common.AppLog;
import com.alnevex.xxt.ruyue.common.NetworkUtils;
import com.alnevex.xxt.ruyue.common.RxUtils;
import com.alnevex.xxt.ruyue.common.UiUtils;
import com.alnevex.xxt.ruyue.data.api.ApiException;
import com.alnevex.xxt.ruyue.data.api.ApiResultTransformer;
import com.alnevex.xxt.ruyue.data.api.ApiSubscriber;
import com.alnevex.xxt.ruyue.data.api.BusApi;
import com.alnevex.xxt.ruyue.data.api.bus.model.RouteByRouteNameModel;
import com.alnevex.xxt.ruyue.data.api.bus.request.GetRouteByRouteNameQuery;
import com.alnevex.xxt.ruyue.data.api.request.BaseRequest;
import com.alnevex.xxt.ruyue.data.api.resultData.BaseListResponse;
import com.alnevex.xxt.ruyue.data.preference.SearchHistoryStore;
import com.alnevex.xxt.ruyue.viewmodel.bus.ClearHistoryItem;
import com.alnevex.xxt.ruyue.viewmodel.bus.TranslateResultModel;
import com.alnevex.xxt.ruyue.viewmodel.bus.TripRecord;
import com.alnevex.xxt.ruyue.viewmodel.plan.BusLegInfo;
import com.alnevex.xxt.ruyue.viewmodel.plan.BusLineNote;
import com.alnevex.xxt.ruyue.viewmodel.plan.MapPointInfo;
import com.alnevex.xxt.ruyue.viewmodel.plan.StationLabel;
import com.alnevex.xxt.ruyue.widget.CustomTypefaceSpan;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds two separately cancellable subscriptions, one for route planning and one for line lookup.
 * Both are also added to a composite so that stop() can cancel whatever is still running.
 */
public final class TransferRoutePresenter implements TransferContract.Presenter {
    private BusApi busRouteApi = App.getInstance().getApiProvider().getBusApi();
    /**
     * Cleared rather than unsubscribed in stop(), so in RxJava 1 it stays usable and later
     * searches can add to it again.
     */
    private CompositeSubscription disposables = new CompositeSubscription();

    /**
     * Kept so onLoadingCancelled can cancel only the running route search.
     */
    private Subscription routeSearchSubscription;

    /**
     * Doubles as an in-flight guard: onPlanSelected starts a new lookup only when this is null or
     * already unsubscribed.
     */
    private Subscription routeNameSubscription;

    private TransferContract.View2 view; // 显示结果的UI视图

    /**
     * Set on each searchRoute call; read later by saveHistory's duplicate check and by
     * onResultSelected for the start and end rows.
     */
    private String originName;
    private String destinationName;
    /**
     * Null until onShown runs; the same list instance is handed to the view and then mutated by
     * saveHistory and clearHistory.
     */
    private List<TripRecord> historyList;

    public TransferRoutePresenter(TransferContract.View2 view) {
        this.view = view;
    }

    @Override
    public void start() {
        onShown();
    }

    @Override
    public void stop() {
        disposables.clear();
    }

    /**
     * 首次展示时的处理
     */
    @Override
    public void onShown() {
        // Replaces the in-memory list with the stored history, which is what resume() shows again
        // later.
        historyList = SearchHistoryStore.getInstance().getTranslateHistory();
        view.showHistory(historyList);
    }

    /**
     * Written before the background search starts, so the io-thread block, showBusPaths and
     * saveHistory all read the points of the latest call.
     */
    private LatLonPoint originPoint;

    private LatLonPoint destinationPoint;

    @Override
    public void searchRoute(LatLng start, String startName, LatLng end, String endName) {
        // Without a connection, only the history view is refreshed, and no loading indicator or
        // search is started.
        if (!NetworkUtils.isConnected(view.getContext())) {
            //当前无网络
            view.refreshHistoryView();
            return;
        }

        // 设置查询数据
        AppLog.debugTagged(getClass().getSimpleName() + ": 开始线路搜索: ", "起点：" + start.toString() + " 终点: " + end.toString());

        originPoint = new LatLonPoint(start.latitude, start.longitude);
        destinationPoint = new LatLonPoint(end.latitude, end.longitude);
        originName = startName;
        destinationName = endName;

        // The loading indicator is shown before subscribing; onLoadingCancelled is the path that
        // cancels the search behind it.
        view.showLoading();
        routeSearchSubscription = Observable.create(new Observable.OnSubscribe<List<TranslateResultModel>>() {
            @Override
            public void call(Subscriber<? super List<TranslateResultModel>> subscriber) {
                // Built inside the subscribe block, so it reads the fields at the time the io
                // thread runs.
                RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(originPoint, destinationPoint);

                //设置公交换乘查询：起终点、策略、城市、是否计算夜班车
                RouteSearch.BusRouteQuery query = new RouteSearch.BusRouteQuery(fromAndTo, RouteSearch.BusDefault, "广州", 1);

                // calculateBusRoute is the blocking variant, which is why the whole block is
                // scheduled on Schedulers.io().
                RouteSearch mAmapBusRouteSearch = new RouteSearch(view.getContext());
                try {
                    BusRouteResult busRouteResult = mAmapBusRouteSearch.calculateBusRoute(query);
                    List<TranslateResultModel> mResultList = new ArrayList<>();

                    // A null result or an empty path list is emitted as an empty list, which
                    // handleResults turns into a "no results" tip rather than an error.
                    if (busRouteResult == null || busRouteResult.getPaths() == null || busRouteResult.getPaths().size() <= 0) {
                        subscriber.onNext(mResultList);
                        return;
                    }
                    List<BusPath> busPathList = busRouteResult.getPaths();
                    // Sorts the paths in ascending order of total duration, so index 0 is the
                    // fastest plan.
                    Collections.sort(busPathList, (busPath1, busPath2) ->
                            Float.compare(busPath1.getDuration(), busPath2.getDuration())
                    );
                    // Stops once three models are collected, so at most the three fastest paths
                    // are shown.
                    for (int i = 0; i < busPathList.size() && mResultList.size() != 3; i++) {
                        BusPath path = busPathList.get(i);
                        TranslateResultModel result = buildResultModel(path);
                        // Only the fastest path gets the recommended tag.
                        if (i == 0) {
                            result.type = "推荐";
                        }
                        mResultList.add(result);
                    }

                    subscriber.onNext(mResultList);
                } catch (AMapException e) {
                    e.printStackTrace();
                    // An AMap failure reaches onError, which replaces it with a generic planning
                    // error for the view.
                    subscriber.onError(e);
                } finally {
                    subscriber.onCompleted();
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<List<TranslateResultModel>>() {
                    @Override
                    public boolean isDone() {
                        return true;
                    }

                    @Override
                    public void onValue(List<TranslateResultModel> results) {
                        handleResults(results);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable t) {
                        view.showTranslateError(new ApiException("线路规划异常"));
                    }

                    /**
                     * 路线搜索完成
                     */
                    public void handleResults(List<TranslateResultModel> results) {
                        // An empty list covers both "no paths" and "no bus steps found", and
                        // nothing is saved to history in that case.
                        if (results.size() <= 0) {
                            AppLog.debugTagged(getClass().getSimpleName() + ": 线路查询: ", "没有结果");
                            view.showTip("没有结果");
                        } else {
                            // 显示到视图
                            view.showTranslateResults(results);

                            // Collects the BusPath of each shown result in the same order, so the
                            // map draws exactly the listed plans.
                            List<BusPath> busPathList = new ArrayList<>();
                            for (int i = 0; i < results.size(); i++) {
                                busPathList.add(results.get(i).busPath);
                            }

                            view.showBusPaths(busPathList, originPoint, destinationPoint);
                            // History is saved only after results were shown, so failed or empty
                            // searches are never recorded.
                            saveHistory();
                        }
                    }
                });

        disposables.add(routeSearchSubscription);

    }

    @Override
    public void resume() {
        // Re-shows the list loaded by onShown (including any saved additions) without reading the
        // store again.
        view.showHistory(historyList);
    }

    /**
     * 清空搜索历史并更新界面显示
     */
    @Override
    public void clearHistory() {
        // Empties the shared in-memory list and removes the stored copy, so later saves start from
        // an empty history.
        historyList.clear();
        SearchHistoryStore.getInstance().edit().removeTranslateHistory().apply();
    }

    /**
     * Loading对话框被取消时
     */
    @Override
    public void onLoadingCancelled() {
        RxUtils.unsubscribe(routeSearchSubscription);
    }

    /**
     * Appends the text, then spans the last text.length() characters with the given typeface; for
     * example, appending 1 char to a 5-char builder spans 5 to 6.
     */
    private SpannableStringBuilder appendTypefaceSpan(SpannableStringBuilder builder, String text, Typeface typeface) {
        builder.append(text);
        builder.setSpan(new CustomTypefaceSpan("", typeface), builder.length() - text.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * 保存搜索记录
     */
    private void saveHistory() {
        // Both branches build the same record and insert it at index 0, so the newest search is
        // always first; the non-empty branch first looks for an existing entry.
        if (historyList.size() != 0) {
            for (TripRecord h : historyList) {
                // 假如存在则返回
                if (h.routeName.equals(originName) && h.stationName.equals(destinationName)) {
                    return;
                }
            }

            TripRecord record = new TripRecord();
            // Names come from the view's current text, while the duplicate check above compares
            // against the names passed to searchRoute.
            record.routeName = view.getStartName();//起点的名字
            record.stationName = view.getEndName();
            record.startLatitude = originPoint.getLatitude();
            record.startLongitude = originPoint.getLongitude();
            record.endLongitude = destinationPoint.getLatitude();
            record.endLatitude = destinationPoint.getLongitude();
            record.time = System.currentTimeMillis();

            //假如不存在放到最前面
            historyList.add(0, record);
            // The whole list is written back each time, not just the new record.
            SearchHistoryStore.getInstance().edit().putTranslateHistory(historyList).apply();

        } else {
            TripRecord record = new TripRecord();
            record.routeName = view.getStartName();//起点的名字
            record.stationName = view.getEndName();
            record.startLatitude = originPoint.getLatitude();
            record.startLongitude = originPoint.getLongitude();
            record.endLongitude = destinationPoint.getLatitude();
            record.endLatitude = destinationPoint.getLongitude();
            record.time = System.currentTimeMillis();

            //假如为空放到最前面
            historyList.add(0, record);
            SearchHistoryStore.getInstance().edit().putTranslateHistory(historyList).apply();
        }

    }

    /**
     * Converts one BusPath into a list row: a duration text, a walking-distance text, the per-leg
     * line names, the path itself and its cost as text.
     */
    private TranslateResultModel buildResultModel(BusPath path) {

        long duration = path.getDuration();//返回总耗时单位s
        TranslateResultModel model = new TranslateResultModel();

        // Whole hours and the remaining whole minutes; e.g. 3900 s gives h = 1 and m = (3900 -
        // 3600) / 60 = 5.
        int h = (int) (duration / 3600);//小时
        int m = (int) ((duration - h * 3600) / 60);//分钟


        // 3900 s prints as "1小时5分钟", 3600 s as "1小时", and 300 s as "5分钟"; anything under 60 s
        // prints as "0分钟".
        if (h != 0 && m != 0) {
            model.time = h + "小时" + m + "分钟";
        } else if (h == 0) {
            model.time = m + "分钟";
        } else {
            model.time = h + "小时";
        }

        // The integer division is non-zero only from 1000 m upward; e.g. 1500 m gives "步行1.5公里",
        // while 800 m gives "步行800米".
        if ((int) path.getWalkDistance() / 1000 != 0) {//大于1000米
            model.lineName = "步行" +
                    String.format(Locale.CHINA, "%.1f", path.getWalkDistance() / 1000d) + "公里";
        } else {
            model.lineName = "步行" + (int) (path.getWalkDistance()) + "米";
        }


        //这里 列表每个item的显示
        List<BusStep> steps = path.getSteps();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        List<String> stationNames = new ArrayList<>();
        for (int i = 0; i < steps.size(); i++) {

            // Steps with no bus lines are walk-only and add no name; a step may list several
            // alternative lines.
            if (steps.get(i).getBusLines() != null && steps.get(i).getBusLines().size() > 0) {//这里可能有多个list
                String planStr = "";
                // 判断当前元素是不是最后一个元素
                for (int j = 0; j < steps.get(i).getBusLines().size(); j++) {
                    RouteBusLineItem busLine = steps.get(i).getBusLines().get(j);

                    // If the line name has no ")", indexOf is -1 and the substring below is empty.
                    int indexOf = busLine.getBusLineName().lastIndexOf(")");
                    // Keeps the string form of the line up to and including that position, and
                    // then stripTrailingBrackets trims the trailing bracket part.
                    String mutipleBusLine = busLine.toString().substring(0, indexOf + 1);
                    mutipleBusLine = UiUtils.stripTrailingBrackets(mutipleBusLine);

                    // Alternatives are joined with "/", so lines A and B in one step give "A/B".
                    if (j == steps.get(i).getBusLines().size() - 1) {
                        planStr += mutipleBusLine;
                    } else {
                        planStr += mutipleBusLine + "/";
                    }
                }
                // One entry per bus step, in riding order; this list is what the row keeps as
                // stationNames.
                stationNames.add(planStr);

                // 如果是第二个元素就添加箭头
                if (builder.length() == 0) {
                    builder.append(planStr);
                } else {
                    appendTypefaceSpan(builder, view.getContext().getString(R.string.to), App.getInstance().getIconTypeface());
                    builder.append(planStr);
                }
            }

        }

        model.stationNames = stationNames;
        model.busPath = path;
        // The cost is stored as its default string form, with no formatting or currency.
        model.price = "" + path.getCost();
        return model;
    }

    @Override
    public void onResultSelected(TranslateResultModel result) {


        // Rows are built in display order: the start label, then for each step an optional walk
        // row followed by an optional bus row, then the destination note, then a clear row.
        List<Object> items = new ArrayList<>();
        StationLabel startLabel = new StationLabel();
        startLabel.label = originName;
        items.add(startLabel);
        //这里 结果的列表
        List<BusStep> steps = result.busPath.getSteps();
        for (int i = 0; i < steps.size(); i++) {


            //处理步行的label
            if (steps.get(i).getWalk() != null) {
                // Describes the end of the walk: the last walk step's assistant action, or "终点"
                // when that action is empty.
                MapPointInfo walkLabel = new MapPointInfo();
                RouteBusWalkItem walkItem = steps.get(i).getWalk();
                walkLabel.marked = false;
                //如果导航段落为乘车所在导航段落
                walkLabel.snippet = walkItem.getSteps().get(walkItem.getSteps().size() - 1).getAssistantAction().equals("") ? "终点" : walkItem.getSteps().get(walkItem.getSteps().size() - 1).getAssistantAction();

                // Distance is truncated to whole metres.
                walkLabel.description = "" + (int) walkItem.getDistance();//距离
                // Rounds seconds to minutes; e.g. 29 s rounds to 0 and shows "少于1分钟", while 90 s
                // rounds to 2 and shows "2分钟".
                if (Math.round(walkItem.getDuration() / 60f) <= 0) {
                    walkLabel.title = "少于1分钟";

                } else {
                    walkLabel.title = Math.round(walkItem.getDuration() / 60f) + "分钟";
                }
                // The marker is placed at the last polyline point of the last walk step, where
                // this walk ends.
                WalkStep step = walkItem.getSteps().get(walkItem.getSteps().size() - 1);
                walkLabel.latLng = new LatLng(step.getPolyline().get(step.getPolyline().size() - 1).getLatitude(), step.getPolyline().get(step.getPolyline().size() - 1).getLongitude());
                // A final walk of 10 m or less is dropped, because the destination row follows
                // directly.
                if ((int) walkItem.getDistance() <= 10 && i == (steps.size() - 1)) {
                    continue;
                }
                items.add(walkLabel);


            }
            //一个乘车的导航
            if (steps.get(i).getBusLines() != null && steps.get(i).getBusLines().size() > 0) {


                // Only the first alternative line fills the visible fields; the full list is
                // attached below so a tap can pick among them.
                RouteBusLineItem busLine = steps.get(i).getBusLines().get(0);

                BusLegInfo info = new BusLegInfo();
                //设置线路类型 快线直达快线普通, 多趟车，文本框根据字符长度，自动判断应该显示那一部分内容
                info.setBusLineDesc(busLine.getBusLineType());
                //设置上车站点，下车站点
                info.setDepartureStationName(steps.get(i).getEntrance() != null ? steps.get(i).getEntrance().getName() : "");
                info.setArrivalStationName(steps.get(i).getExit() != null ? steps.get(i).getExit().getName() : "");
                info.setDepartureBusStation(busLine.getDepartureBusStation());
                info.setArrivalBusStation(busLine.getArrivalBusStation());
                info.setPassStationNum(busLine.getPassStationNum());
                info.setPassStations(busLine.getPassStations());
                info.setBusLineName(busLine.getBusLineName());
                // The bracketed suffix of the line name is extracted as the line's id.
                String id = UiUtils.extractTrailingBrackets(busLine.getBusLineName());
                info.setBusLineId(id);
                //这里之所以把多趟乘车的list传递过去,是为了用户点击item的时候, 我们需要找到用户点击的所是那根乘车
                info.setBusLineItems(steps.get(i).getBusLines());

                items.add(info);


            }

        }
        BusLineNote end = new BusLineNote();
        end.text = this.destinationName;

        items.add(end);

        ClearHistoryItem clearItem = new ClearHistoryItem();
        clearItem.title = "";

        items.add(clearItem);
        // The hash of the step list is passed with the rows, so the same plan yields the same key.
        view.updatePlans(steps.hashCode(), items);
    }

    @Override
    public void onPlanSelected(BusLegInfo plan) {
        // Ignores taps while a lookup is still running; after onBusDialogDismissed or completion,
        // a new lookup can start.
        if (routeNameSubscription == null || routeNameSubscription.isUnsubscribed()) {
            view.showBusLoading();
            // The name is reduced to the bare route label before it is sent as the query.
            String simplName = simplifyBusLineName(plan.getBusLineName());
            GetRouteByRouteNameQuery query = new GetRouteByRouteNameQuery(simplName);
            BaseRequest<GetRouteByRouteNameQuery> request = new BaseRequest<>(query);
            request.setContext(view.getContext());

            // Runs the lookup through the shared response transformer and delivers the result on
            // the main thread; the view handles both the success and the error path.
            routeNameSubscription = busRouteApi.getRoutesByName(request)
                    .compose(ApiResultTransformer.responseTransformer())
                    .observeOn(RxUtils.mainThread())
                    //这里请求完成后获取该路公交的信息
                    .subscribe(new ApiSubscriber<BaseListResponse<RouteByRouteNameModel>>() {
                        @Override
                        public boolean isDone() {
                            return true;
                        }

                        @Override
                        public void onValue(BaseListResponse<RouteByRouteNameModel> value) {
                            handleResponse(value);
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable t) {
                            view.showBusError(t);
                        }

                        public void handleResponse(BaseListResponse<RouteByRouteNameModel> response) {
                            // A null or empty list is reported as "暂无匹配"; otherwise every match is
                            // logged and only the first is passed to the view.
                            List<RouteByRouteNameModel> models = response.getData();
                            if (models != null && models.size() != 0) {
                                for (RouteByRouteNameModel model : models) {
                                    AppLog.debugTagged("PlanPresenter", "匹配结果：" + model.getRouteName());
                                }
                                view.onRouteNameLoaded((models.get(0)));
                            } else {
                                view.showBusError(new ApiException("暂无匹配"));
                            }

                        }
                    });

            disposables.add(routeNameSubscription);

        }

    }

    @Override
    public void onBusDialogDismissed() {
        // Cancels an in-flight lookup, which also re-opens the guard in onPlanSelected.
        RxUtils.unsubscribe(routeNameSubscription);
    }

    /**
     * 使用正则表达式过滤，去掉无用部分
     */
    private String simplifyBusLineName(String busLineName) {
        // The pattern is greedy, so it removes everything from the first "(" to the last ")"; e.g.
        // "12路(A--B)" becomes "12路".
        String regex = "\\(.+\\)";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(busLineName);
        if (matcher.find()) {
            busLineName = matcher.replaceAll("");
        }
        // "线" is turned into "路", and "总站" is removed before "站"; in the other order, removing "站"
        // first would leave a stray "总".
        return busLineName.replace("线", "路").replace("总站", "").replace("站", "");
    }
}
