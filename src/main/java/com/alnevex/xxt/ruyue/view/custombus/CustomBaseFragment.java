/*
 * Makes sure a per-user bus uid is stored before a subclass goes on with a user-specific action.
 * loadUserId first checks login state and the cached user details, and opens the login screen with
 * request code 11 if either is missing. onActivityResult answers that code by calling loadUserId
 * again with the saved callback. A uid that is already stored leads straight to onSuccess.
 * Otherwise the uid is fetched by phone number, stored in LoginManager, and the callback is told
 * onSuccess or fail. The subscription field holds at most one live request, and that request is
 * cancelled on detach.
 */
package com.alnevex.xxt.ruyue.view.custombus;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.common.RxUtils;
import com.alnevex.xxt.ruyue.data.preference.AppConfigManager;
import com.alnevex.xxt.ruyue.data.api.ApiSubscriber;
import com.alnevex.xxt.ruyue.data.api.RuyueBusApi;
import com.alnevex.xxt.ruyue.data.api.ApiResultTransformer;
import com.alnevex.xxt.ruyue.data.api.request.BaseRequest;
import com.alnevex.xxt.ruyue.data.api.resultData.BaseResponse;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.request.GerUserIdQuery;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.resultdata.GetUserIdResult;
import com.alnevex.xxt.ruyue.login.data.api.resultData.UserDetailsResult;
import com.alnevex.xxt.ruyue.login.data.prefs.LoginManager;
import com.alnevex.xxt.ruyue.login.view.LoginActivity;
import com.alnevex.xxt.ruyue.view.BaseFragment;

import rx.Subscription;

public class CustomBaseFragment extends BaseFragment {

    /**
     * Kept in a field so that onActivityResult can retry with the same callback after login, and
     * so the subscriber reports to whichever callback the latest call set.
     */
    public LoadCallback callback;
    private RuyueBusApi apiService = App.getInstance().getApiProvider().getRuyueBusApi();
    protected Subscription subscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Default view is only a text view holding a string resource.
        TextView textView = new TextView(getActivity());
        textView.setText(R.string.hello_blank_fragment);
        return textView;
    }

    /**
     * Passing a null callback still runs the uid lookup, but it turns off the login redirect, so a
     * logged-out user gets no prompt.
     */
    public void loadUserId(LoadCallback callback) {
        this.callback = callback;

        if (!LoginManager.getInstance().isLoggedIn()) {

            // The login screen opens only when a callback was given; the 11 here must match the
            // check in onActivityResult.
            if (callback != null) {
                LoginActivity.startForResult(this, 11);
            }
            return;
        }

        // The phone number for the lookup comes from these cached details, so a logged-in session
        // without them is sent to login again.
        UserDetailsResult userDetailsResult = AppConfigManager.getInstance().getUserDetailsResult();
        if (userDetailsResult == null) {
            if (callback != null) {
                LoginActivity.startForResult(this, 11);
            }
            return;
        }

        // Cancels any earlier lookup so that only the newest request can store a uid or fire the
        // callback.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // An empty or null stored uid triggers the network lookup; any stored value counts as
        // valid and skips it.
        if (TextUtils.isEmpty(LoginManager.getInstance().getRuyuebusUid())) {

            GerUserIdQuery query = new GerUserIdQuery(userDetailsResult.getTel());
            BaseRequest<GerUserIdQuery> request = new BaseRequest<>(query);
            request.setContext(getContext());

            subscription = apiService.getUserId(request)
                    .compose(ApiResultTransformer.responseTransformer())
                    .compose(RxUtils.applySchedulers())
                    .subscribe(new ApiSubscriber<BaseResponse<GetUserIdResult>>() {
                        @Override
                        public void onValue(BaseResponse<GetUserIdResult> o) {
                            onUserIdLoaded(o);
                        }

                        @Override
                        public boolean isDone() {
                            return false;
                        }

                        public void onUserIdLoaded(BaseResponse<GetUserIdResult> response) {
                            // An empty uid in the response is not stored, yet onSuccess is still
                            // called below.
                            if (!TextUtils.isEmpty(response.getData().uid)) {
                                LoginManager.getInstance().edit().putRuyuebusUid(response.getData().uid).apply();
                            }
                            // Reads the field, not the method argument, so a callback replaced by
                            // a later loadUserId call gets the result.
                            if (CustomBaseFragment.this.callback != null) {
                                CustomBaseFragment.this.callback.onSuccess();
                            }
                        }

                        @Override
                        public void onFinish() {
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            e.printStackTrace();
                            // Any error in the request chain ends up here and is reported as fail,
                            // with no retry.
                            if (CustomBaseFragment.this.callback != null) {
                                CustomBaseFragment.this.callback.fail();
                            }
                        }
                    });
        } else {
            if (this.callback != null) {
                this.callback.onSuccess();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the login request started in loadUserId is handled here; other request codes are
        // left to the base class.
        if (requestCode == 11) {
            if (LoginManager.getInstance().isLoggedIn()) {
                // The second pass through loadUserId now finds the user logged in and goes on to
                // the uid lookup.
                loadUserId(callback);
            } else {
                showToast("请登录后查看");
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops a pending lookup so its callback cannot run after the fragment has left its
        // activity.
        RxUtils.unsubscribe(subscription);
    }

    /**
     * Outcome of loadUserId: onSuccess once a uid is available, or fail when the lookup errors.
     */
    public interface LoadCallback {
        void onSuccess();

        void fail();
    }
}
