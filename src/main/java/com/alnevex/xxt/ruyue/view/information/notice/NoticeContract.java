/*
 * Declares the view and presenter contract for the notice screen; both interfaces add nothing to
 * their base types.
 */
package com.alnevex.xxt.ruyue.view.information.notice;

import com.alnevex.xxt.ruyue.view.BaseView;

public interface NoticeContract {
    interface NoticeView extends BaseView.ActivityView<NoticePresenterApi> {

    }

    interface NoticePresenterApi extends BaseView.Lifecycle {
    }
}
