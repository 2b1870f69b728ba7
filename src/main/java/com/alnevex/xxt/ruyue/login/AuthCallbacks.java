/*
 * Groups the listener interfaces that the login presenter reports to. CodeLoginListener adds the
 * hooks that password login calls for server codes 2, 3, 4 and 5.
 */
package com.alnevex.xxt.ruyue.login;

public class AuthCallbacks {

    /**
     * 登录相关的API调用
     */
    public interface Callback {

        /**
         * 请求成功时被调用
         */
        void onSuccess();

        /**
         * 请求结束时被调用
         */
        void onFinish();

        /**
         * 请求失败时被调用，如果请求本身未失败，但登录动作执行不正确，再此方法中返回
         */
        void onError(Throwable throwable);
    }

    public interface CodeLoginListener extends Callback {

        void onRegisterRequired(String account);

        void onUserRegistered(String account);

        void onPasswordWrong();

        void onAccountFrozen();
    }

    /** 登录验证后的回调 */
    public interface PostLoginCallback {

        void onSuccess();

        void onFinish();
    }
}
