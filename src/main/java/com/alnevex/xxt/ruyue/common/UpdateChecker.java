/*
 * Asks the server whether a newer app version exists and reports the answer to an UpdateCallback.
 * checkUpdate sends the installed version code and name, then compares the returned version code
 * with the installed one. When the server's code is higher, it packs the download url, version,
 * notes and flags into a BusLine for onUpdateAvailable; otherwise it calls onNoUpdate. A failed
 * request triggers onNoUpdate followed by onError.
 */
package com.alnevex.xxt.ruyue.common;

import android.content.Context;

import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.common.model.BusLine;
import com.alnevex.xxt.ruyue.data.api.ApiResultTransformer;
import com.alnevex.xxt.ruyue.data.api.ApiService;
import com.alnevex.xxt.ruyue.data.api.ApiSubscriber;
import com.alnevex.xxt.ruyue.data.api.request.BaseRequest;
import com.alnevex.xxt.ruyue.data.api.request.UpdateAppQuery;
import com.alnevex.xxt.ruyue.data.api.resultData.BaseResponse;
import com.alnevex.xxt.ruyue.data.api.resultData.VersionCheckResult;

import rx.Subscription;

public class UpdateChecker {
    /**
     * Holds the latest request. It is overwritten by each checkUpdate call and released in
     * doAfterTerminate.
     */
    private Subscription subscription;

    private ApiService versionApi;

    private UpdateCallback callback;

    /**
     * Private, so instances come only from create.
     */
    private UpdateChecker(UpdateCallback callback) {
        versionApi = App.getInstance().getApiProvider().getApiService();

        this.callback = callback;
    }

    public static UpdateChecker create(UpdateCallback callback) {
        return new UpdateChecker(callback);
    }

    public Subscription checkUpdate(final Context context) {

        UpdateAppQuery updateAppQuery = new UpdateAppQuery();
        updateAppQuery.setVersionCode(UiUtils.getVersionCode(context));
        updateAppQuery.setVersionName(UiUtils.getVersionName(context));
        BaseRequest<UpdateAppQuery> baseRequest = new BaseRequest<>(updateAppQuery);
        baseRequest.setContext(context);
        // The doAfterTerminate lambda reads the field when the stream ends, so it releases
        // whichever subscription is stored at that moment.
        subscription = versionApi.checkVersion(baseRequest)
                .compose(ApiResultTransformer.responseTransformer())
                .compose(RxUtils.applySchedulers())
                .doAfterTerminate(() -> RxUtils.unsubscribe(subscription))
                .subscribe(new ApiSubscriber<BaseResponse<VersionCheckResult>>() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onValue(BaseResponse<VersionCheckResult> baseResponse) {
                        VersionCheckResult result = baseResponse.getData();
                        // A null data payload calls neither onUpdateAvailable nor onNoUpdate.
                        if (null != result) {
                            // The server's version code is a string; a non-numeric value throws
                            // NumberFormatException inside onValue.
                            if (Integer.valueOf(result.getVersionCode()) > UiUtils.getVersionCode(context)) {
                                // A server code of "25" against an installed 24 builds the
                                // BusLine; "24" or lower falls through to onNoUpdate.
                                BusLine busLine = new BusLine();
                                busLine.url = result.getSoftUrl();
                                busLine.versionCode = Integer.valueOf(result.getVersionCode());
                                // Joins the name and the code without a separator, so "2.1" and
                                // "25" give "2.125".
                                busLine.versionName = result.getVersionName() + result.getVersionCode();
                                busLine.updateInfo = UiUtils.unescapeNewlines(result.getUpdateInfo());
                                // Any non-zero value of bgDown or mastUpdate turns into true.
                                busLine.backgroundDownload = result.getBgDown() != 0;
                                busLine.forceUpdate = result.getMastUpdate() != 0;
                                if (callback != null) {
                                    callback.onUpdateAvailable(busLine);
                                }
                            } else if (callback != null) {
                                callback.onNoUpdate();
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (callback != null) {
                            callback.onRequestFinished();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (callback != null) {
                            callback.onNoUpdate();
                            callback.onError(e);
                        }
                    }
                });
        return subscription;
    }

    public interface UpdateCallback {
        void onUpdateAvailable(BusLine updateInfo);

        void onError(Throwable e);

        void onRequestFinished();

        void onNoUpdate();
    }
}
