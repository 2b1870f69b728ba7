/*
 * Defines the hot-demand list screen: the view receives HotDemandModel items, a loading signal and
 * a load error, while the presenter only carries the base lifecycle methods.
 */
package com.alnevex.xxt.ruyue.view.custombus.demand.demanddetail;

import com.alnevex.xxt.ruyue.view.BaseView;
import com.alnevex.xxt.ruyue.viewmodel.custombus.HotDemandModel;

import java.util.List;

public interface DemandDetailContract {

    interface View2 extends BaseView.ActivityView<Presenter> {

        void showDemands(List<HotDemandModel> data);
        /**
         * 显示加载
         */
        void showLoading();
        /**
         * 显示错误提示
         */
        void showLoadError(Throwable throwable);
    }

    interface Presenter extends BaseView.Lifecycle {

    }
}
