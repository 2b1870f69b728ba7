/*
 * Pairs this screen's view with a presenter exposing submit alongside Lifecycle start and stop.
 */
package com.alnevex.xxt.ruyue.view.information.comment.others;

import com.alnevex.xxt.ruyue.view.BaseView;

public interface OthersContract {

    interface Presenter extends BaseView.Lifecycle {
        void submit();
    }

    interface View extends BaseView.ActivityView<Presenter> {
    }
}
