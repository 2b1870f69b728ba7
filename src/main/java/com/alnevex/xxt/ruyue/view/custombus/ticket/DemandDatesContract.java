/*
 * Declares an empty view and presenter pair that adds nothing beyond the BaseView activity-view
 * and lifecycle contracts.
 */
package com.alnevex.xxt.ruyue.view.custombus.ticket;

import com.alnevex.xxt.ruyue.view.BaseView;

public class DemandDatesContract {
    interface View2 extends BaseView.ActivityView<Presenter> {

    }

    interface Presenter extends BaseView.Lifecycle {

    }
}
