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

/**
 * Water-bus endpoints follow the same POST and BaseRequest convention as the other API interfaces.
 * getAllWaterBusRoutes needs only the bare BaseQuery. Path case is significant, for example
 * getMapByRouteID.do.
 */
public interface WaterBusApi {
    /**
     * 获取附近的渡轮站台
     */
    @e.c.o("water/station/getNearStationByGps.do")
    rx.Observable<BaseListResponse<GetNearWaterBusStationResult>> getNearWaterBusStations(
            @e.c.a_2 BaseRequest<GetNearWaterBusStationQuery> request);

    /**
     * 获取全部渡轮路线
     */
    @e.c.o("water/route/getAllRoute.do")
    rx.Observable<BaseListResponse<GetAllWaterBusRouteResult>> getAllWaterBusRoutes(
            @e.c.a_2 BaseRequest<BaseQuery> request);

    /**
     * 获取途经线路
     */
    @e.c.o("water/routeStation/getByStation.do")
    rx.Observable<BaseResponse<GetPassRouteByIdResult>> getPassRouteById(
            @e.c.a_2 BaseRequest<GetPassRouteByIdQuery> request);

    /**
     * 获取线路轨迹和站台
     */
    @e.c.o("water/route/getMapByRouteID.do")
    rx.Observable<BaseListResponse<GetMapByRouteIdResult>> getMapByRouteId(
            @e.c.a_2 BaseRequest<GetMapByRouteIdQuery> request);

    /**
     * 根据线路id和方向获取渡轮站点信息
     */
    @e.c.o("water/routeStation/getByRouteIdAndDirection.do")
    rx.Observable<BaseResponse<GetByRouteIdResult>> getByRouteIdAndDirection(
            @e.c.a_2 BaseRequest<GetByRouteIdQuery> request);

    /**
     * 获取运行中的渡轮
     */
    @e.c.o("water/runbus/getByRouteAndDirection.do")
    rx.Observable<BaseListResponse<GetByRouteAndDirectionResult>> getRunBusByRouteAndDirection(
            @e.c.a_2 BaseRequest<GetByRouteAndDirectionQuery> request);

}
