/*
 * Defines the two roles of the bus route results screen: the presenter reads the screen's
 * arguments and runs a search for each tab, and it answers through the view's display callbacks.
 */
package com.alnevex.xxt.ruyue.view.translate;

import android.os.Bundle;
import android.text.SpannableStringBuilder;

import com.alnevex.xxt.ruyue.view.BaseView;
import com.alnevex.xxt.ruyue.viewmodel.bus.TranslateResultModel;

import java.util.List;

/**
 * 线路查询契约类
 */

public interface TranslateContract {
    /**
     * The view supplies the search inputs through getArguments and receives the header, each tab's
     * plan list, and any messages or errors.
     */
    interface TranslateView extends BaseView.ActivityView<TranslatePresenter> {
        Bundle getArguments();

        void showHeader(SpannableStringBuilder title);

        void showPlans(int tabIndex, List<TranslateResultModel> planList);

        void showMessage(String message);

        void showPlanSearchError(Throwable throwable);
    }

    /**
     * Each loadTabN call selects tab N and either shows that tab's cached plans or starts a new
     * search; openPlan opens the detail of one plan.
     */
    interface TranslatePresenter extends BaseView.Lifecycle {
        /**
         * 加载公交方案tab1
         */
        void loadTab1();

        /**
         * 加载公交方案tab2
         */
        void loadTab2();

        /**
         * 加载公交方案tab3
         */
        void loadTab3();

        /**
         * 加载公交方案tab4
         */
        void loadTab4();

        /**
         * 打开公交方案
         */
        void openPlan(TranslateResultModel plan);
    }
}
