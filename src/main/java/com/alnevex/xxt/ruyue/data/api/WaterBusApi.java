/*
 * Declares the Retrofit endpoints for water buses: nearby piers by GPS, all routes, routes passing
 * a station, route track maps, stations by route and direction, and vessels currently running.
 * Each method POSTs a BaseRequest wrapping its typed query to a path under water/ and returns an
 * RxJava Observable of a BaseResponse or BaseListResponse.
 */
package com.alnevex.xxt.ruyue.data.api;

import com.alnevex.xxt.ruyue.data.api.request.BaseQuery;
import com.alnevex.xxt.ruyue.data.api.request.BaseRequest;
import com.alnevex.xxt.ruyue.data.api.resultData.BaseListResponse;
import com.alnevex.xxt.ruyue.data.api.resultData.BaseResponse;
import com.alnevex.xxt.ruyue.data.api.waterbus.request.GetByRouteAndDirectionQuery;
import com.alnevex.xxt.ruyue.data.api.waterbus.request.GetByRouteIdQuery;
import com.alnevex.xxt.ruyue.data.api.waterbus.request.GetMapByRouteIdQuery;
import com.alnevex.xxt.ruyue.data.api.waterbus.request.GetNearWaterBusStationQuery;
import com.alnevex.xxt.ruyue.data.api.waterbus.request.GetPassRouteByIdQuery;
import com.alnevex.xxt.ruyue.data.api.waterbus.resultdata.GetAllWaterBusRouteResult;
import com.alnevex.xxt.ruyue.data.api.waterbus.resultdata.GetByRouteAndDirectionResult;
import com.alnevex.xxt.ruyue.data.api.waterbus.resultdata.GetByRouteIdResult;
import com.alnevex.xxt.ruyue.data.api.waterbus.resultdata.GetMapByRouteIdResult;
import com.alnevex.xxt.ruyue.data.api.waterbus.resultdata.GetNearWaterBusStationResult;
import com.alnevex.xxt.ruyue.data.api.waterbus.resultdata.GetPassRouteByIdResult;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * getAllWaterBusRoutes sends a bare BaseQuery with no endpoint-specific fields.
 * getByRouteIdAndDirection takes a GetByRouteIdQuery and returns a GetByRouteIdResult, so its
 * request and result types do not follow its method name.
 */
public interface WaterBusApi {
    /**
     * 获取附近的渡轮站台
     */
    @POST("water/station/getNearStationByGps.do")
    rx.Observable<BaseListResponse<GetNearWaterBusStationResult>> getNearWaterBusStations(
            @Body BaseRequest<GetNearWaterBusStationQuery> request);

    /**
     * 获取全部渡轮路线
     */
    @POST("water/route/getAllRoute.do")
    rx.Observable<BaseListResponse<GetAllWaterBusRouteResult>> getAllWaterBusRoutes(
            @Body BaseRequest<BaseQuery> request);

    /**
     * 获取途经线路
     */
    @POST("water/routeStation/getByStation.do")
    rx.Observable<BaseResponse<GetPassRouteByIdResult>> getPassRouteById(
            @Body BaseRequest<GetPassRouteByIdQuery> request);

    /**
     * 获取线路轨迹和站台
     */
    @POST("water/route/getMapByRouteID.do")
    rx.Observable<BaseListResponse<GetMapByRouteIdResult>> getMapByRouteId(
            @Body BaseRequest<GetMapByRouteIdQuery> request);

    /**
     * 根据线路id和方向获取渡轮站点信息
     */
    @POST("water/routeStation/getByRouteIdAndDirection.do")
    rx.Observable<BaseResponse<GetByRouteIdResult>> getByRouteIdAndDirection(
            @Body BaseRequest<GetByRouteIdQuery> request);

    /**
     * 获取运行中的渡轮
     */
    @POST("water/runbus/getByRouteAndDirection.do")
    rx.Observable<BaseListResponse<GetByRouteAndDirectionResult>> getRunBusByRouteAndDirection(
            @Body BaseRequest<GetByRouteAndDirectionQuery> request);

}
