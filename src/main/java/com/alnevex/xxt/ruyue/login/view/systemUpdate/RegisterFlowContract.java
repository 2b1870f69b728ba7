/*
 * Contract for screens that request a text code, show a resend countdown and submit a
 * registration. The presenter pulls the phone, code, password and countdown length from the view,
 * and pushes countdown ticks, loading states and host activity access back through it.
 */
package com.alnevex.xxt.ruyue.login.view.systemUpdate;

import com.alnevex.xxt.ruyue.view.BaseActivity;
import com.alnevex.xxt.ruyue.view.BaseView;

/**
 * 注册登录界面契约类
 */
public interface RegisterFlowContract {

    interface View extends BaseView.ActivityView<Presenter> {
        // 获取倒计时总秒数
        int getCountdownSeconds();

        // 展示倒计时数值
        void onCountdownTick(int seconds);

        // 获取电话号码，验证码，密码
        String getPhone();

        String getCode();

        String getPassword();

        BaseActivity getBaseActivity();

        // 显示发送验证码Loading
        void showSendCodeLoading();

        // 隐藏发送验证码Loading
        void hideSendCodeLoading();

        // 显示提交Loading
        void showSubmitLoading();

        // 隐藏提交Loading
        void hideSubmitLoading();
    }

    interface Presenter extends BaseView.Lifecycle {
        // 从Api请求获取验证码，View层获取电话号码并更新视图，通过回调处理结果
        void requestCode(int type);

        // 提交注册，View层获取电话号码，密码，验证码输入并更新视图，通过回调处理结果
        void submitRegistration();
    }
}
