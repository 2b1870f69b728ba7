package com.alnevex.xxt.ruyue.login.view.forgetpassword;

import com.alnevex.xxt.ruyue.login.view.systemUpdate.RegisterFlowContract;

public interface ForgetPasswordContract {
    /**
     * Adds nothing to ProgressView. The fragment supplies the phone, code, password and loading
     * control.
     */
    interface ForgetPasswordView extends RegisterFlowContract.ProgressView {

    }

    interface ForgetPasswordPresenter extends RegisterFlowContract.ProgressPresenter {

    }
}
