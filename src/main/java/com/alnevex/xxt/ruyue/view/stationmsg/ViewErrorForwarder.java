package com.alnevex.xxt.ruyue.view.stationmsg;

import com.alnevex.xxt.ruyue.view.stationmsg.StationMsgContract.StationView;

import rx.functions.Action1;

/**
 * Forwards any stream error to the view's predict-time error handler, so it fits only the
 * predict-time request.
 */
final class ViewErrorForwarder implements Action1<Object> {
    private final StationView view;

    private ViewErrorForwarder(StationView view) {
        this.view = view;
    }

    static Action1<Object> create(StationView view) {
        return new ViewErrorForwarder(view);
    }

    @Override
    public void call(Object throwable) {
        // The cast assumes the value passed in is always a Throwable.
        this.view.onPredictTimeError((Throwable) throwable);
    }
}
