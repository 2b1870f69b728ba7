/*
 * Defines the ticket-selection contract: the view shows a route's boarding stations and the
 * bookable days, and the presenter has only the BaseView lifecycle.
 */
package com.alnevex.xxt.ruyue.view.custombus.ticket;

import com.alnevex.xxt.ruyue.data.api.ruyuebus.resultdata.GetRouteUpStaionResult;
import com.alnevex.xxt.ruyue.view.BaseView;
import com.alnevex.xxt.ruyue.widget.calendar.Day;

import java.util.List;

public interface TicketSelectContract {
    interface View2 extends BaseView.ActivityView<Presenter> {
        void showRouteUpStations(List<GetRouteUpStaionResult> upStaionResults);
        void showAvailableDays(List<Day> days);                                     //显示可选的日期
    }

    interface Presenter extends BaseView.Lifecycle {

    }
}
