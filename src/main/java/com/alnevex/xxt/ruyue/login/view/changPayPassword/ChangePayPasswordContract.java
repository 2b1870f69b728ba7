/*
 * Pairs a pay-password view, which supplies the phone number, with a lifecycle presenter that
 * requests a code of a given integer type.
 */
package com.alnevex.xxt.ruyue.login.view.changPayPassword;

import com.alnevex.xxt.ruyue.view.BaseView;

public interface ChangePayPasswordContract {
    interface ChangePayPasswordView extends BaseView.ActivityView<ChangePayPasswordPresenter> {
        String getPhone();
    }

    interface ChangePayPasswordPresenter extends BaseView.Lifecycle {
        void requestCode(int type);
    }
}
