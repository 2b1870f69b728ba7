/*
 * Lets the presenter push a picked time to the form view; the presenter adds only lifecycle
 * methods.
 */
package com.alnevex.xxt.ruyue.view.custombus.demand.diydemand;

import com.alnevex.xxt.ruyue.view.BaseView;

import java.util.Date;

public interface DiyDemandContract {

    interface View2 extends BaseView.ActivityView<Presenter> {

        void setTime(Date date);
    }

    interface Presenter extends BaseView.Lifecycle {

    }
}
