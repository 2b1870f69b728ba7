/*
 * Turns the Rx callbacks for BusLine into download hooks: each onNext records the latest info and
 * reports progress, completion reports success with the last info, and an error passes on its
 * message.
 */
package com.alnevex.xxt.ruyue.download;

import com.alnevex.xxt.ruyue.common.AppLog;

import rx.Subscriber;

public abstract class DownloadObserver extends Subscriber<BusLine>{
    protected BusLine currentInfo;

    @Override
    public void onNext(BusLine o) {
        handleInfo(o);
    }

    public void handleInfo(BusLine downloadInfo){
        currentInfo = downloadInfo;
        AppLog.debugTagged("DownLoadObserver",downloadInfo.downloadedLength+"");
        onProgress(currentInfo);
    }

    @Override
    public void onCompleted() {
        onSuccess(currentInfo);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        onError(e.getMessage());
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs before any onNext, so this receives null unless the observer is reused.
        onPrepare(currentInfo);
    }

    /**准备下载*/
    public abstract void onPrepare(BusLine info);

    /**下载成功*/
    public abstract void onSuccess(BusLine info);

    /**下载中，更新 progress*/
    public abstract void onProgress(BusLine info);

    /**下载错误*/
    public abstract void onError(String msg);
}
