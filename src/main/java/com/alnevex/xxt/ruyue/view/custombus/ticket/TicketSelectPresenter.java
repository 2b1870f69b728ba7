/*
 * Loads data for choosing a ticket. loadRouteUpStations fetches a route's boarding stations and
 * passes them to view.showRouteUpStations, allowing one request at a time. loadDayClasses sends
 * one day-list request per schedule id and keeps only classes matching the requested clstm that
 * have seats. It gathers them into one list and shows that list once the combined stream ends.
 * stop cancels all three stored subscriptions.
 */
package com.alnevex.xxt.ruyue.view.custombus.ticket;

import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.common.AppLog;
import com.alnevex.xxt.ruyue.common.ThreadAssert;
import com.alnevex.xxt.ruyue.common.RxUtils;
import com.alnevex.xxt.ruyue.common.UiUtils;
import com.alnevex.xxt.ruyue.data.api.ApiResultTransformer;
import com.alnevex.xxt.ruyue.data.api.ApiSubscriber;
import com.alnevex.xxt.ruyue.data.api.RuyueBusApi;
import com.alnevex.xxt.ruyue.data.api.request.BaseRequest;
import com.alnevex.xxt.ruyue.data.api.resultData.BaseListResponse;
import com.alnevex.xxt.ruyue.data.api.resultData.BaseResponse;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.model.Product;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.model.ProductDay;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.request.GetProductDayArrayListQuery;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.request.GetRouteUpStationQuery;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.resultdata.GetProductDayArrayListResult;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.resultdata.GetRouteUpStaionResult;
import com.alnevex.xxt.ruyue.widget.calendar.Day;

import rx.Subscription;

import java.util.ArrayList;
import java.util.List;

public class TicketSelectPresenter implements TicketSelectContract.Presenter {

    private TicketSelectContract.View2 view;

    /**
     * Taken once in the constructor and reused by both loaders.
     */
    private RuyueBusApi apiService;

    private Subscription pendingSubscription;
    /**
     * loadDayClasses has no guard: each call replaces this field without unsubscribing the
     * previous stream.
     */
    private Subscription dayListSubscription;
    private Subscription routeSubscription;


    public TicketSelectPresenter(TicketSelectContract.View2 view) {
        this.view = view;
        apiService = App.getInstance().getApiProvider().getRuyueBusApi();
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {
        // Cancelling these streams keeps responses that arrive after stop from reaching the view.
        RxUtils.unsubscribe(dayListSubscription);
        RxUtils.unsubscribe(routeSubscription);
        RxUtils.unsubscribe(pendingSubscription);
    }

    public void loadRouteUpStations(long routeId){
        // Same single-request guard as the other presenters: a call is ignored while
        // routeSubscription is non-null and isUnsubscribed() returns false.
        if (routeSubscription == null || routeSubscription.isUnsubscribed()) {
            GetRouteUpStationQuery query = new GetRouteUpStationQuery(routeId);
            BaseRequest baseRequest = new BaseRequest(query);
            baseRequest.setContext(view.getContext());
            routeSubscription = apiService.getRouteUpStations(baseRequest)
                    .compose(ApiResultTransformer.responseTransformer())
                    .compose(RxUtils.applySchedulers())
                    .subscribe(new ApiSubscriber<BaseListResponse<GetRouteUpStaionResult>>() {

                        @Override
                        public boolean isDone() {
                            return false;
                        }

                        @Override
                        public void onValue(BaseListResponse<GetRouteUpStaionResult> value) {
                            ArrayList<GetRouteUpStaionResult> upStaionResults=value.getData();
                            view.showRouteUpStations(upStaionResults);
                        }

                        @Override
                        public void onFinish() {
                            // Releases the route subscription through RxUtils once the stream
                            // ends.
                            RxUtils.unsubscribe(routeSubscription);
                        }

                        @Override
                        public void onFailure(Throwable error) {
                            view.showError(error);
                            error.printStackTrace();
                        }
                    });
        }
    }

    /**获取此系列可定的日期
     */
    public void loadDayClasses(List<String> scheids, String clstm) {
        // This list is shared by every response of one call and is created fresh on each call. It
        // is changed in onValue and read in doOnTerminate, both after the switch to the main
        // thread.
        final List<Day> dayList=new ArrayList<>();
        // An empty scheids list completes at once, so doOnTerminate still calls showAvailableDays
        // with an empty list.
        dayListSubscription = rx.Observable.from(scheids)
                .observeOn(rx.schedulers.Schedulers.io())
                .flatMap(new rx.functions.Func1<String, rx.Observable<BaseResponse<GetProductDayArrayListResult>>>() {
                    @Override
                    public rx.Observable<BaseResponse<GetProductDayArrayListResult>> call(String scheid) {
                        // The request is built inside this function, and the assertion requires
                        // that to happen off the main thread; that depends on the .observeOn(rx.schedulers.Schedulers.io())
                        // call above.
                        ThreadAssert.assertWorkThread();
                        GetProductDayArrayListQuery query = new GetProductDayArrayListQuery(scheid);
                        BaseRequest baseRequest = new BaseRequest(query);
                        baseRequest.setContext(view.getContext());
                        return apiService.getProductDayArrayList(baseRequest);
                    }
                })
                .compose(ApiResultTransformer.responseTransformer())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnTerminate(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        AppLog.debug("doOnTerminate");
                        view.showAvailableDays(dayList);
                    }
                })
                .subscribe(new ApiSubscriber<BaseResponse<GetProductDayArrayListResult>>() {

                    @Override
                    public boolean isDone() {
                        return false;
                    }

                    @Override
                    public void onValue(BaseResponse<GetProductDayArrayListResult> value) {
                        Product product=value.getData().getProduct();
                        List<Day> days=new ArrayList<>();
                        for(int i=0;i<value.getData().getItems().size();i++){
                            ProductDay productDay=value.getData().getItems().get(i);
                            // The month loses its leading zero, so month 05 and day 03 become the
                            // parts 5 and 03, and parseInt turns them into 5 and 3.
                            String date= UiUtils.reformatDate(productDay.getDate(),
                                    "yyyy-MM-dd","yyyy-M-dd");
                            String[] dates=date.split("-");
                            for (int j=0;j<productDay.getClsinf().size();j++){
                                // Only classes whose clstm equals the requested one are kept, so
                                // one day can give several Day entries if several classes share
                                // that time.
                                if(productDay.getClsinf().get(j).getClstm().equals(clstm)){//筛选此班次
                                    Day day=new Day(Integer.parseInt(dates[0]),Integer.parseInt(dates[1]),Integer.parseInt(dates[2]));
                                    day.setClsid(productDay.getClsinf().get(j).getClsid());
                                    day.setClstm(productDay.getClsinf().get(j).getClstm());
                                    day.setClstp(productDay.getClsinf().get(j).getClstp());
                                    day.setProduct(product);
                                    day.setRuttm(productDay.getClsinf().get(j).getRuttm());
                                    day.setWeekday(productDay.getClsinf().get(j).getWeek());
                                    day.setSeats(productDay.getClsinf().get(j).getSeats());
                                    day.setScheid(productDay.getClsinf().get(j).getScheid());
                                    // Classes with zero or fewer seats are dropped, so fully
                                    // booked days never reach the view.
                                    if(Integer.valueOf(day.getSeats())>0) {
                                        days.add(day);
                                    }
                                }
                            }

                        }
                        // This response's filtered days are added to the shared list, which the
                        // view receives only at termination.
                        dayList.addAll(days);
                    }

                    @Override
                    public void onFinish() {
                        // Only logs; the list is handed to the view in doOnTerminate.
                        AppLog.debug("完成");

                    }

                    @Override
                    public void onFailure(Throwable error) {
                        // A failure is also reported to the view.
                        view.showError(error);
                        error.printStackTrace();
                    }
                });


    }

}
