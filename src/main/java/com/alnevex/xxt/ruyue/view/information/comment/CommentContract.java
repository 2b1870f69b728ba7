/*
 * Pairs a feedback view with a presenter that has one action for each of the four feedback
 * categories.
 */
package com.alnevex.xxt.ruyue.view.information.comment;

import com.alnevex.xxt.ruyue.view.BaseView;

public interface CommentContract {
    interface CommentPresenter extends BaseView.Lifecycle {
        void openPositionLocation();

        void openInterfaceFunction();

        void openNewRequire();

        void openOthers();
    }

    interface CommentView extends BaseView.ActivityView<CommentPresenter> {
    }
}
