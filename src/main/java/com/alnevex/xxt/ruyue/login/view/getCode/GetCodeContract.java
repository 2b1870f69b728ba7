/*
 * Pairs the SMS-code request screen with its presenter: the view supplies phone, screen type and
 * host activity and toggles loading, while the presenter sends the request.
 */
package com.alnevex.xxt.ruyue.login.view.getCode;

import com.alnevex.xxt.ruyue.view.BaseActivity;
import com.alnevex.xxt.ruyue.view.BaseView;

public interface GetCodeContract {

    interface Presenter extends BaseView.Lifecycle {

        void requestCode();
    }

    interface View2 extends BaseView.ActivityView<Presenter> {

        String getPhone();

        int getType();

        void showLoading();

        void hideLoading();

        BaseActivity getHostActivity();
    }
}
