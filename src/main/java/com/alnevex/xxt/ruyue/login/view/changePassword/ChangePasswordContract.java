/*
 * Builds the change-password view and presenter on the register-flow contract; the view adds an
 * onPasswordChanged success hook.
 */
package com.alnevex.xxt.ruyue.login.view.changePassword;

import com.alnevex.xxt.ruyue.login.view.systemUpdate.RegisterFlowContract;

public interface ChangePasswordContract {
    interface ChangePasswordView extends RegisterFlowContract.View {
        void onPasswordChanged();
    }

    interface ChangePasswordPresenter extends RegisterFlowContract.Presenter {

    }
}
