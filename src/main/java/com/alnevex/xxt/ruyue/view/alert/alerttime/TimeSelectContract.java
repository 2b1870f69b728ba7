/*
 * Declares what the time-range view and its presenter call on each other: the presenter opens the
 * start and end pickers, and the view receives the picked times.
 */
package com.alnevex.xxt.ruyue.view.alert.alerttime;

import android.os.Bundle;
import com.alnevex.xxt.ruyue.view.BaseView;

import java.util.Date;

public interface TimeSelectContract {
    interface View2 extends BaseView.ActivityView<Presenter> {
        Bundle getArguments();

        void setStartTime(Date date);
        void setEndTime(Date date);
    }

    interface Presenter extends BaseView.Lifecycle {
        void showStartPicker();
        void showEndPicker();
    }
}
