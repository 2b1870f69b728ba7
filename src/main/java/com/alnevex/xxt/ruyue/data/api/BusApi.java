/*
 * Declares the Retrofit endpoints for regular buses: routes, stations, arrival forecasts, dispatch
 * schedules, alerts and mileage. Each method POSTs a BaseRequest wrapping its typed query as the
 * request body to a path relative to the base URL of the Retrofit instance that builds the
 * interface. Each returns an RxJava Observable of the server reply. Single-object replies are
 * typed BaseResponse and list replies are typed BaseListResponse. Methods whose reply payload is
 * not read are typed BaseResponse<Parcelable>.
 */
package com.alnevex.xxt.ruyue.data.api;

import android.os.Parcelable;

import com.alnevex.xxt.ruyue.data.api.bus.model.HotRouteModel;
import com.alnevex.xxt.ruyue.data.api.bus.model.LeastStationNumModel;
import com.alnevex.xxt.ruyue.data.api.bus.model.RouteByRouteNameModel;
import com.alnevex.xxt.ruyue.data.api.bus.model.StationsModel;
import com.alnevex.xxt.ruyue.data.api.bus.request.AddArriveAlertSettingQuery;
import com.alnevex.xxt.ruyue.data.api.bus.request.AddTimerAlertQuery;
import com.alnevex.xxt.ruyue.data.api.bus.request.AddWaitingAlertQuery;
import com.alnevex.xxt.ruyue.data.api.bus.request.DeleteTimerAlertQuery;
import com.alnevex.xxt.ruyue.data.api.bus.request.DeleteWaitTimerQuery;
import com.alnevex.xxt.ruyue.data.api.bus.request.GetBusDispatchBySubRouteIdQuery;
import com.alnevex.xxt.ruyue.data.api.bus.request.GetMileageQuery;
import com.alnevex.xxt.ruyue.data.api.bus.request.GetNearStationQuery;
import com.alnevex.xxt.ruyue.data.api.bus.request.GetNearestStationByRouteQuery;
import com.alnevex.xxt.ruyue.data.api.bus.request.GetRankListQuery;
import com.alnevex.xxt.ruyue.data.api.bus.request.GetRouteAndStationByNameQuery;
import com.alnevex.xxt.ruyue.data.api.bus.request.GetRouteByRouteIdAndDirectionQuery;
import com.alnevex.xxt.ruyue.data.api.bus.request.GetRouteByRouteNameQuery;
import com.alnevex.xxt.ruyue.data.api.bus.request.GetStationByRouteIdAndDirectionQuery;
import com.alnevex.xxt.ruyue.data.api.bus.request.GetStationByStationNameIdQuery;
import com.alnevex.xxt.ruyue.data.api.bus.request.GetStationCoordinateByStationNameIdQuery;
import com.alnevex.xxt.ruyue.data.api.bus.request.GetStationNumByStationNameIdQuery;
import com.alnevex.xxt.ruyue.data.api.bus.request.GetTimeByStationIdQuery;
import com.alnevex.xxt.ruyue.data.api.bus.request.GetTimerAlertQuery;
import com.alnevex.xxt.ruyue.data.api.bus.request.UpdateTimerAlertQuery;
import com.alnevex.xxt.ruyue.data.api.bus.resultData.AddArriveAlertResult;
import com.alnevex.xxt.ruyue.data.api.bus.resultData.GetBusDispatchBySubRouteIdResult;
import com.alnevex.xxt.ruyue.data.api.bus.resultData.GetMileageResult;
import com.alnevex.xxt.ruyue.data.api.bus.resultData.GetNearestStationByRouteResult;
import com.alnevex.xxt.ruyue.data.api.bus.resultData.GetRankListResult;
import com.alnevex.xxt.ruyue.data.api.bus.resultData.GetRouteAndStationByNameResult;
import com.alnevex.xxt.ruyue.data.api.bus.resultData.GetRouteByRouteIdAndDirectionResult;
import com.alnevex.xxt.ruyue.data.api.bus.resultData.GetStationByRouteIdAndDirectionResult;
import com.alnevex.xxt.ruyue.data.api.bus.resultData.GetStationByStationNameIdResult;
import com.alnevex.xxt.ruyue.data.api.bus.resultData.GetStationCoordinateByStationNameIdResult;
import com.alnevex.xxt.ruyue.data.api.bus.resultData.GetTimeByStationIdResult;
import com.alnevex.xxt.ruyue.data.api.bus.resultData.GetTimerAlertResult;
import com.alnevex.xxt.ruyue.data.api.request.BaseQuery;
import com.alnevex.xxt.ruyue.data.api.request.BaseRequest;
import com.alnevex.xxt.ruyue.data.api.resultData.BaseListResponse;
import com.alnevex.xxt.ruyue.data.api.resultData.BaseResponse;
import com.alnevex.xxt.ruyue.data.api.resultData.UploadAlertResult;
import com.alnevex.xxt.ruyue.data.api.resultData.WaitAlertResult;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The interface imposes no order between calls; each request is independent and carries everything
 * the server needs in its query object. getHotRoutes sends a bare BaseQuery with no
 * endpoint-specific fields. Timer alerts have a full set of add, list, update and delete endpoints
 * under bus/info. Of these, only the list call returns data in a BaseListResponse; update and
 * delete return a Parcelable-typed payload. Wait alerts are added with addWaitAlert and removed
 * through deleteByIds.do.
 */
public interface BusApi {

    /**
     * 获取热门路线
     */
    @POST("bus/route/getHot.do")
    rx.Observable<BaseListResponse<HotRouteModel>> getHotRoutes(
            @Body BaseRequest<BaseQuery> getHotRoutesRequest);

    /**
     * 根据名称获取线路和站点信息
     */
    @POST("bus/getByName.do")
    rx.Observable<BaseResponse<GetRouteAndStationByNameResult>> getRouteAndStationByName(
            @Body BaseRequest<GetRouteAndStationByNameQuery> request);

    /**
     * 根据线路名获取线路信息
     */
    @POST("bus/route/getByName.do")
    rx.Observable<BaseListResponse<RouteByRouteNameModel>> getRoutesByName(
            @Body BaseRequest<GetRouteByRouteNameQuery> request);

    /**
     * 根据线路id和方向获取线路信息
     */
    @POST("bus/route/getByRouteIdAndDirection.do")
    rx.Observable<BaseResponse<GetRouteByRouteIdAndDirectionResult>> getRouteByRouteIdAndDirection(
            @Body BaseRequest<GetRouteByRouteIdAndDirectionQuery> request);

    /**
     * 根据线路id和方向查询站点信息
     */
    @POST("bus/routeStation/getByRouteIdAndDirection.do")
    rx.Observable<BaseResponse<GetStationByRouteIdAndDirectionResult>> getStationByRouteIdAndDirection(
            @Body BaseRequest<GetStationByRouteIdAndDirectionQuery> request);

    /**
     * 根据名字和ID查询站点信息
     */
    @POST("bus/routeStation/getByStation.do")
    rx.Observable<BaseResponse<GetStationByStationNameIdResult>> getStationByStationName(
            @Body BaseRequest<GetStationByStationNameIdQuery> request);

    /**
     * 根据线路获取最近站台
     */
    @POST("bus/routeStation/getNearStationByRoute.do")
    rx.Observable<BaseResponse<GetNearestStationByRouteResult>> getNearestStationByRoute(
            @Body BaseRequest<GetNearestStationByRouteQuery> request);

    /**
     * 获取某点附近的站台
     */
    @POST("bus/station/getByCoord.do")
    rx.Observable<BaseListResponse<StationsModel>> getNearStations(
            @Body BaseRequest<GetNearStationQuery> model);

    /**
     * 根据站点名称和ID获得站点坐标
     */
    @POST("bus/station/getByStationNameId.do")
    rx.Observable<BaseListResponse<GetStationCoordinateByStationNameIdResult>> getStationCoordinates(
            @Body BaseRequest<GetStationCoordinateByStationNameIdQuery> request);

    /**
     * 根据站点名称和ID获取预报信息
     */
    @POST("bus/forecast/getByStationNameID.do")
    rx.Observable<BaseListResponse<LeastStationNumModel>> getLeastStationNum(
            @Body BaseRequest<GetStationNumByStationNameIdQuery> request);

    /**
     * 根据站点ID获取等候时间
     */
    @POST("bus/forecast/waitTime.do")
    rx.Observable<BaseResponse<GetTimeByStationIdResult>> getWaitTime(
            @Body BaseRequest<GetTimeByStationIdQuery> request);

    /**
     * 查询公交班次
     */
    @POST("bus/dispatch/getBusDispatch.do")
    rx.Observable<BaseResponse<GetBusDispatchBySubRouteIdResult>> getBusDispatch(
            @Body BaseRequest<GetBusDispatchBySubRouteIdQuery> request);

    /**
     * 提交待乘提醒
     */
    @POST("bus/info/addWaitAlert.do")
    rx.Observable<BaseResponse<WaitAlertResult>> addWaitAlert(
            @Body BaseRequest<AddWaitingAlertQuery> request);

    /**
     * 删除待乘提醒
     */
    @POST("bus/info/deleteByIds.do")
    rx.Observable<BaseResponse<Parcelable>> deleteWaitTimer(
            @Body BaseRequest<DeleteWaitTimerQuery> request);

    /**
     * 提交定时提醒
     */
    @POST("bus/info/addTimerAlert.do")
    rx.Observable<BaseResponse<UploadAlertResult>> addTimerAlert(
            @Body BaseRequest<AddTimerAlertQuery> request);

    /**
     * 添加临近设置
     */
    @POST("bus/info/addArriveAlert.do")
    rx.Observable<BaseResponse<AddArriveAlertResult>> addArriveAlert(
            @Body BaseRequest<AddArriveAlertSettingQuery> request);
    /**
     * 获取定时提醒信息
     */
    @POST("bus/info/getTimerAlertInfo.do")
    rx.Observable<BaseListResponse<GetTimerAlertResult>> getTimerAlerts(
            @Body BaseRequest<GetTimerAlertQuery> request);

    /**
     * 修改定时提醒信息
     */
    @POST("bus/info/updateTimerAlertInfo.do")
    rx.Observable<BaseResponse<Parcelable>> updateTimerAlert(
            @Body BaseRequest<UpdateTimerAlertQuery> request);

    /**
     * 删除定时提醒信息
     */
    @POST("bus/info/deleteTimerAlertInfo.do")
    rx.Observable<BaseResponse<Parcelable>> deleteTimerAlert(
            @Body BaseRequest<DeleteTimerAlertQuery> request);

    /**
     * 排行信息
     */
    @POST("bus/mileage/getRankList.do")
    rx.Observable<BaseResponse<GetRankListResult>> getMileageRankList(
            @Body BaseRequest<GetRankListQuery> request);

    /**
     * 获取里程数据
     */
    @POST("bus/mileage/getMileage.do")
    rx.Observable<BaseResponse<GetMileageResult>> getMileage(
            @Body BaseRequest<GetMileageQuery> request);
}
