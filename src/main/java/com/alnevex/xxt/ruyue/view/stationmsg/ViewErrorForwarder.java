/*
 * Forwards every error it receives to the view's onPredictTimeError. The presenter passes it as
 * the error handler of the predicted-times subscription.
 */
package com.alnevex.xxt.ruyue.view.stationmsg;

import com.alnevex.xxt.ruyue.view.stationmsg.StationMsgContract.StationView;

import rx.functions.Action1;

final class ViewErrorForwarder implements Action1<Throwable> {
    private final StationView view;

    private ViewErrorForwarder(StationView view) {
        this.view = view;
    }

    static Action1<Throwable> create(StationView view) {
        return new ViewErrorForwarder(view);
    }

    @Override
    public void call(Throwable throwable) {
        this.view.onPredictTimeError(throwable);
    }
}
