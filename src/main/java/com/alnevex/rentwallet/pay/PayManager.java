/*
 * Process-wide holder for payment credentials, the sandbox flag and the single pending result
 * callback; it also launches the UnionPay, Alipay and WeChat Pay flows. init must run before any
 * request model is built, since BaseSendModel reads getAppSecret when it is constructed. It must
 * also run before startWxPay, which needs the app id. A caller registers a PayCallback and starts
 * a flow. That flow, or its result handler, then calls one notify method, which fires the callback
 * and clears it.
 */
package com.alnevex.rentwallet.pay;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.alnevex.rentwallet.pay.alipay.AliPayTask;
import com.alnevex.rentwallet.pay.callback.PayCallback;
import com.alnevex.rentwallet.pay.unionpay.GciUnionPayActivity;
import com.alnevex.rentwallet.pay.wxpay.ServerResponsePayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class PayManager {
    private static PayManager instance = null;
    /**
     * Created on the first WeChat payment and reused afterwards, registered with the app id
     * current at that moment.
     */
    private IWXAPI wxApi;

    private PayCallback payCallback = null;
    /**
     * Starts at -1; startAliPay sets it to 2.
     */
    private int payMode = -1;
    private Context appContext = null;
    private String appid = "";
    private String appSecret = "";
    private Gson gson = new Gson();
    /**
     * Starts true, so ServerConfig returns the test gateway until setSandboxMode(false) is called.
     */
    private boolean sandboxMode = true;

    /**
     * Lazily creates the shared instance on the first call.
     */
    public static PayManager getInstance() {
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    public void setPayMode(int mode) {
        payMode = mode;
    }

    public void setPayCallback(PayCallback callback) {
        payCallback = callback;
    }

    /**
     * Each notify method fires the registered callback at most once and then clears it, so a
     * second notify for the same payment does nothing until a new callback is set.
     */
    public void notifyCancel() {
        if (payCallback != null) {
            payCallback.onCancel();
        }
        payCallback = null;
    }

    public void notifyError(String err, int errcode) {
        if (payCallback != null) {
            payCallback.onError(errcode, err);
        }
        payCallback = null;
    }

    public void notifySuccess() {
        if (payCallback != null) {
            payCallback.onSuccess();
        }
        payCallback = null;
    }

    public void notifyWaiting() {
        if (payCallback != null) {
            payCallback.onWaiting();
        }
        payCallback = null;
    }

    /**
     * Stores the application context instead of the one passed in, so this singleton does not hold
     * on to an Activity.
     */
    public synchronized void init(Context context, String appId, String appSecret) {
        this.appid = appId;
        this.appSecret = appSecret;
        appContext = context.getApplicationContext();
    }

    public String getAppId() {
        return appid;
    }

    public String getAppSecret() {
        return appSecret;
    }

    /**
     * An empty transaction number reports error code 1 instead of opening the UnionPay screen.
     */
    public void startUnionPay(Activity activity, String tn) {
        if (!"".equals(tn)) {
            GciUnionPayActivity.start(activity, tn);
        } else {
            PayManager.getInstance().notifyError("唤起支付失败", 1);
        }
    }

    /**
     * Starts the Alipay task with the order string, then marks the pay mode as 2.
     */
    public void startAliPay(String orderInfoStr, Activity activity) {
        AliPayTask aliPayTask = new AliPayTask(orderInfoStr, activity);
        aliPayTask.start();
        PayManager.getInstance().setPayMode(2);
    }

    /**
     * Error codes: 1 means no app id and 2 means WeChat is not installed. 3 means the reply could
     * not be parsed or sendReq returned false. Any other exception is caught by the outer try and
     * swallowed without a notify.
     */
    public void startWxPay(String payResponseModel, Activity activity) {
        try {
            if ("".equals(PayManager.getInstance().getAppId())) {
                PayManager.getInstance().notifyError("没有APPID", 1);
            } else {
                if (wxApi == null) {
                    wxApi = WXAPIFactory.createWXAPI(activity, null);
                    wxApi.registerApp(PayManager.getInstance().getAppId());
                }
                if (!wxApi.isWXAppInstalled()) {
                    PayManager.getInstance().notifyError("没有安装微信", 2);
                } else {
                    try {
                        // Maps the server's lowercase JSON fields one to one onto the SDK PayReq;
                        // a parse failure falls into the inner catch and reports code 3.
                        ServerResponsePayReq resp = gson.fromJson(payResponseModel, ServerResponsePayReq.class);
                        com.tencent.mm.opensdk.modelpay.PayReq req = new com.tencent.mm.opensdk.modelpay.PayReq();
                        req.appId = resp.appid;
                        req.extData = resp.extdata;
                        req.nonceStr = resp.noncestr;
                        req.packageValue = resp.packagevalue;
                        req.partnerId = resp.partnerid;
                        req.prepayId = resp.prepayid;
                        req.sign = resp.sign;
                        req.signType = resp.signtype;
                        req.timeStamp = resp.timestamp;

                        if (!wxApi.sendReq(req)) {
                            PayManager.getInstance().notifyError("网络异常", 3);
                        }
                    } catch (Exception e) {
                        PayManager.getInstance().notifyError("网络异常", 3);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * The flag is read by ServerConfig.getUrlPath, so it decides which gateway address that method
     * returns.
     */
    public void setSandboxMode(boolean isTestMode) {
        sandboxMode = isTestMode;
    }

    public boolean isSandboxMode() {
        return sandboxMode;
    }
}
