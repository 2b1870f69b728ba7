/*
 * Declares the view and presenter pair for this screen; the presenter adds submit and one call per
 * category choice to the start and stop of BaseView.Lifecycle.
 */
package com.alnevex.xxt.ruyue.view.information.comment.interfacefunction;

import com.alnevex.xxt.ruyue.view.BaseView;

public interface InterfaceFunctionContract {

    interface Presenter extends BaseView.Lifecycle {
        void submit();

        void selectGoodLook();

        void selectHardUse();

        void selectHardOperate();
    }

    interface View extends BaseView.ActivityView<Presenter> {
    }
}
