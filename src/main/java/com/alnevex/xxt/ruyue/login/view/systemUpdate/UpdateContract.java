/*
 * Countdown contract: the view supplies the total seconds and receives each remaining value, and
 * the presenter only starts and stops.
 */
package com.alnevex.xxt.ruyue.login.view.systemUpdate;

import com.alnevex.xxt.ruyue.view.BaseView;

/**
 * 注册登录界面契约类
 */
public interface UpdateContract {

    interface View extends BaseView.ActivityView<Presenter> {
        // 获取倒计时总秒数
        int getCountdownSeconds();
        // 展示倒计时数值
        void onCountdownTick(int seconds);
    }

    interface Presenter extends BaseView.Lifecycle {
    }
}
