/*
 * Declares the two sides of the alert settings screen. The view shows each field and reports
 * outcomes. The presenter holds the AlertModel, takes edits through its setters and runs the
 * submit and save requests.
 */
package com.alnevex.xxt.ruyue.view.alert;

import android.os.Bundle;
import com.alnevex.xxt.ruyue.view.BaseView;
import com.alnevex.xxt.ruyue.viewmodel.bus.AlertModel;

public interface AlertSettingContract {
    interface AlertSettingView extends BaseView.ActivityView<AlertSettingPresenter> {
        /**
         * The presenter reads the alert model and the update position from these arguments when it
         * is constructed.
         */
        Bundle getArguments();

        void showRouteName (String name);

        void showStationName (String name);

        void showGap (int gap);

        void showRepeat (String repeat);

        void showTimeRange (String start, String end);

        void onEditSuccess ();

        void onSaveSuccess ();

        void showEditError (String msg);

        void showSaveError (String msg);

        void onBeforeSubmit ();

        void showAlertRequestError (Throwable throwable);

        void showLoginRequired ();

        void navigateToAlertList ();

    }


    interface AlertSettingPresenter extends BaseView.Lifecycle {

        void setGap (int gap);

        void setRepeatDays (String days);

        void setStationInfo (String stationName, String stationId);

        void setStationOrder (int order);

        void setDirection (String direction);

        void setTimeRange (String start, String end);

        void submit ();

        void save ();

        /**
         * Returns the model being edited, which the setters change in place.
         */
        AlertModel getModel ();
    }
}
