/*
 * Fetches the payment channels and the trade details, then hands both to TradeDispatcher to
 * present the payment choice. queryAndPay chains two gateway calls through AcquirerClient. First
 * it calls query_channel; then, inside that call's success handler, it calls query_trade for the
 * trade named in the PayTradeInfo. The dispatcher opens only when both calls succeed and the trade
 * is present; every other outcome reports an error to the given PayCallback. init only forwards
 * the credentials to PayManager.
 */
package com.alnevex.rentwallet.pay;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.alnevex.rentwallet.paydialog.TradeDispatcher;
import com.alnevex.rentwallet.http.TypedResponseHandler;
import com.alnevex.rentwallet.http.acquirer.AcquirerClient;
import com.alnevex.rentwallet.http.model.pay.trade.ResponseQueryChannel;
import com.alnevex.rentwallet.http.model.pay.trade.ResponseQueryTradeInfo;
import com.alnevex.rentwallet.http.model.pay.trade.SendQueryChannel;
import com.alnevex.rentwallet.http.model.pay.trade.SendQueryTradeInfo;
import com.alnevex.rentwallet.http.model.pay.trade.info.PayTradeInfo;
import com.alnevex.rentwallet.pay.callback.PayCallback;

import java.text.SimpleDateFormat;

public class TradeQueryManager {
    private static TradeQueryManager instance = null;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
    private Gson gson = new Gson();

    public static synchronized TradeQueryManager getInstance() {
        if (instance == null) {
            instance = new TradeQueryManager();
        }
        return instance;
    }

    public synchronized void init(Context context, String appId, String appSecret) {
        PayManager.getInstance().init(context, appId, appSecret);
    }

    /**
     * Errors reach the callback in three ways: the channel step passes its status code with a
     * fixed message, and the trade step passes its status code with the server's message. A lookup
     * that returns no trade_info gives code -1.
     */
    public void queryAndPay(final Activity activity, final PayTradeInfo tradeInfo, final String payType,
                            final PayCallback callback) {
        // No fields are set, so the request goes out with SendQueryChannel's defaults.
        final SendQueryChannel request = new SendQueryChannel();
        AcquirerClient.getInstance().request("query_channel", request, new TypedResponseHandler(ResponseQueryChannel.class) {
            @Override
            public void onSuccess(Object response, Object clientContext) {
                ResponseQueryChannel channelResponse = (ResponseQueryChannel) response;
                onChannelList(channelResponse, clientContext);
            }

            public void onChannelList(final ResponseQueryChannel response, Object clientContext) {
                SendQueryTradeInfo request = new SendQueryTradeInfo();
                // The whole outer_trade_no_list string is sent as the single trade number to look
                // up.
                request.outer_trade_no = tradeInfo.outer_trade_no_list;
                AcquirerClient.getInstance().request("query_trade", request, new TypedResponseHandler(ResponseQueryTradeInfo.class) {
                    @Override
                    public void onSuccess(Object response, Object clientContext) {
                        ResponseQueryTradeInfo tradeResponse = (ResponseQueryTradeInfo) response;
                        onTradeInfo(tradeResponse, clientContext);
                    }

                    public void onTradeInfo(ResponseQueryTradeInfo tradeResponse, Object clientContext) {
                        if (tradeResponse.trade_info != null) {
                            // Here response is the channel reply captured from onChannelList, not
                            // the trade reply; its channelList may be null and is passed on as is.
                            TradeDispatcher.getInstance(activity).show(activity, tradeInfo, response.channelList, payType,
                                    tradeResponse.trade_info, callback);
                        } else {
                            callback.onError(-1, "交易信息错误");
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String responseMessage, Object clientContext) {
                        // Logs the server message, then forwards it unchanged with the status
                        // code.
                        Log.e("Wallet", responseMessage);
                        callback.onError(statusCode, responseMessage);
                    }
                });
            }

            @Override
            public void onFailure(int statusCode, String responseMessage, Object clientContext) {
                // The server's message is dropped here; only the status code reaches the callback,
                // together with a fixed text.
                Log.e("Wallet", "渠道列表查询错误");
                callback.onError(statusCode, "渠道列表查询错误");
            }
        });
    }
}
