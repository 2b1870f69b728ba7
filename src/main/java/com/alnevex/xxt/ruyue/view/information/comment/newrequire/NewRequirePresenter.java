/*
 * Presenter whose constructor ignores the view and whose submit, start and stop bodies are empty.
 */
package com.alnevex.xxt.ruyue.view.information.comment.newrequire;

public final class NewRequirePresenter implements NewRequireContract.Presenter {

    public NewRequirePresenter(NewRequireContract.View view) {
    }

    @Override
    public void submit() {
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }
}
