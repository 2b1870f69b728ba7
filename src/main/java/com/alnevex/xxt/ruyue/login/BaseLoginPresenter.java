/*
 * Runs the verification-code, login, password-reset and registration requests against the login
 * and user services, and keeps the stored session in step with their results. Each flow builds a
 * query and wraps it in a BaseLoginRequest carrying the context. It passes the server reply
 * through LoginResultTransformer. On a login result it saves uuid and tokens, starts a push-id
 * upload and chains a user-details request, whose data goes into AppConfigManager before the
 * listener gets onSuccess. Each flow that returns a Subscription also stores it in one shared
 * field, which cancel uses, and attaches an action that calls onFinish after the stream
 * terminates. Subclasses supply onAuthenticated, the step a password login takes for code 3.
 */
package com.alnevex.xxt.ruyue.login;

import android.content.Context;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;

import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.common.AppLog;
import com.alnevex.xxt.ruyue.common.RxUtils;
import com.alnevex.xxt.ruyue.data.api.ApiService;
import com.alnevex.xxt.ruyue.data.api.AppApiConfig;
import com.alnevex.xxt.ruyue.data.api.model.EquipMentModel;
import com.alnevex.xxt.ruyue.data.api.request.UplogPushIdQuery;
import com.alnevex.xxt.ruyue.data.preference.AppConfigManager;
import com.alnevex.xxt.ruyue.login.data.api.LoginApi;
import com.alnevex.xxt.ruyue.login.data.api.LoginResultTransformer;
import com.alnevex.xxt.ruyue.login.data.api.request.BaseLoginRequest;
import com.alnevex.xxt.ruyue.login.data.api.request.ForgetPasswordQuery;
import com.alnevex.xxt.ruyue.login.data.api.request.LoginPhoneQuery;
import com.alnevex.xxt.ruyue.login.data.api.request.LoginQuery;
import com.alnevex.xxt.ruyue.login.data.api.request.PhoneMsgCodeQuery;
import com.alnevex.xxt.ruyue.login.data.api.request.RegisterQuery;
import com.alnevex.xxt.ruyue.login.data.api.request.UserDetailsQuery;
import com.alnevex.xxt.ruyue.login.data.api.resultData.BaseLoginResult;
import com.alnevex.xxt.ruyue.login.data.api.resultData.LoginResult;
import com.alnevex.xxt.ruyue.login.data.api.resultData.UserDetailsResult;
import com.alnevex.xxt.ruyue.login.data.prefs.LoginManager;

import rx.functions.Func1;
import rx.Observable;
import rx.Subscription;

/**
 * 登录API
 */

public abstract class BaseLoginPresenter {

    /**
     * Assigned only when a password login returns code 11 or 12, to the result that was just
     * saved.
     */
    private LoginResult lastLoginResult;
    /**
     * Every request method overwrites this, so cancel reaches only the request started last;
     * push-id uploads are never stored here.
     */
    private Subscription subscription;

    /**
     * Login endpoints, visible to subclasses; user details and push-id upload go through userApi
     * instead.
     */
    protected LoginApi loginApi;
    private ApiService userApi;
    private Context mContext;

    /**
     * Both services are looked up once here from the App instance; the context is kept for every
     * request body and for the device info sent with the push id.
     */
    public BaseLoginPresenter(@NonNull Context context) {
        loginApi = App.getInstance().getApiProvider().getLoginApi();
        userApi = App.getInstance().getApiProvider().getApiService();
        mContext = context;
    }

    /**
     * 取消正在进行的请求
     */
    public void cancel() {
        RxUtils.unsubscribe(subscription);
    }

    /**
     * 登录验证后的回调
     */
    @UiThread
    abstract void onAuthenticated(@NonNull AuthCallbacks.PostLoginCallback callback);

    /**
     * 请求验证码
     */
    public Subscription requestPhoneCode(String phone, int type,
                              final AuthCallbacks.Callback listener) {
        prepareRequest();
        //创建请求body
        PhoneMsgCodeQuery query = new PhoneMsgCodeQuery(phone, type);
        BaseLoginRequest<PhoneMsgCodeQuery> requestBody = new BaseLoginRequest<>(query);
        // The phone-code body, like the login bodies, is built without an app id, unlike the
        // user-details and push-id bodies.
        requestBody.setContext(mContext);
        //请求服务器
        Observable<BaseLoginResult<Parcelable>> observable = loginApi.sendPhoneCode(requestBody)
                .compose(LoginResultTransformer.resultTransformer()) //处理code
                .compose(RxUtils.applySchedulers());
        // The emitted value is ignored: any item counts as the code being sent and gives
        // onSuccess, while errors are logged and passed to onError without touching stored
        // credentials, and onFinish follows either terminal event.
        subscription = observable.doAfterTerminate(LoginCancelAction.of(listener))
                .subscribe(s -> listener.onSuccess(), throwable -> {
                    AppLog.logThrowable(throwable);
                    listener.onError(throwable);
                });
        return subscription;
    }

    /**
     * Writes uuid and token together in one apply; the login token is handled separately below.
     */
    private void saveLoginResult(LoginResult loginResult) {
        LoginManager.getInstance().edit()
                .putUuid(loginResult.getUuid())
                .putToken(loginResult.getToken())
                .apply();
        // Written only when non-null and non-empty, so a result with an empty login token leaves
        // the previously stored one in place.
        if(null != loginResult.getLoginToken() && !"".equals(loginResult.getLoginToken())) {
            LoginManager.getInstance().edit().putLoginToken(loginResult.getLoginToken()).apply();
        }
    }

    private void prepareRequest() {
        // do nothing
    }

    /**
     * 通过电话、验证码登录
     */
    public Subscription loginByPhone(String phone, String code,
                          final AuthCallbacks.Callback listener) {
        prepareRequest();

        //创建请求body
        LoginPhoneQuery query = new LoginPhoneQuery(phone, code);
        BaseLoginRequest<LoginPhoneQuery> requestBody = new BaseLoginRequest<>(query);
        requestBody.setContext(mContext);
        //调用network
        Observable<? extends BaseLoginResult> observable = loginApi.loginByPhone(requestBody)
                .compose(LoginResultTransformer.resultTransformer()) //处理code
                .compose(RxUtils.applySchedulers())
                .flatMap(new Func1<BaseLoginResult<LoginResult>, Observable<? extends BaseLoginResult>>() {
                    @Override
                    public Observable<? extends BaseLoginResult> call(BaseLoginResult<LoginResult> loginResult) {
                        LoginResult result = loginResult.getRetData();
                        // Saved before the details call; if that call fails, the error handler
                        // below clears uuid, token and bus uid again, though the login token
                        // stays.
                        saveLoginResult(result);

                        // Fire-and-forget: its own subscriber logs and drops failures, so a failed
                        // push-id upload never fails the login.
                        uploadPushId(result.getUuid());
                        // The login stream is replaced by the details stream, so the subscriber
                        // below receives the user-details result, not the login result.
                        return fetchUserDetails(result.getUuid());
                    }
                });

        subscription = observable.doAfterTerminate(PhoneLoginCompleteAction.of(listener))
                                            .subscribe(baseLoginResult -> {
                                                // The cast expects retData of the details response
                                                // to be a UserDetailsResult; it is stored before
                                                // onSuccess is called.
                                                AppConfigManager.getInstance().edit().putUserDetailsResult((UserDetailsResult)
                                                        baseLoginResult.getRetData()).apply();
                                                listener.onSuccess();
                                            }, throwable -> {
                                                AppLog.logThrowable(throwable);
                                                // clear() applies on its own; the stored login token
                                                // survives it.
                                                LoginManager.getInstance().edit().clear();
                                                listener.onError(throwable);
                                            });



        return subscription;
    }

    /**
     * Builds the details request with the app id and returns the stream without subscribing; the
     * login flows subscribe to it by returning it from flatMap.
     */
    public Observable<? extends BaseLoginResult> fetchUserDetails(String uuid) {
        //创建请求body
        UserDetailsQuery query = new UserDetailsQuery(uuid);
        BaseLoginRequest<UserDetailsQuery> requestBody =
                new BaseLoginRequest<>(query, AppApiConfig.getAppId());
        requestBody.setContext(mContext);
        //调用network
        return userApi.getUserDetails(requestBody)
                .compose(LoginResultTransformer.resultTransformer()) //处理code
                .compose(RxUtils.applySchedulers());
    }

    /**
     * Sends the stored push id and the device model with the uuid; the subscription is not kept,
     * so cancel does not stop this call.
     */
    public void uploadPushId(String uuid) {
        String pushId = AppConfigManager.getInstance().getPushId();
        UplogPushIdQuery query = new UplogPushIdQuery(uuid,
                EquipMentModel.fromContext(mContext), pushId);
        BaseLoginRequest<UplogPushIdQuery> requestBody = new BaseLoginRequest<>(query,
                AppApiConfig.getAppId());
        requestBody.setContext(mContext);
        //调用network
        userApi.uploadPushId(requestBody)
                .compose(LoginResultTransformer.resultTransformer()) //处理code
                .compose(RxUtils.applySchedulers())
                .subscribe(s -> {
                    // do nothing
                }, throwable -> {
                    AppLog.logThrowable(throwable);
                    // ignore Push id uploading on failed
                });
    }

    /**
     * loginToken goes into LoginQuery unchanged, as its login_token.
     */
    public Subscription loginByPassword(String phone, String password, String loginToken,
                             final AuthCallbacks.CodeLoginListener listener) {
        prepareRequest();

        //创建请求body
        LoginQuery query = new LoginQuery(phone, password, loginToken);
        BaseLoginRequest<LoginQuery> requestBody = new BaseLoginRequest<>(query);
        requestBody.setContext(mContext);
        //调用network
        Observable<? extends BaseLoginResult> observable = loginApi.loginByPassword(requestBody)
                .compose(LoginResultTransformer.resultTransformer()) //处理code
                .compose(RxUtils.applySchedulers())
                .flatMap(new Func1<BaseLoginResult<LoginResult>, Observable<? extends BaseLoginResult>>() {
                    @Override
                    public Observable<? extends BaseLoginResult> call(BaseLoginResult<LoginResult> loginResult) {
                        LoginResult result = loginResult.getRetData();
                        // Credentials are stored only for 11 and 12, which go on to user details.
                        // Every other code is reported to the listener directly and this method
                        // returns an empty Observable, so the stored account is kept.
                        switch (result.getCode()) {
                            // 登录成功，继续获取用户信息
                            case 11:
                            case 12:
                                saveLoginResult(result);
                                // Kept only for these two codes.
                                lastLoginResult = result;
                                uploadPushId(lastLoginResult.getUuid());
                                return fetchUserDetails(result.getUuid());
                            // Code 2: the listener gets the phone number, then the empty stream
                            // completes and onFinish follows.
                            case 2:
                                listener.onRegisterRequired(phone);
                                break;
                            // Code 3 is handed to the subclass's onAuthenticated, which decides
                            // when onUserRegistered and the listener's onFinish run.
                            case 3:
                                onAuthenticated(new AuthCallbacks.PostLoginCallback() {
                                    @Override
                                    public void onSuccess() {
                                        listener.onUserRegistered(phone);
                                    }

                                    @Override
                                    public void onFinish() {
                                        listener.onFinish();
                                    }
                                });
                                break;
                            // Codes 4 and 5 map to their own listener hooks; no credentials are
                            // written for either.
                            case 4:
                                listener.onPasswordWrong();
                                break;
                            case 5:
                                listener.onAccountFrozen();
                                break;
                            // Any other code reaches onError here, but the stream then completes
                            // empty, so the error handler below does not run: nothing is logged
                            // and nothing is cleared. For example, code 7 gives onError and then
                            // onFinish.
                            default:
                                listener.onError(new IllegalStateException(
                                        "登录返回code错误：" + result.getCode()));
                                break;
                        }
                        return Observable.empty();
                    }
                });

        // For codes 11 and 12, onSuccess follows once the user details are stored; a network or
        // details failure logs, clears uuid, token and bus uid, and calls onError.
        subscription = observable.doAfterTerminate(CodeLoginCompleteAction.of(listener))
                .subscribe(baseLoginResult -> {
                    AppConfigManager.getInstance().edit().putUserDetailsResult((UserDetailsResult)
                            baseLoginResult.getRetData()).apply();
                    listener.onSuccess();
                }, throwable -> {
                    AppLog.logThrowable(throwable);
                    LoginManager.getInstance().edit().clear();
                    listener.onError(throwable);
                });
        return subscription;
    }


    /**
     * 通过重置密码登录
     */
    public Subscription resetPassword(String phone, String msgCode, String password,
                           final AuthCallbacks.Callback listener) {
        prepareRequest();
        //创建请求body
        ForgetPasswordQuery query = new ForgetPasswordQuery(phone, msgCode, password);
        BaseLoginRequest<ForgetPasswordQuery> requestBody = new BaseLoginRequest<>(query);
        requestBody.setContext(mContext);
        //调用network
        Observable<? extends BaseLoginResult> observable = loginApi.forgetPassword(requestBody)
                .compose(LoginResultTransformer.resultTransformer()) //处理code
                .compose(RxUtils.applySchedulers())
                .flatMap(new Func1<BaseLoginResult<LoginResult>, Observable<? extends BaseLoginResult>>() {
                    @Override
                    public Observable<? extends BaseLoginResult> call(BaseLoginResult<LoginResult> loginResult) {
                        LoginResult result = loginResult.getRetData();
                        // A successful reset is treated as a login: the result is saved, the push
                        // id is uploaded and the user details are fetched, as in loginByPhone.
                        saveLoginResult(result);

                        uploadPushId(result.getUuid());
                        return fetchUserDetails(result.getUuid());
                    }
                });

        subscription = observable.doAfterTerminate(ForgetPasswordCompleteAction.of(listener))
                .subscribe(baseLoginResult -> {
                    AppConfigManager.getInstance().edit().putUserDetailsResult((UserDetailsResult)
                            baseLoginResult.getRetData()).apply();
                    listener.onSuccess();
                }, throwable -> {
                    AppLog.logThrowable(throwable);
                    // Errors are logged and reported here, and stored credentials are left as they
                    // are.
                    listener.onError(throwable);
                });
        return subscription;
    }

    /**
     * 通过注册登录
     */
    public Subscription register(String phone, String password, int registerSource,
                      String msgCode, final AuthCallbacks.Callback listener) {
        prepareRequest();
        //创建请求body
        RegisterQuery query = new RegisterQuery(phone, password, registerSource, msgCode);
        BaseLoginRequest<RegisterQuery> requestBody = new BaseLoginRequest<>(query);
        requestBody.setContext(mContext);
        //调用network
        Observable<? extends BaseLoginResult> observable = loginApi.register(requestBody)
                .compose(LoginResultTransformer.resultTransformer()) //处理code
                .flatMap(new Func1<BaseLoginResult<LoginResult>, Observable<? extends BaseLoginResult>>() {
                    @Override
                    public Observable<? extends BaseLoginResult> call(BaseLoginResult<LoginResult> loginResult) {
                        LoginResult result = loginResult.getRetData();
                        saveLoginResult(result);

                        uploadPushId(result.getUuid());
                        UserDetailsQuery detailsQuery = new UserDetailsQuery(result.getUuid());
                        BaseLoginRequest<UserDetailsQuery> detailsRequest =
                                new BaseLoginRequest<>(detailsQuery, AppApiConfig.getAppId());
                        detailsRequest.setContext(mContext);
                        // The details call is returned raw; the transformer applied after flatMap
                        // checks its code, and the schedulers applied once at the end cover both
                        // the register call and the details call.
                        return userApi.getUserDetails(detailsRequest);
                    }
                })
                .compose(LoginResultTransformer.resultTransformer()) //处理code
                .compose(RxUtils.applySchedulers());

        subscription = observable.doAfterTerminate(LoginCompleteAction.of(listener))
                .subscribe(baseLoginResult -> {
                    AppConfigManager.getInstance().edit().putUserDetailsResult
                            ((UserDetailsResult)baseLoginResult.getRetData()).apply();
                    listener.onSuccess();
                }, throwable -> {
                    AppLog.logThrowable(throwable);
                    // As in the login flows, a failure after credentials were saved clears uuid,
                    // token and bus uid again.
                    LoginManager.getInstance().edit().clear();
                    listener.onError(throwable);
                });
        return subscription;
    }
}
