/*
 * Defines the ticket-list contract: the view can show a Tklist or an empty state, and the
 * presenter has only the BaseView lifecycle.
 */
package com.alnevex.xxt.ruyue.view.custombus.ticket;

import com.alnevex.xxt.ruyue.data.api.ruyuebus.model.Tklist;
import com.alnevex.xxt.ruyue.view.BaseView;

public interface TicketListContract {
    interface View2 extends BaseView.ActivityView<Presenter> {
        void showTicketList(Tklist tklist);
        void showEmptyState();                      //显示空状态
    }

    interface Presenter extends BaseView.Lifecycle {

    }
}
