/*
 * Declares the Retrofit endpoints for the booked-bus service: routes and daily timetables,
 * boarding stations, passenger demand submissions, user lookup, orders, tickets, refunds and SDK
 * payment. Every method POSTs a BaseRequest wrapping its typed query to a relative path and
 * returns an RxJava Observable of the reply. The paths fall under the ryxBus, ryxDemand, ryxUser,
 * ryxOrder and pay prefixes.
 */
package com.alnevex.xxt.ruyue.data.api;

import android.os.Parcelable;

import com.alnevex.xxt.ruyue.data.api.request.BaseRequest;
import com.alnevex.xxt.ruyue.data.api.resultData.BaseListResponse;
import com.alnevex.xxt.ruyue.data.api.resultData.BaseResponse;
import com.alnevex.xxt.ruyue.data.api.resultData.BaseStringResponse;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.model.Tklist;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.request.GerOrderUserTicketAllBackQuery;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.request.GerUserIdQuery;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.request.GerUserOrderQuery;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.request.GetCancelDemandQuery;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.request.GetDemandDetailQuery;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.request.GetDemandStationListQuery;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.request.GetHotDemandQuery;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.request.GetMyDemandQuery;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.request.GetNearUpStationListQuery;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.request.GetOrderConfirmDetailQuery;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.request.GetProductDayArrayListQuery;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.request.GetRouteUpStationQuery;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.request.GetRuyueBusRouteQuery;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.request.GetTicketDetailQuery;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.request.PayBySdkQuery;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.request.SetDemandInfoQuery;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.request.SetOrderOnceSuitQuery;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.request.SetRefundTicketQuery;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.resultdata.GetDemandDetailResult;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.resultdata.GetDemandStationListResult;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.resultdata.GetHotDemandResult;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.resultdata.GetMyDemandResult;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.model.NearStation;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.resultdata.GetOrderConfirmDetailResult;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.resultdata.GetOrderOnceSuitResult;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.resultdata.GetProductDayArrayListResult;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.resultdata.GetRouteUpStaionResult;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.resultdata.GetRuyueBusRouteResult;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.resultdata.GetUserIdResult;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.resultdata.GetUserOrderResult;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.resultdata.PayBySdkResult;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Reply wrappers differ per endpoint and must match the server's shape. Most methods use
 * BaseResponse for one object and BaseListResponse for lists. refundTicket is the only method
 * typed as BaseStringResponse. Tklist is returned as a list by getOrderUserTicketAllBack and as a
 * single object by getTicketDetail. cancelDemand and setDemandInfo are typed
 * BaseResponse<Parcelable> because their payload is not read. The interface itself enforces no
 * sequence between ordering, paying and querying the pay result.
 */
public interface RuyueBusApi {
    /**
     * 获取入约约车路线
     */
    @POST("ryxBus/productGetArrayList.do")
    rx.Observable<BaseResponse<GetRuyueBusRouteResult>> getRuyueBusRoutes(
            @Body BaseRequest<GetRuyueBusRouteQuery> request);

    /**
     * 获取入约巴士线路每天发车时刻表
     */
    @POST("ryxBus/productDayArrayList.do")
    rx.Observable<BaseResponse<GetProductDayArrayListResult>> getProductDayArrayList(
            @Body BaseRequest<GetProductDayArrayListQuery> request);

    /**
     * 入约需求热点榜
     */
    @POST("ryxDemand/demandHotPersGetPage.do")
    rx.Observable<BaseResponse<GetHotDemandResult>> getHotDemands(
            @Body BaseRequest<GetHotDemandQuery> request);

    /**
     * 查询线路上车点
     */
    @POST("ryxBus/routeUpStaion.do")
    rx.Observable<BaseListResponse<GetRouteUpStaionResult>> getRouteUpStations(
            @Body BaseRequest<GetRouteUpStationQuery> request);

    /**
     * 入约需求获取需求详情
     */
    @POST("ryxDemand/demandRouteDetail.do")
    rx.Observable<BaseResponse<GetDemandDetailResult>> getDemandDetail(
            @Body BaseRequest<GetDemandDetailQuery> request);

    /**
     * 入约需求站点列表
     */
    @POST("ryxDemand/demandStnArray.do")
    rx.Observable<BaseResponse<GetDemandStationListResult>> getDemandStationList(
            @Body BaseRequest<GetDemandStationListQuery> request);

    /**
     * 入约需求取消需求
     */
    @POST("ryxDemand/demandCancel.do")
    rx.Observable<BaseResponse<Parcelable>> cancelDemand(
            @Body BaseRequest<GetCancelDemandQuery> request);

    /**
     * 入约需求获取我的需求
     */
    @POST("ryxDemand/demandGetMy.do")
    rx.Observable<BaseListResponse<GetMyDemandResult>> getMyDemands(
            @Body BaseRequest<GetMyDemandQuery> request);

    /**
     * 获取附近上车站点
     */
    @POST("ryxBus/stationGetMongoList.do")
    rx.Observable<BaseListResponse<NearStation>> getNearUpStations(
            @Body BaseRequest<GetNearUpStationListQuery> request);

    /**
     * 入约需求提交需求
     */
    @POST("ryxDemand/demandInfo.do")
    rx.Observable<BaseResponse<Parcelable>> setDemandInfo(
            @Body BaseRequest<SetDemandInfoQuery> request);

    /**
     * 获取用户ID
     */
    @POST("ryxUser/getUserId.do")
    rx.Observable<BaseResponse<GetUserIdResult>> getUserId(
            @Body BaseRequest<GerUserIdQuery> request);

    /**
     * 获取用户订单支付结果
     */
    @POST("ryxOrder/orderUserGetPayResult.do")
    rx.Observable<BaseResponse<GetUserOrderResult>> getUserOrderPayResult(
            @Body BaseRequest<GerUserOrderQuery> request);

    /**
     * 入约约车退款
     */
    @POST("ryxOrder/orderUserTicketAllBack.do")
    rx.Observable<BaseListResponse<Tklist>> getOrderUserTicketAllBack(
            @Body BaseRequest<GerOrderUserTicketAllBackQuery> request);

    /**
     * 退票
     */
    @POST("ryxOrder/refundTicket.do")
    rx.Observable<BaseStringResponse> refundTicket(
            @Body BaseRequest<SetRefundTicketQuery> request);

    /**
     * 约车信息
     */
    @POST("ryxOrder/orderConfirmGetDetail.do")
    rx.Observable<BaseResponse<GetOrderConfirmDetailResult>> getOrderConfirmDetail(
            @Body BaseRequest<GetOrderConfirmDetailQuery> request);

    /**
     * 提交约车订单
     */
    @POST("ryxOrder/orderOnceSuit.do")
    rx.Observable<BaseResponse<GetOrderOnceSuitResult>> setOrderOnceSuit(
            @Body BaseRequest<SetOrderOnceSuitQuery> request);

    /**
     * 获取车票详情
     */
    @POST("ryxOrder/orderOdrTicketDetail.do")
    rx.Observable<BaseResponse<Tklist>> getTicketDetail(
            @Body BaseRequest<GetTicketDetailQuery> request);

    /**
     * 支付
     */
    @POST("pay/payBySDK.do")
    rx.Observable<BaseResponse<PayBySdkResult>> paySdk(
            @Body BaseRequest<PayBySdkQuery> request);


}
