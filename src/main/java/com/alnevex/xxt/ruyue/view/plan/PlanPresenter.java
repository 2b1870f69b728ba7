/*
 * Turns the transfer result in the fragment arguments into what the plan screen shows. start must
 * run first. It copies the arguments into fields, builds the header and via-stations text, then
 * builds the item list: a start label, the walk and bus legs, and an end note. drawRoute later
 * reuses those fields to draw the path on the map. fetchRoute looks up a tapped bus line by a
 * normalised name through the bus API, keeping at most one request in the shared subscription
 * field until it ends or is unsubscribed.
 */
package com.alnevex.xxt.ruyue.view.plan;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteBusWalkItem;
import com.amap.api.services.route.WalkStep;
import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.common.AppLog;
import com.alnevex.xxt.ruyue.common.RxUtils;
import com.alnevex.xxt.ruyue.common.UiUtils;
import com.alnevex.xxt.ruyue.common.overlay.RouteOverlayDrawer;
import com.alnevex.xxt.ruyue.data.api.ApiException;
import com.alnevex.xxt.ruyue.data.api.ApiResultTransformer;
import com.alnevex.xxt.ruyue.data.api.ApiSubscriber;
import com.alnevex.xxt.ruyue.data.api.BusApi;
import com.alnevex.xxt.ruyue.data.api.bus.model.RouteByRouteNameModel;
import com.alnevex.xxt.ruyue.data.api.bus.request.GetRouteByRouteNameQuery;
import com.alnevex.xxt.ruyue.data.api.request.BaseRequest;
import com.alnevex.xxt.ruyue.data.api.resultData.BaseListResponse;
import com.alnevex.xxt.ruyue.viewmodel.bus.TranslateResultModel;
import com.alnevex.xxt.ruyue.viewmodel.plan.BusLegInfo;
import com.alnevex.xxt.ruyue.viewmodel.plan.BusLineNote;
import com.alnevex.xxt.ruyue.viewmodel.plan.MapPointInfo;
import com.alnevex.xxt.ruyue.viewmodel.plan.StationLabel;
import com.alnevex.xxt.ruyue.widget.CustomTypefaceSpan;

import rx.Subscription;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 路线规划结果详情页
 */
public class PlanPresenter implements PlanContract.Presenter {

    private final PlanContract.View2 view;

    /**
     * Non-null only while a line lookup is held. fetchRoute checks it, and unsubscribe resets it
     * to null.
     */
    private Subscription subscription;
    private BusApi apiService = App.getInstance().getApiProvider().getBusApi();

    private LatLng startLatLng;                         //起点经纬度
    private LatLng endLatLng;                           //终点经纬度
    private String startName;                           //起点名称
    private String endName;                             //终点名称
    private TranslateResultModel translateResult;       //转乘结果

    public PlanPresenter(PlanContract.View2 view) {
        this.view = view;
    }

    @Override
    public void start() {
        // The keys match PlanFragment.newInstance. drawRoute and buildResultItems depend on these
        // fields, so start must run before either.
        startLatLng = view.getArguments().getParcelable("translation_start_latlon");
        endLatLng = view.getArguments().getParcelable("translation_end_latlon");
        startName = view.getArguments().getString("translation_start");
        endName = view.getArguments().getString("translation_end");
        translateResult = view.getArguments().getParcelable("translation_data");

        //起点->终点
        SpannableStringBuilder routeInfo = new SpannableStringBuilder();
        routeInfo.append(startName);
        // Only the R.string.to text between the two names is drawn in the app's icon typeface.
        appendStyled(routeInfo, view.getContext().getString(R.string.to), App.getInstance().getIconTypeface());
        routeInfo.append(endName);

        //途径站点
        SpannableStringBuilder stations = new SpannableStringBuilder();
        // The first name is appended plain, and each later name is preceded by the styled
        // separator. Three names therefore give name, separator, name, separator, name, with no
        // leading separator.
        for (String string : translateResult.stationNames) {
            if (stations.length() == 0) {
                stations.append(string);
            } else {
                appendStyled(stations, view.getContext().getString(R.string.to), App.getInstance().getIconTypeface());
                stations.append(string);
            }
        }
        view.showSummary(routeInfo, stations, translateResult.time, translateResult.price, translateResult.lineName);
        buildResultItems();
    }

    /**
     * 设置特殊字符样式
     *
     * @param builder 拼接器
     * @param value   字符串
     * @param tf      字体
     * @return 拼接后的结果
     */
    private SpannableStringBuilder appendStyled(SpannableStringBuilder builder, String value,
                                                Typeface tf) {
        builder.append(value);
        // The span covers only the text just appended. With a builder length of 5 and a
        // one-character value, it spans 5 to 6, and EXCLUSIVE_EXCLUSIVE keeps later appends out of
        // it.
        builder.setSpan(new CustomTypefaceSpan("", tf),
                builder.length() - value.length(), builder.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * 构建转乘结果详情数据
     */
    private void buildResultItems() {
        List<Object> items = new ArrayList<>();
        StationLabel start = new StationLabel();
        start.label = startName;
        items.add(start);

        // Each step can add a walk item, a bus item, both or neither, in that order.
        List<BusStep> step = translateResult.busPath.getSteps();
        for (int i = 0; i < step.size(); i++) {
            if (step.get(i).getWalk() != null) {
                MapPointInfo mapPointInfo = new MapPointInfo();
                RouteBusWalkItem walk = step.get(i).getWalk();
                mapPointInfo.marked = false;
                mapPointInfo.description = "";
                // The snippet is the last walk step's assistant action, or "终点" when that action
                // is empty.
                mapPointInfo.snippet = walk.getSteps().get(walk.getSteps().size() - 1).
                        getAssistantAction().equals("") ? "终点" :
                        walk.getSteps().get(walk.getSteps().size() - 1).
                                getAssistantAction();
                // The distance is truncated, not rounded, and stored as text in description: 245.7 m
                // gives "245".
                mapPointInfo.description += (int) walk.getDistance();
                // The duration is in seconds and is rounded to minutes. 25 s gives 0 and shows
                // "少于1分钟"; 150 s gives 2.5, which rounds to "3分钟".
                if (Math.round(walk.getDuration() / 60.0f) <= 0) {
                    mapPointInfo.title = "少于1分钟";
                } else {
                    mapPointInfo.title = Math.round(walk.getDuration() / 60.0f)
                            + "分钟";
                }
                WalkStep walkStep =
                        walk.getSteps().get(walk.getSteps().size() - 1);
                // The marker goes at the last point of the last walk step's polyline, where this
                // walk ends.
                mapPointInfo.latLng =
                        new LatLng(walkStep.getPolyline()
                                .get(walkStep.getPolyline().size() - 1)
                                .getLatitude(), walkStep.getPolyline().get(
                                walkStep.getPolyline().size() - 1).getLongitude());

                // 最后一段步行距离过短时整段跳过
                if ((int) walk.getDistance() <= 10 && i == step.size() - 1) {
                    // The continue also skips this step's bus-line check below. A final step whose
                    // walk truncates to 10 m or less (10.9 m becomes 10) adds nothing.
                    continue;
                }
                items.add(mapPointInfo);
            }
            if (step.get(i).getBusLines() != null
                    && step.get(i).getBusLines().size() > 0) {
                // Only the first bus line fills the leg's fields; the full list of lines for the
                // step is stored with setBusLineItems.
                RouteBusLineItem bus = step.get(i).getBusLines().get(0);
                BusLegInfo busLegInfo = new BusLegInfo();
                busLegInfo.setBusLineDesc(bus.getBusLineType());
                // Entrance and exit may be null; they then give empty station names.
                busLegInfo.setDepartureStationName(step.get(i).getEntrance() != null ?
                        step.get(i).getEntrance().getName() : "");
                busLegInfo.setArrivalStationName(step.get(i).getExit() != null ?
                        step.get(i).getExit().getName() : "");
                busLegInfo.setDepartureBusStation(bus.getDepartureBusStation());
                busLegInfo.setArrivalBusStation(bus.getArrivalBusStation());
                busLegInfo.setPassStationNum(bus.getPassStationNum());
                busLegInfo.setPassStations(bus.getPassStations());
                busLegInfo.setBusLineName(bus.getBusLineName());
                // The line id is derived from the line name by UiUtils.extractTrailingBrackets.
                busLegInfo.setBusLineId(UiUtils.extractTrailingBrackets(bus.getBusLineName()));
                busLegInfo.setBusLineItems(step.get(i).getBusLines());
                items.add(busLegInfo);
            }
        }
        // The end note is added after every step, so the list always runs start, legs, end.
        BusLineNote end = new BusLineNote();
        end.text = endName;
        items.add(end);
        view.showItems(items);
    }

    @Override
    public void stop() {
        // Stopping only drops a pending lookup; the map and list stay as they are.
        unsubscribe();
    }

    @Override
    public void drawRoute(AMap aMap) {
        // Clearing first means each call leaves exactly one fresh overlay rather than adding to
        // earlier ones.
        aMap.clear();
        RouteOverlayDrawer overlay = new RouteOverlayDrawer(view.getContext(), aMap, translateResult.busPath,
                new LatLonPoint(startLatLng.latitude, startLatLng.longitude),
                new LatLonPoint(endLatLng.latitude, endLatLng.longitude));
        overlay.addToMap();
        overlay.zoomToSpan();
    }

    /**
     * 名称规范化
     * 处理步骤：
     * 1. 去除括号及其中的内容
     * 2. 将“线”转换为“路”
     * 3. 去除“总站”与“站”
     *
     * @param string 用处理的线路名称
     * @return 处理后的线路名称
     */
    private String normalizeLineName(String string) {
        // The pattern is greedy: it removes everything from the first "(" to the last ")". For
        // example, "K1线(东站)" becomes "K1线" before the text replacements.
        Matcher matcher = Pattern.compile("\\(.+\\)").matcher(string);
        if (matcher.find()) {
            string = matcher.replaceAll("");
        }
        // "总站" is removed before "站", so "火车总站" becomes "火车" rather than "火车总"; "K1线" becomes
        // "K1路".
        return string.replace("线", "路")
                .replace("总站", "")
                .replace("站", "");
    }

    @Override
    public void fetchRoute(BusLegInfo busInfo) {
        // Only one lookup runs at a time. While a subscription is held and isUnsubscribed() returns false,
        // taps are ignored.
        if (subscription == null || subscription.isUnsubscribed()) {
            // The loading dialog is shown before the request starts, because both result callbacks
            // on the view dismiss it.
            view.showLoading();
            //线路名称规范化
            String lineName = normalizeLineName(busInfo.getBusLineName());
            GetRouteByRouteNameQuery query = new GetRouteByRouteNameQuery(lineName);
            BaseRequest<GetRouteByRouteNameQuery> request = new BaseRequest<>(query);
            request.setContext(view.getContext());
            // The request unsubscribes once it terminates, by value, error or completion. That
            // nulls the field and accepts the next tap.
            subscription = apiService.getRoutesByName(request)
                    .compose(ApiResultTransformer.responseTransformer())
                    .compose(RxUtils.applySchedulers())
                    .doAfterTerminate(this::unsubscribe)
                    .subscribe(new ApiSubscriber<BaseListResponse<RouteByRouteNameModel>>() {

                        @Override
                        public void onValue(BaseListResponse<RouteByRouteNameModel> response) {
                            List<RouteByRouteNameModel> data = response.getData();
                            if (data == null || data.size() == 0) {
                                // A null or empty result is reported as an error with the "暂无匹配"
                                // message rather than as a match.
                                view.showRouteMatchError(new ApiException("暂无匹配"));
                            } else {
                                for (RouteByRouteNameModel item : data) {
                                    AppLog.debugTagged("PlanPresenter", "匹配结果：" + item.getRouteName());
                                }
                                // With several matches, each one is logged and the first one is
                                // opened.
                                view.onRouteMatched(data.get(0));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            view.showRouteMatchError(e);
                        }

                        @Override
                        public void onCompleted() {
                            unsubscribe();
                        }

                        @Override
                        public boolean isDone() {
                            return true;
                        }
                    });

        }
    }

    @Override
    public void unsubscribe() {
        // Setting the field to null afterwards is what lets fetchRoute's guard accept the next
        // request.
        RxUtils.unsubscribe(subscription);
        subscription = null;
    }

}
