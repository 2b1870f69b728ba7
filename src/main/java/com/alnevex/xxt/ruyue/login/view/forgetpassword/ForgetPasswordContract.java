package com.alnevex.xxt.ruyue.login.view.forgetpassword;

import com.alnevex.xxt.ruyue.login.view.systemUpdate.RegisterFlowContract;

public interface ForgetPasswordContract {
    /**
     * Adds nothing to RegisterFlowContract.View. The fragment supplies the phone, code, password and loading
     * control.
     */
    interface ForgetPasswordView extends RegisterFlowContract.View {

    }

    interface ForgetPasswordPresenter extends RegisterFlowContract.Presenter {

    }
}
