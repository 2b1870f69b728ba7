package com.alnevex.xxt.ruyue.login.data.api;

import android.os.Parcelable;

import com.alnevex.xxt.ruyue.login.data.api.request.BaseLoginRequest;
import com.alnevex.xxt.ruyue.login.data.api.request.ForgetPasswordQuery;
import com.alnevex.xxt.ruyue.login.data.api.request.LoginPhoneQuery;
import com.alnevex.xxt.ruyue.login.data.api.request.LoginQuery;
import com.alnevex.xxt.ruyue.login.data.api.request.PhoneMsgCodeQuery;
import com.alnevex.xxt.ruyue.login.data.api.request.RegisterQuery;
import com.alnevex.xxt.ruyue.login.data.api.resultData.BaseLoginResult;
import com.alnevex.xxt.ruyue.login.data.api.resultData.LoginResult;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * 登录API: POST with a BaseLoginRequest body; replies {retCode, retMsg, retData}, the login
 * calls carrying a LoginResult whose code tells the outcome.
 */
public interface LoginApi {

    /** 发送短信验证码 */
    @POST("user/login/sendPhoneCode.do")
    Observable<BaseLoginResult<Parcelable>> sendPhoneCode(@Body BaseLoginRequest<PhoneMsgCodeQuery> request);

    /** 手机号+验证码登录 */
    @POST("user/login/loginByPhone.do")
    Observable<BaseLoginResult<LoginResult>> loginByPhone(@Body BaseLoginRequest<LoginPhoneQuery> request);

    /** 手机号+密码登录 */
    @POST("user/login/loginByPassword.do")
    Observable<BaseLoginResult<LoginResult>> loginByPassword(@Body BaseLoginRequest<LoginQuery> request);

    /** 忘记密码（重置后登录） */
    @POST("user/login/forgetPassword.do")
    Observable<BaseLoginResult<LoginResult>> forgetPassword(@Body BaseLoginRequest<ForgetPasswordQuery> request);

    /** 注册 */
    @POST("user/login/register.do")
    Observable<BaseLoginResult<LoginResult>> register(@Body BaseLoginRequest<RegisterQuery> request);
}
