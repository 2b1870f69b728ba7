/*
 * Runs AMap bus route searches between two points and turns each returned path into a list-ready
 * plan model for one of four tabs. start must run first: it reads the endpoints and names from the
 * view's arguments, shows the header, shows any tab-one plans passed in, and creates the
 * RouteSearch. Each loadTab call records its tab in currentTab, then either shows that tab's
 * cached list or starts an asynchronous search with its own strategy value. onBusRouteSearched
 * hands the reply to loadBusRoutes, which builds the models, shows them on the main thread and
 * caches them for the tab.
 */
package com.alnevex.xxt.ruyue.view.translate;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.common.AppLog;
import com.alnevex.xxt.ruyue.common.UiUtils;
import com.alnevex.xxt.ruyue.data.api.ApiException;
import com.alnevex.xxt.ruyue.view.plan.PlanActivity;
import com.alnevex.xxt.ruyue.viewmodel.bus.TranslateResultModel;
import com.alnevex.xxt.ruyue.widget.CustomTypefaceSpan;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 公交换乘路径辅助类
 */

public final class TranslatePresenterImpl implements
        RouteSearch.OnRouteSearchListener, TranslateContract.TranslatePresenter {

    /**
     * The screen this presenter reads its arguments from and reports to, fixed for the presenter's
     * lifetime.
     */
    private final TranslateContract.TranslateView view;

    /**
     * Search endpoints read in start; every loadTab call dereferences them, so they must be
     * present in the arguments.
     */
    private LatLng startLatLng;

    private LatLng endLatLng;

    /**
     * Place names used for the header and forwarded to the plan detail screen.
     */
    private String startName;

    private String endName;

    /**
     * Created in start with the view's context and with this presenter as its listener; it is null
     * until then.
     */
    private RouteSearch routeSearch;

    /**
     * Cached plan lists, one per tab, each null until that tab has results; the first can arrive
     * through the arguments, the others only from a search.
     */
    private ArrayList<TranslateResultModel> firstTabPlans;

    private ArrayList<TranslateResultModel> secondTabPlans;

    private ArrayList<TranslateResultModel> thirdTabPlans;

    private ArrayList<TranslateResultModel> fourthTabPlans;

    /**
     * Tab most recently requested (1 to 4), and 0 before any loadTab call; loadBusRoutes reads it
     * to decide which tab its results belong to.
     */
    private int currentTab;

    public TranslatePresenterImpl(TranslateContract.TranslateView view) {
        this.view = view;
    }

    @Override
    public void start() {
        // These keys match the ones TranslateResultFragment.newInstance writes.
        startLatLng = view.getArguments().getParcelable("translation_start_latlon");
        endLatLng = view.getArguments().getParcelable("translation_end_latlon");
        startName = view.getArguments().getString("translation_start");
        endName = view.getArguments().getString("translation_end");
        firstTabPlans = view.getArguments()
                .getParcelableArrayList("translation_data");
        // The header reads as the start name, then the "to" string drawn in the icon typeface,
        // then the end name.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(startName);
        appendWithSpan(builder, view.getContext().getString(R.string.to), App.getInstance().getIconTypeface());
        builder.append(endName);
        view.showHeader(builder);
        // Plans passed in are shown as tab 1 at once; because firstTabPlans is then non-null,
        // loadTab1 will not search again.
        if (firstTabPlans != null) {
            view.showPlans(1, firstTabPlans);
        }
        // Created last, so a loadTab call made before start would find routeSearch still null.
        routeSearch = new RouteSearch(view.getContext());
        routeSearch.setRouteSearchListener(this);
    }

    /**
     * Appends text and styles only the appended range with the given typeface; for example, a
     * builder of length 4 plus a 1-character text gets the span over [4, 5). Returns the same
     * builder.
     */
    private SpannableStringBuilder appendWithSpan(SpannableStringBuilder builder, String text,
            Typeface typeface) {
        builder.append(text);
        builder.setSpan(new CustomTypefaceSpan("", typeface),
                builder.length() - text.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    @Override
    public void stop() {

    }

    @Override
    public void loadTab1() {
        // Set before the cache check, so both the cached path and the search path report under tab
        // 1.
        currentTab = 1;
        if (firstTabPlans == null) {
            AppLog.debugTagged(getClass().getSimpleName()+": 开始线路搜索: ","起点："+startLatLng.toString()+" 终点: "+endLatLng.toString());
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                    new LatLonPoint(startLatLng.latitude, startLatLng.longitude),
                    new LatLonPoint(endLatLng.latitude, endLatLng.longitude));
            // Strategy 0, city "广州" and a final flag of 1; the other tabs differ only in the
            // strategy value.
            RouteSearch.BusRouteQuery query = new RouteSearch.BusRouteQuery(fromAndTo,
                    0,
                    "广州", 1);
            // Returns at once; the result arrives later through onBusRouteSearched.
            routeSearch.calculateBusRouteAsyn(query);
        } else {
            view.showPlans(currentTab, firstTabPlans);
        }
    }

    @Override
    public void loadTab2() {
        currentTab = 2;
        if (secondTabPlans == null) {
            AppLog.debugTagged(getClass().getSimpleName()+": 开始线路搜索: ","起点："+startLatLng.toString()+" 终点: "+endLatLng.toString());
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                    new LatLonPoint(startLatLng.latitude, startLatLng.longitude),
                    new LatLonPoint(endLatLng.latitude, endLatLng.longitude));
            RouteSearch.BusRouteQuery query = new RouteSearch.BusRouteQuery(fromAndTo,
                    3,
                    "广州", 1);
            routeSearch.calculateBusRouteAsyn(query);
        } else {
            view.showPlans(currentTab, secondTabPlans);
        }
    }

    @Override
    public void loadTab3() {
        currentTab = 3;
        if (thirdTabPlans == null) {
            AppLog.debugTagged(getClass().getSimpleName()+": 开始线路搜索: ","起点："+startLatLng.toString()+" 终点: "+endLatLng.toString());
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                    new LatLonPoint(startLatLng.latitude, startLatLng.longitude),
                    new LatLonPoint(endLatLng.latitude, endLatLng.longitude));
            RouteSearch.BusRouteQuery query = new RouteSearch.BusRouteQuery(fromAndTo,
                    2,
                    "广州", 1);//公交查询策略
            routeSearch.calculateBusRouteAsyn(query);
        } else {
            view.showPlans(currentTab, thirdTabPlans);
        }
    }

    @Override
    public void loadTab4() {
        currentTab = 4;
        if (fourthTabPlans == null) {
            AppLog.debugTagged(getClass().getSimpleName()+": 开始线路搜索: ","起点："+startLatLng.toString()+" 终点: "+endLatLng.toString());
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                    new LatLonPoint(startLatLng.latitude, startLatLng.longitude),
                    new LatLonPoint(endLatLng.latitude, endLatLng.longitude));
            RouteSearch.BusRouteQuery query = new RouteSearch.BusRouteQuery(fromAndTo,
                    5,
                    "广州", 1);
            routeSearch.calculateBusRouteAsyn(query);
        } else {
            view.showPlans(currentTab, fourthTabPlans);
        }
    }

    @Override
    public void openPlan(TranslateResultModel plan) {
        // Opens the plan detail screen with the chosen plan plus the endpoint names and
        // coordinates read in start.
        PlanActivity.start(view.getContext(), plan,
                startName, endName, startLatLng, endLatLng);
    }

    /**
     * Converts one search reply into plan models: duration text, walking text, the line names of
     * each riding step, and the cost, keeping the raw BusPath for the detail screen.
     */
    private void loadBusRoutes(BusRouteResult result, int rCode) {
        // Only rCode 1000 counts as success; any other code is reported through
        // showPlanSearchError.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            // A success code with a null result or an empty path list is shown as a "no result"
            // message, not as an error.
            if (result != null && result.getPaths() != null
                    && result.getPaths().size() > 0) {
                List<BusPath> paths = result.getPaths();
                List<TranslateResultModel> list = new ArrayList<>();
                for (int i = 0; i < paths.size(); i++) {
                    long time = paths.get(i).getDuration();
                    AppLog.debugTagged(getClass().getSimpleName()+": 方案"+i+"用时: ",time+"秒");
                    AppLog.debugTagged(getClass().getSimpleName()+": 方案"+i+"步行距离: ",paths.get(i).getWalkDistance()+"米");
                    AppLog.debugTagged(getClass().getSimpleName()+": 方案"+i+"方案总路程: ",paths.get(i).getDistance()+"米");
                    AppLog.debugTagged(getClass().getSimpleName()+": 方案"+i+"路段列表数: ",paths.get(i).getSteps()
                            .size()+"");
                    TranslateResultModel planModel = new TranslateResultModel();
                    // Duration in seconds is split into whole hours and remaining minutes,
                    // dropping seconds: 3900 s gives "1小时5分钟", 1800 s gives "30分钟", 7200 s gives
                    // "2小时", and anything under 60 s gives "0分钟".
                    int hour = (int) (time / 3600);
                    int min = (int) ((time - hour * 3600) / 60);
                    if (hour != 0 && min != 0) {
                        planModel.time = hour + "小时" + min + "分钟";
                    } else if (hour == 0) {
                        planModel.time = min + "分钟";
                    } else {
                        planModel.time = hour + "小时";
                    }
                    // Kilometres from 1000 m up, so 1200 m shows "步行1.2公里" and 999 m "步行999米".
                    if ((int) paths.get(i).getWalkDistance() / 1000 != 0) {
                        planModel.lineName = "步行" + String.format(Locale.CHINA, "%.1f",
                                paths.get(i).getWalkDistance() / 1000.0) + "公里";
                    } else {
                        planModel.lineName = "步行" + (int) paths.get(i).getWalkDistance() + "米";
                    }
                    // Only steps that carry bus lines contribute a name; walking-only steps are
                    // skipped.
                    List<BusStep> busSteps = paths.get(i).getSteps();
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    List<String> stationNames = new ArrayList<>();
                    for (int j = 0; j < busSteps.size(); j++) {
                        if (busSteps.get(j)
                                .getBusLines() != null && busSteps.get(j)
                                .getBusLines()
                                .size() > 0) {
                            String allName = "";
                            for (int k = 0; k < busSteps.get(j)
                                    .getBusLines()
                                    .size(); k++) {
                                RouteBusLineItem lineItem = busSteps.get(j)
                                        .getBusLines()
                                        .get(k);
                                // The name is cut just after the last ")" of the bus line name,
                                // applied to the item's toString; with no ")" the index is -1 and
                                // the cut yields an empty string.
                                int start = lineItem.getBusLineName()
                                        .lastIndexOf(")");
                                String lineStr = lineItem.toString()
                                        .substring(0, start + 1);
                                lineStr = UiUtils.stripTrailingBrackets(lineStr);
								// Alternative lines of one step are joined by "/", so two lines A
								// and B give "A/B" with no trailing slash.
								if(k==busSteps.get(j).getBusLines().size()-1){
									allName = allName + lineStr;
								}else {
									allName = allName + lineStr+"/";
								}
                            }
                            // One entry per riding step, in travel order.
                            stationNames.add(allName);
                            if (builder.length() == 0) {
                                builder.append(allName);
                            } else {
                                appendWithSpan(builder,
                                        view.getContext().getString(R.string.to), App.getInstance().getIconTypeface());
                                builder.append(allName);
                            }
                        }
                    }
                    planModel.stationNames = stationNames;
                    planModel.busPath = paths.get(i);
					// The cost becomes text through string concatenation of its float value.
					planModel.price = ""+paths.get(i).getCost();
                    list.add(planModel);
                }
                // The list is delivered and cached on the main thread's looper, because showPlans
                // updates UI widgets.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(() -> {
                    view.showPlans(currentTab, list);
                    // The list is cached under currentTab, so a later loadTab for that tab shows
                    // it without searching; the casts hold because the list was built as an
                    // ArrayList.
                    switch (currentTab) {
                        case 1:
                            firstTabPlans = (ArrayList<TranslateResultModel>) list;
                            break;
                        case 2:
                            secondTabPlans = (ArrayList<TranslateResultModel>) list;
                            break;
                        case 3:
                            thirdTabPlans = (ArrayList<TranslateResultModel>) list;
                            break;
                        case 4:
                            fourthTabPlans = (ArrayList<TranslateResultModel>) list;
                            break;
                        default:
                            break;
                    }

                });
            } else {
                AppLog.debugTagged(getClass().getSimpleName()+": 线路查询: ","没有结果");
                view.showMessage("没有结果");
            }
        } else {
            // Any non-success code becomes an ApiException that carries the code in its message.
            view.showPlanSearchError(new ApiException("rCode错误:" + rCode));
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int rCode) {
        loadBusRoutes(busRouteResult, rCode);
    }

    /**
     * This class issues only bus queries, so the drive, walk and ride callbacks do nothing.
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }
}
