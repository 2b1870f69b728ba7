/*
 * Narrows the shared registration-flow contract for the register screen: the view re-declares
 * getBaseActivity and the presenter adds nothing.
 */
package com.alnevex.xxt.ruyue.login.view.register;

import com.alnevex.xxt.ruyue.login.view.systemUpdate.RegisterFlowContract;
import com.alnevex.xxt.ruyue.view.BaseActivity;

/**
 * 注册登录界面契约类
 */
public interface RegisterContract {

    interface View extends RegisterFlowContract.View {
        @Override
        BaseActivity getBaseActivity();
    }

    interface Presenter extends RegisterFlowContract.Presenter {
    }
}
