/*
 * Declares the general backend endpoints as Retrofit methods that return RxJava Observables.
 * ApiProvider turns the interface into a working object with a Jackson converter, so each @Body is
 * sent as JSON and the reply is parsed into the wrapper type shown. List replies use
 * BaseListResponse, single objects BaseResponse, and getUploadOnlineData's reply
 * BaseStringResponse. The user-profile calls instead send BaseLoginRequest and receive
 * BaseLoginResult. Paths are relative and are resolved against the Retrofit base URL, which
 * ApiConfig makes end in "/", so they must not begin with "/".
 */
package com.alnevex.xxt.ruyue.data.api;

import android.os.Parcelable;

import com.alnevex.xxt.ruyue.data.api.bus.model.AdInfoModel;
import com.alnevex.xxt.ruyue.data.api.bus.model.AppConfigModel;
import com.alnevex.xxt.ruyue.data.api.bus.model.GetHistoryYctOrderModel;
import com.alnevex.xxt.ruyue.data.api.bus.model.GetYctCardModel;
import com.alnevex.xxt.ruyue.data.api.bus.model.TravelScoreModel;
import com.alnevex.xxt.ruyue.data.api.bus.model.UserAccountModel;
import com.alnevex.xxt.ruyue.data.api.bus.request.CreatYctOrderQuery;
import com.alnevex.xxt.ruyue.data.api.bus.request.GeSubWayQuery;
import com.alnevex.xxt.ruyue.data.api.bus.resultData.CreatYctOrderResult;
import com.alnevex.xxt.ruyue.data.api.bus.resultData.GetSubWayByIdResult;
import com.alnevex.xxt.ruyue.data.api.bus.resultData.GetSubWayLineByIdResult;
import com.alnevex.xxt.ruyue.data.api.bus.resultData.GetSubWayResult;
import com.alnevex.xxt.ruyue.data.api.request.AdClickQuery;
import com.alnevex.xxt.ruyue.data.api.request.AdInfoQuery;
import com.alnevex.xxt.ruyue.data.api.request.AddRouteCollectionQuery;
import com.alnevex.xxt.ruyue.data.api.request.AddRouteErrorQuery;
import com.alnevex.xxt.ruyue.data.api.request.AddStationCollectionQuery;
import com.alnevex.xxt.ruyue.data.api.request.BaseQuery;
import com.alnevex.xxt.ruyue.data.api.request.BaseRequest;
import com.alnevex.xxt.ruyue.data.api.request.BlueToothQuery;
import com.alnevex.xxt.ruyue.data.api.request.CancelCollectionQuery;
import com.alnevex.xxt.ruyue.data.api.request.GetAllCollectionQuery;
import com.alnevex.xxt.ruyue.data.api.request.GetFeedBackQuery;
import com.alnevex.xxt.ruyue.data.api.request.GetSubWayByIdQuery;
import com.alnevex.xxt.ruyue.data.api.request.GetSubWayLineByIdQuery;
import com.alnevex.xxt.ruyue.data.api.request.GetTicketQuery;
import com.alnevex.xxt.ruyue.data.api.request.HongBaoQuery;
import com.alnevex.xxt.ruyue.data.api.request.SearchLatLonQuery;
import com.alnevex.xxt.ruyue.data.api.request.SearchNameQuery;
import com.alnevex.xxt.ruyue.data.api.request.SendOnlineQuery;
import com.alnevex.xxt.ruyue.data.api.request.UpdateAppQuery;
import com.alnevex.xxt.ruyue.data.api.request.UplogPushIdQuery;
import com.alnevex.xxt.ruyue.data.api.resultData.AddRouteCollectionResult;
import com.alnevex.xxt.ruyue.data.api.resultData.AddStationCollectionResult;
import com.alnevex.xxt.ruyue.data.api.resultData.BaseListResponse;
import com.alnevex.xxt.ruyue.data.api.resultData.BaseResponse;
import com.alnevex.xxt.ruyue.data.api.resultData.BaseStringResponse;
import com.alnevex.xxt.ruyue.data.api.resultData.BlueToothResult;
import com.alnevex.xxt.ruyue.data.api.resultData.FunctionResult;
import com.alnevex.xxt.ruyue.data.api.resultData.GetAllCollectionResult;
import com.alnevex.xxt.ruyue.data.api.resultData.GetFeedBackResult;
import com.alnevex.xxt.ruyue.data.api.resultData.GetTicketResult;
import com.alnevex.xxt.ruyue.data.api.resultData.HongBaoResult;
import com.alnevex.xxt.ruyue.data.api.resultData.SearchLatLonResult;
import com.alnevex.xxt.ruyue.data.api.resultData.SearchNameResult;
import com.alnevex.xxt.ruyue.data.api.resultData.VersionCheckResult;
import com.alnevex.xxt.ruyue.login.data.api.request.AddDriverQuery;
import com.alnevex.xxt.ruyue.login.data.api.request.BaseLoginRequest;
import com.alnevex.xxt.ruyue.login.data.api.request.GetRunDotQuery;
import com.alnevex.xxt.ruyue.login.data.api.request.GetYctCardListQuery;
import com.alnevex.xxt.ruyue.login.data.api.request.GetYctHistoryOrderQuery;
import com.alnevex.xxt.ruyue.login.data.api.request.UserAccountQuery;
import com.alnevex.xxt.ruyue.login.data.api.request.UserDetailsQuery;
import com.alnevex.xxt.ruyue.login.data.api.request.UserDetailsUpdateQuery;
import com.alnevex.xxt.ruyue.login.data.api.resultData.BaseLoginResult;
import com.alnevex.xxt.ruyue.login.data.api.resultData.UserDetailsResult;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The app's general endpoints (ads, settings, subway, search, collections, user, feedback,
 * transit card). Same convention as BusApi: a POST with a BaseRequest body, replies
 * {retCode, retMsg, retData}; each subscription sends the request again.
 */
public interface ApiService {

    /** 广告 (type "1" banner, "3" top/popup, "4" splash) */
    @POST("app/ad/getAd.do")
    Observable<BaseListResponse<AdInfoModel>> getAd(@Body BaseRequest<AdInfoQuery> request);

    /** 广告点击 */
    @POST("app/ad/click.do")
    Observable<BaseResponse<Parcelable>> clickAd(@Body BaseRequest<AdClickQuery> request);

    /** 配置（h5 链接等） */
    @POST("app/config/getAppConfig.do")
    Observable<BaseListResponse<AppConfigModel>> getAppConfig(@Body BaseRequest<BaseQuery> request);

    /** 首页功能 */
    @POST("app/function/getFunctions.do")
    Observable<BaseListResponse<FunctionResult>> getFunctions(@Body BaseRequest<BaseQuery> request);

    /** 版本检查 */
    @POST("app/version/check.do")
    Observable<BaseResponse<VersionCheckResult>> checkVersion(@Body BaseRequest<UpdateAppQuery> request);

    /** 上传在线数据 */
    @POST("app/online/upload.do")
    Observable<BaseStringResponse> uploadOnlineData(@Body BaseRequest<SendOnlineQuery> request);

    /** 附近地铁站 */
    @POST("subway/station/getByCoord.do")
    Observable<BaseResponse<GetSubWayResult>> getNearSubways(@Body BaseRequest<GeSubWayQuery> request);

    /** 地铁线路及站点 */
    @POST("subway/line/getById.do")
    Observable<BaseResponse<GetSubWayByIdResult>> getSubWayById(@Body BaseRequest<GetSubWayByIdQuery> request);

    /** 地铁站经过的线路 */
    @POST("subway/station/getById.do")
    Observable<BaseResponse<GetSubWayLineByIdResult>> getSubWayLineById(@Body BaseRequest<GetSubWayLineByIdQuery> request);

    /** 坐标附近的公交、地铁、水巴站点 */
    @POST("search/getByLatLon.do")
    Observable<BaseResponse<SearchLatLonResult>> searchByLatLon(@Body BaseRequest<SearchLatLonQuery> request);

    /** 按名称搜索 */
    @POST("search/getByName.do")
    Observable<BaseResponse<SearchNameResult>> searchByName(@Body BaseRequest<SearchNameQuery> request);

    /** 全部收藏 */
    @POST("user/collection/getAll.do")
    Observable<BaseResponse<GetAllCollectionResult>> getAllCollections(@Body BaseRequest<GetAllCollectionQuery> request);

    /**
     * Adds a route to the user's collection. The reply's data parses into
     * AddRouteCollectionResult. Nothing is sent until the Observable is subscribed.
     */
    @POST("user/collection/addRoute.do")
    Observable<BaseResponse<AddRouteCollectionResult>> addRouteCollection(@Body BaseRequest<AddRouteCollectionQuery> request);

    /**
     * Adds a station to the user's collection. It is separate from the route variant, with its own
     * query type and its own AddStationCollectionResult reply.
     */
    @POST("user/collection/addStation.do")
    Observable<BaseResponse<AddStationCollectionResult>> addStationCollection(@Body BaseRequest<AddStationCollectionQuery> request);

    /**
     * Removes a collection entry. The reply's data is typed only as the Parcelable interface, so
     * callers act on the wrapper's status fields rather than on a data object.
     */
    @POST("user/collection/cancel.do")
    Observable<BaseResponse<Parcelable>> cancelCollection(@Body BaseRequest<CancelCollectionQuery> request);

    /** 用户信息 */
    @POST("user/getUserDetails.do")
    Observable<BaseLoginResult<UserDetailsResult>> getUserDetails(@Body BaseLoginRequest<UserDetailsQuery> request);

    /**
     * Unlike most methods here, it sends the login wrappers: a BaseLoginRequest with
     * UserDetailsUpdateQuery, answered by a BaseLoginResult. This is the same pair getUserDetails
     * uses. The reply data is typed only as Parcelable.
     */
    @POST("user/updateUser.do")
    Observable<BaseLoginResult<Parcelable>> updateUser(@Body BaseLoginRequest<UserDetailsUpdateQuery> request);

    /**
     * Uses the same login wrapper pair as updateUser, with an UplogPushIdQuery body and a reply
     * whose data is typed only as Parcelable.
     */
    @POST("user/uploadPushId.do")
    Observable<BaseLoginResult<Parcelable>> uploadPushId(@Body BaseLoginRequest<UplogPushIdQuery> request);

    /** 账户：点点、券、余额 */
    @POST("user/account/get.do")
    Observable<BaseResponse<UserAccountModel>> getUserAccount(@Body BaseRequest<UserAccountQuery> request);

    /** 点点记录 */
    @POST("user/account/getRunDot.do")
    Observable<BaseListResponse<TravelScoreModel>> getTravelScore(@Body BaseRequest<GetRunDotQuery> request);

    /** 优惠券 */
    @POST("user/ticket/getTickets.do")
    Observable<BaseListResponse<GetTicketResult>> getTickets(@Body BaseRequest<GetTicketQuery> request);

    /** 红包 */
    @POST("user/hongbao/get.do")
    Observable<BaseResponse<HongBaoResult>> getHongBao(@Body BaseRequest<HongBaoQuery> request);

    /** 蓝牙标签对应的车辆、站点 */
    @POST("bluetooth/getLabel.do")
    Observable<BaseResponse<BlueToothResult>> getBlueToothLabel(@Body BaseRequest<BlueToothQuery> request);

    /** 反馈选项 */
    @POST("feedback/getFeedBacks.do")
    Observable<BaseListResponse<GetFeedBackResult>> getFeedBacks(@Body BaseRequest<GetFeedBackQuery> request);

    /** 线路纠错 */
    @POST("feedback/addRouteError.do")
    Observable<BaseResponse<Parcelable>> addRouteError(@Body BaseRequest<AddRouteErrorQuery> request);

    /** 行程评价 */
    @POST("feedback/addDriver.do")
    Observable<BaseResponse<Parcelable>> addDriver(@Body BaseRequest<AddDriverQuery> request);

    /** 绑定的羊城通卡 */
    @POST("yct/getCardList.do")
    Observable<BaseListResponse<GetYctCardModel>> getYctCardList(@Body BaseRequest<GetYctCardListQuery> request);

    /** 羊城通充值订单 */
    @POST("yct/createOrder.do")
    Observable<BaseResponse<CreatYctOrderResult>> createYctOrder(@Body BaseRequest<CreatYctOrderQuery> request);

    /**
     * Lists the transit-card recharge orders. The query type comes from the login package but is
     * wrapped in a plain BaseRequest. Each list item parses into GetHistoryYctOrderModel.
     */
    @POST("yct/getHistoryOrder.do")
    Observable<BaseListResponse<GetHistoryYctOrderModel>> getYctHistoryOrder(@Body BaseRequest<GetYctHistoryOrderQuery> request);
}
