/*
 * Sends a service request and turns the reply into calls on a TypedResponseHandler on the main
 * thread. request posts the model as form fields to the configured base URL plus the action. Its
 * callback runs on the transport thread and sorts the result into numbered messages for mHandler:
 * 1 success, 2 failure reported by the server, 3 HTTP or parsing error, 4 completion, 5 empty
 * reply. The transports call onComplete before onSuccess or onError, so message 4 is queued and
 * handled before the outcome message.
 */
package com.alnevex.rentwallet.http.acquirer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.Gson;
import com.alnevex.rentwallet.http.HttpSender;
import com.alnevex.rentwallet.http.ThreadHttpClient;
import com.alnevex.rentwallet.http.TypedResponseHandler;
import com.alnevex.rentwallet.http.model.BaseResponseModel;
import com.alnevex.rentwallet.http.model.BaseSendModel;
import com.alnevex.rentwallet.pay.ServerConfig;

/**
 * 服务请求Client,将Json转换为Model
 */
public class ServiceClient extends HttpSender {
    private String mAction = "";

    private Gson converter = new Gson();

    public ServiceClient(String action) {
        // 1 * 10 * 1000 gives a 10000 ms timeout; transport type 1 selects the form-field
        // ThreadHttpClient, and keep-alive is off.
        super(1 * 10 * 1000, 1, false);
        mAction = action;
    }

    public <T> void request(final String service, final BaseSendModel model, final TypedResponseHandler<T> handler) {
        final Object sendModel = model;
        // For AcquirerClient this is the configured URL path followed by acquirer.do.
        String strURL = ServerConfig.getInstance().getUrlPath() + mAction;
        // Written into the caller's model, so it travels as one of the posted public fields.
        model.service = service;
        super.send(strURL, model, new ThreadHttpClient.ResponseCallback() {
            @Override
            public void onSuccess(int httpResultCode, String response) {
                // Only 200 counts as a reply; any other code that reaches here goes to message 3
                // with the code and body.
                if (httpResultCode == 200) {
                    if (!"".equals(response)) {
                        try {
                            // The body is first read as BaseResponseModel to learn is_success and
                            // error_message, then parsed again by the handler into T. A failure in
                            // either parse lands in the catch as message 3 with code 200 and the
                            // raw body.
                            BaseResponseModel reciver = converter.fromJson(response, BaseResponseModel.class);
                            if (null != reciver) {
                                T result = handler.parseResponse(response, sendModel);
                                // Only the exact string "T" counts as success; any other value,
                                // null included, becomes message 2 carrying the server's
                                // error_message.
                                if ("T".equals(reciver.is_success)) {
                                    SuccessResult<T> successResult = new SuccessResult<T>();
                                    successResult.data = result;
                                    successResult.sendModel = sendModel;
                                    successResult.handler = handler;
                                    Message msg = new Message();
                                    msg.what = 1;
                                    msg.obj = successResult;
                                    mHandler.sendMessage(msg);
                                } else {
                                    ErrorResult errorResult = new ErrorResult();
                                    // Code -1 marks a server-reported failure.
                                    errorResult.errorcode = -1;
                                    errorResult.sendModel = sendModel;
                                    errorResult.handler = handler;
                                    errorResult.errorMessage = reciver.error_message;
                                    Message msg = new Message();
                                    msg.what = 2;
                                    msg.obj = errorResult;
                                    mHandler.sendMessage(msg);
                                }
                            } else {
                                // A null BaseResponseModel is reported like an empty body, through
                                // message 5.
                                Message msg = new Message();
                                msg.what = 5;
                                msg.obj = handler;
                                mHandler.sendMessage(msg);
                            }
                        }
                        // 异常处理
                        catch (Exception ex) {
                            ErrorResult errorResult = new ErrorResult();
                            errorResult.errorcode = httpResultCode;
                            errorResult.exception = ex;
                            errorResult.handler = handler;
                            errorResult.errorMessage = response;
                            Message msg = new Message();
                            msg.what = 3;
                            msg.obj = errorResult;
                            mHandler.sendMessage(msg);
                        }
                    } else {
                        Message msg = new Message();
                        msg.what = 5;
                        msg.obj = handler;
                        mHandler.sendMessage(msg);
                    }
                } else {
                    ErrorResult errorResult = new ErrorResult();
                    errorResult.errorcode = httpResultCode;
                    errorResult.handler = handler;
                    errorResult.errorMessage = response;
                    Message msg = new Message();
                    msg.what = 3;
                    msg.obj = errorResult;
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public boolean onError(Exception exception) {

                ErrorResult errorResult = new ErrorResult();
                // Code 0 marks a transport failure with no HTTP status, such as a timeout or a
                // connection error.
                errorResult.errorcode = 0;
                errorResult.handler = handler;
                errorResult.exception = exception;
                errorResult.sendModel = sendModel;
                Message msg = new Message();
                msg.what = 3;
                msg.obj = errorResult;
                mHandler.sendMessage(msg);

                return false;
            }

            @Override
            public boolean onComplete() {
                Message msg = new Message();
                msg.what = 4;
                msg.obj = handler;
                mHandler.sendMessage(msg);

                return false;
            }
        });
    }

    /**
     * Bound to the main looper, so every handler callback runs on the UI thread, whatever thread
     * the transport used.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    SuccessResult<?> successResult = (SuccessResult<?>) msg.obj;
                    successResult.deliver();
                    break;
                case 2:
                    ErrorResult errorResult2 = (ErrorResult) msg.obj;
                    errorResult2.handler.onFailure(errorResult2.errorcode, errorResult2.errorMessage, errorResult2.sendModel);
                    break;
                case 3:
                    ErrorResult errorResult3 = (ErrorResult) msg.obj;
                    // Message 3 passes only the code and the exception; for a non-200 reply the
                    // exception is null.
                    errorResult3.handler.onException(errorResult3.errorcode, errorResult3.exception);
                    break;
                case 4:
                    TypedResponseHandler<?> handler = (TypedResponseHandler<?>) msg.obj;
                    handler.isCanceled();
                    break;
                case 5:
                    handler = (TypedResponseHandler<?>) msg.obj;
                    // An empty or unparseable body carries no data, so it is reported as a failure.
                    handler.onFailure(5, "", null);
                    break;
            }
        }
    };


    /**
     * Keeps data and handler under the same T, so deliver can call onSuccess with the matching
     * type after the wildcard cast in mHandler.
     */
    private class SuccessResult<T> {
        public T data;
        public TypedResponseHandler<T> handler;
        public Object sendModel;

        public void deliver() {
            handler.onSuccess(data, sendModel);
        }
    }

    /**
     * Carries what messages 2 and 3 need; fields not set on a path keep their defaults, such as a
     * null exception or sendModel.
     */
    private class ErrorResult {
        public int errorcode;
        public String errorMessage;
        public TypedResponseHandler<?> handler;
        public Exception exception;
        public Object sendModel;
    }
}
