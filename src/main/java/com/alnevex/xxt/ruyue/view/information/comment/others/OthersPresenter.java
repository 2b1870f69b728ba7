/*
 * Presenter whose constructor discards the view and whose start, stop and submit bodies are empty.
 */
package com.alnevex.xxt.ruyue.view.information.comment.others;

public final class OthersPresenter implements OthersContract.Presenter {

    public OthersPresenter(OthersContract.View view) {
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void submit() {
    }

}
