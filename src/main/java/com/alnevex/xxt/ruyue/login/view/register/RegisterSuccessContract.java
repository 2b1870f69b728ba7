/*
 * Contract for a success screen whose presenter calls onAutoFinish on the view when its countdown
 * ends.
 */
package com.alnevex.xxt.ruyue.login.view.register;

import com.alnevex.xxt.ruyue.view.BaseView;

/**
 * 注册登录界面契约类
 */
public interface RegisterSuccessContract {

    interface View extends BaseView.ActivityView<Presenter> {
        // 倒计时结束时调用
        void onAutoFinish();
    }

    interface Presenter extends BaseView.Lifecycle {
    }
}
