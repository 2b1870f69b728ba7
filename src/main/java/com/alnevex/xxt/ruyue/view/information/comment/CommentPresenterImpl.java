/*
 * Opens one feedback screen for each category, using the view only as its Context source.
 */
package com.alnevex.xxt.ruyue.view.information.comment;

import com.alnevex.xxt.ruyue.view.information.comment.interfacefunction.InterfaceFunctionActivity;
import com.alnevex.xxt.ruyue.view.information.comment.newrequire.NewRequireActivity;
import com.alnevex.xxt.ruyue.view.information.comment.others.OthersActivity;
import com.alnevex.xxt.ruyue.view.information.comment.positionlocation.PositionLocationActivity;

public final class CommentPresenterImpl implements CommentContract.CommentPresenter {
    private CommentContract.CommentView view;

    public CommentPresenterImpl(CommentContract.CommentView view) {
        this.view = view;
    }

    /**
     * The presenter holds no requests or state, so start and stop have nothing to do.
     */
    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void openPositionLocation() {
        // Each open method starts its activity directly, with no login check or result code.
        PositionLocationActivity.start(view.getContext());
    }

    @Override
    public void openInterfaceFunction() {
        InterfaceFunctionActivity.launch(view.getContext());
    }

    @Override
    public void openNewRequire() {
        NewRequireActivity.launch(view.getContext());
    }

    @Override
    public void openOthers() {
        OthersActivity.launch(view.getContext());
    }
}
