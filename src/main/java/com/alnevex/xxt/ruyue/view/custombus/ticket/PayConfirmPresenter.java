/*
 * Drives order confirmation and payment over the bus API. loadOrderConfirmDetail fetches order
 * details and passes them to view.showOrderDetail. createOrder submits the order; when the
 * response carries data, it builds a PayBySdkQuery and calls pay. pay requests the signing data
 * and hands it to view.showPayInfo as a PayTradeInfo. Every request runs through
 * ApiResultTransformer.responseTransformer and RxUtils.applySchedulers, every failure goes to
 * view.showError, and start and stop hold no logic.
 */
package com.alnevex.xxt.ruyue.view.custombus.ticket;

import com.alnevex.rentwallet.http.model.pay.trade.info.PayTradeInfo;
import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.common.AppLog;
import com.alnevex.xxt.ruyue.common.RxUtils;
import com.alnevex.xxt.ruyue.data.api.ApiResultTransformer;
import com.alnevex.xxt.ruyue.data.api.ApiSubscriber;
import com.alnevex.xxt.ruyue.data.api.request.BaseRequest;
import com.alnevex.xxt.ruyue.data.api.resultData.BaseResponse;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.request.GetOrderConfirmDetailQuery;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.request.PayBySdkQuery;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.request.SetOrderOnceSuitQuery;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.resultdata.GetOrderConfirmDetailResult;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.resultdata.GetOrderOnceSuitResult;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.resultdata.PayBySdkResult;

import rx.Subscription;

public class PayConfirmPresenter implements PayConfirmContract.Presenter {

    /**
     * Supplies the context for every request and receives every result and error.
     */
    private PayConfirmContract.View2 view;

    /**
     * Each of these three fields keeps the latest subscription of one request kind. createOrder
     * and pay test theirs to drop repeat calls, and orderDetailSubscription is released in its own
     * onFinish.
     */
    private Subscription paySubscription;
    private Subscription createOrderSubscription;
    private Subscription orderDetailSubscription;


    public PayConfirmPresenter(PayConfirmContract.View2 view){
        this.view=view;
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    /**
     * Unlike createOrder and pay, this has no guard: each call sends a new request and overwrites
     * orderDetailSubscription.
     */
    public void loadOrderConfirmDetail(String uuid) {
        GetOrderConfirmDetailQuery query=new GetOrderConfirmDetailQuery(uuid);
        BaseRequest baseRequest=new BaseRequest(query);
        baseRequest.setContext(view.getContext());
        orderDetailSubscription= App.getInstance().getApiProvider().getRuyueBusApi().getOrderConfirmDetail(baseRequest)
                .compose(ApiResultTransformer.responseTransformer())
                .compose(RxUtils.applySchedulers())
                .subscribe(new ApiSubscriber<BaseResponse<GetOrderConfirmDetailResult>>() {


                    @Override
                    public boolean isDone() {
                        return true;
                    }

                    @Override
                    public void onValue(BaseResponse<GetOrderConfirmDetailResult> value) {
                        GetOrderConfirmDetailResult orderConfirmDetailResult=value.getData();
                        // A response without data is ignored, so the view is not updated and no
                        // error is shown.
                        if (orderConfirmDetailResult!=null){
                            view.showOrderDetail(orderConfirmDetailResult);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Releases the stored subscription through RxUtils once the stream ends.
                        RxUtils.unsubscribe(orderDetailSubscription);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        // The error is printed and also reported to the view.
                        error.printStackTrace();
                        view.showError(error);//显示错误
                    }
                });

    }

    /**
     * A request is sent only when no subscription is stored or when isUnsubscribed() returns true on the
     * stored one; any other call does nothing.
     */
    public void createOrder(SetOrderOnceSuitQuery query) {
        if(createOrderSubscription==null || createOrderSubscription.isUnsubscribed()) {
            BaseRequest baseRequest = new BaseRequest(query);
            baseRequest.setContext(view.getContext());
            createOrderSubscription = App.getInstance().getApiProvider().getRuyueBusApi().setOrderOnceSuit(baseRequest)
                    .compose(ApiResultTransformer.responseTransformer())
                    .compose(RxUtils.applySchedulers())
                    .subscribe(new ApiSubscriber<BaseResponse<GetOrderOnceSuitResult>>() {
                        @Override
                        public boolean isDone() {
                            return false;
                        }

                        @Override
                        public void onValue(BaseResponse<GetOrderOnceSuitResult> value) {
                            // An order response without data does not start payment and reports
                            // nothing to the view.
                            if (value.getData() != null) {
                                AppLog.errorTagged("下单","onSuccess");
                                PayBySdkQuery payBySdkQuery = new PayBySdkQuery();
                                // The payment request is filled from the order result: oid, the
                                // phone as tel, fixed source and subject values, and a product
                                // name.
                                payBySdkQuery.oid = value.getData().oid;//订单ID
                                payBySdkQuery.tel = value.getData().phone;//手机号
                                payBySdkQuery.source = "1502";
                                payBySdkQuery.subject="如约巴士";
                                // snm and enm are joined with no separator, so "A" and "B" give
                                // "AB".
                                payBySdkQuery.productName=value.getData().snm+value.getData().enm;
                                // pay has its own guard, so this call is dropped while
                                // paySubscription is non-null and isUnsubscribed() returns false.
                                pay(payBySdkQuery);//支付开始
                
                            }
                        }

                        // Nothing is released here, so reopening the guard depends only on what
                        // isUnsubscribed() reports.
                        @Override
                        public void onFinish() {
                            
                        }

                        @Override
                        public void onFailure(Throwable error) {
                            view.showError(error);//显示错误
                        }
                    });
        }
    }

    /**
     * Same guard as createOrder: while paySubscription is non-null and isUnsubscribed() returns false, the
     * call is dropped.
     */
    public void pay(PayBySdkQuery payBySdkQuery) {
        if(paySubscription==null || paySubscription.isUnsubscribed()) {
            BaseRequest baseRequest = new BaseRequest(payBySdkQuery);
            baseRequest.setContext(view.getContext());
            paySubscription = App.getInstance().getApiProvider().getRuyueBusApi().paySdk(baseRequest)
                    .compose(ApiResultTransformer.responseTransformer())
                    .compose(RxUtils.applySchedulers())
                    .subscribe(new ApiSubscriber<BaseResponse<PayBySdkResult>>() {
                        @Override
                        public boolean isDone() {
                            return true;
                        }

                        @Override
                        public void onValue(BaseResponse<PayBySdkResult> value) {
                            // Copies the trade number list, sign and sign_type from the response
                            // into a new PayTradeInfo for the view.
                            PayTradeInfo payTradeInfo = new PayTradeInfo();
                            payTradeInfo.outer_trade_no_list = value.getData().outer_trade_no_list;//流水号
                            payTradeInfo.sign = value.getData().sign;
                            payTradeInfo.sign_type = value.getData().sign_type;
                            view.showPayInfo(payTradeInfo);
                        }

                        @Override
                        public void onFinish() {
                            
                        }

                        @Override
                        public void onFailure(Throwable error) {
                            view.showError(error);//显示错误
                        }
                    });
        }
    }
}
