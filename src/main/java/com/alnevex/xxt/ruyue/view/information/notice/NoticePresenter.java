/*
 * Presenter for the notice screen whose constructor and lifecycle methods currently do nothing.
 */
package com.alnevex.xxt.ruyue.view.information.notice;

public final class NoticePresenter implements NoticeContract.NoticePresenterApi {


    public NoticePresenter(NoticeContract.NoticeView view) {
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }
}
