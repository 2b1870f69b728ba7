package com.alnevex.xxt.ruyue.view.plan;

import android.os.Bundle;
import android.text.SpannableStringBuilder;

import com.amap.api.maps.AMap;
import com.alnevex.xxt.ruyue.data.api.bus.model.RouteByRouteNameModel;
import com.alnevex.xxt.ruyue.view.BaseView;
import com.alnevex.xxt.ruyue.viewmodel.plan.BusLegInfo;

import java.util.List;

/**
 * 路线规划结果详情页数据交互管理
 */
public interface PlanContract {
    /**
     * PlanFragment creates the presenter and drives it. drawRoute runs on every sheet collapse,
     * fetchRoute on every bus-leg tap.
     */
    interface Presenter extends BaseView.Lifecycle {
        /**
         * 绘制线路
         *
         * @param aMap 高德地图
         */
        void drawRoute(AMap aMap);

        /**
         * 根据线路名称获取线路信息和ID
         *
         * @param item 线路信息
         */
        void fetchRoute(BusLegInfo item);

        /**
         * Releases the pending line lookup and lets fetchRoute start a new one. Also called when
         * the loading dialog is dismissed.
         */
        void unsubscribe();
    }

    /**
     * The presenter reads its start arguments and context from this view.
     */
    interface View2 extends BaseView.ActivityView<Presenter> {
        Bundle getArguments();

        /**
         * 转乘条目
         *
         * @param items 数据
         */
        void showItems(List<Object> items);

        /**
         * 转乘简介
         *
         * @param start 起点
         * @param stations 途径的站点
         * @param time 耗时
         * @param price 价格
         * @param distance 全程步行距离
         */
        void showSummary(SpannableStringBuilder start,
                         SpannableStringBuilder stations, String time, String price, String distance);

        /**
         * 转线匹配结果
         *
         * @param entity 线路ID,起点,终点
         */
        void onRouteMatched(RouteByRouteNameModel entity);

        /**
         * 网络提示
         *
         * @param error 异常
         */
        void showRouteMatchError(Throwable error);

        /**
         * Must run before onRouteMatched or showRouteMatchError, because both dismiss the dialog it
         * creates.
         */
        void showLoading();
    }
}
