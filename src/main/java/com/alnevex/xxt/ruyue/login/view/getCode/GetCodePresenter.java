/*
 * Presenter behind the SMS-code request screen. It translates the screen type into the SMS type
 * the API expects, sends the request through AuthApi and, on success, opens the follow-up screen
 * for that type with the same phone. start must run before requestCode or stop, since both use the
 * API client it creates. A single pending subscription keeps repeated taps from sending parallel
 * requests.
 */
package com.alnevex.xxt.ruyue.login.view.getCode;

import com.alnevex.xxt.ruyue.login.AuthCallbacks;
import com.alnevex.xxt.ruyue.login.view.changPayPassword.ChangePayPasswordFragment;
import com.alnevex.xxt.ruyue.login.view.changePassword.ChangePasswordFragment;
import com.alnevex.xxt.ruyue.login.view.forgetpassword.ForgetPasswordFragment;
import com.alnevex.xxt.ruyue.login.view.phoneLogin.PhoneCodeLoginFragment;
import com.alnevex.xxt.ruyue.login.view.register.RegisterFragment;
import com.alnevex.xxt.ruyue.login.view.systemUpdate.SystemUpdateWithRegFragment;
import com.alnevex.xxt.ruyue.login.AuthApi;

import rx.Subscription;

public final class GetCodePresenter implements GetCodeContract.Presenter {

    /**
     * Non-null while a code request is in flight; cleared in the callback's onFinish.
     */
    private Subscription pendingRequest;

    private GetCodeContract.View2 view;
    private AuthApi smsApi;

    public GetCodePresenter(GetCodeContract.View2 view) {
        this.view = view;
    }

    @Override
    public void start() {
        smsApi = new AuthApi(view.getContext());
    }

    @Override
    public void stop() {
        smsApi.cancel();
    }

    @Override
    public void requestCode() {
        // A second tap during an outstanding request is ignored rather than queued.
        if (pendingRequest == null) {
            view.showLoading();
            pendingRequest = smsApi.requestPhoneCode(view.getPhone(), toSmsType(view.getType()), smsCallback);
        }
    }

    AuthCallbacks.Callback smsCallback = new AuthCallbacks.Callback() {

        @Override
        public void onError(Throwable e) {
            view.showError(e);
        }

        // Types 1, 2, 3 and 6 call addFragment with the next screen, while 7 and 8 call
        // replaceFragment; any other type only shows the toast.
        @Override
        public void onSuccess() {
            view.showToast("短信发送成功！");
            switch (view.getType()) {
                case 1:
                    view.getHostActivity().addFragment(PhoneCodeLoginFragment.newInstance(view.getPhone()), "PhoneCodeLogin");
                    break;
                case 2:
                    view.getHostActivity().addFragment(RegisterFragment.newInstance(view.getPhone()), "REGISTER");
                    break;
                case 3:
                    view.getHostActivity().addFragment(ForgetPasswordFragment.newInstance(view.getPhone()), "ForgetPassword");
                    break;
                case 6:
                    view.getHostActivity().addFragment(SystemUpdateWithRegFragment.newInstance(view.getPhone()), "SystemUpdateWithReg");
                    break;
                case 7:
                    view.getHostActivity().replaceFragment(ChangePasswordFragment.newInstance(view.getPhone()), ChangePasswordFragment.CLASS_NAME);
                    break;
                case 8:
                    view.getHostActivity().replaceFragment(ChangePayPasswordFragment.newInstance(view.getPhone()), ChangePayPasswordFragment.CLASS_NAME);
                    break;
            }
        }

        @Override
        public void onFinish() {
            // Clearing the pending subscription here is what lets requestCode send again.
            view.hideLoading();
            pendingRequest = null;
        }
    };

    /**
     * Several screen types share an SMS type: 2 and 6 both map to 2, 3 and 7 map to 3, and 8 maps
     * to 6. Types outside the switch throw.
     */
    private int toSmsType(int type) {
        switch (type) {
            case 1:
                return 1; // used to login
            case 2:
                return 2;
            case 6:
                return 2;
            case 3:
                return 3;
            case 7:
                return 3;
            case 8:
                return 6;
            default:
                throw new IllegalStateException("Invalid GetCodeFragment type:" + type);
        }
    }
}
