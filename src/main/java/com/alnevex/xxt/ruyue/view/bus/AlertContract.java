/*
 * Couples an alert presenter, which loads alerts with an optional forced refresh and enables or
 * disables one alert, to the view it drives through loading, list, empty, error, per-position
 * removal and login-prompt callbacks.
 */
package com.alnevex.xxt.ruyue.view.bus;

import com.alnevex.xxt.ruyue.view.BaseView;
import com.alnevex.xxt.ruyue.viewmodel.bus.AlertModel;

import java.util.List;

public interface AlertContract {

    interface AlertPresenter extends BaseView.Lifecycle {
        void loadAlerts(boolean forceUpdate);

        void updateAlert(boolean enable, AlertModel model, int hideAlertCount);
    }

    interface AlertView extends BaseView.ActivityView<AlertPresenter> {
        void showLoading();

        void showAlerts(List<AlertModel> models);

        void hideLoading();

        void showEmptyState();

        void showLoadError(Throwable error);

        void removeAlertAt(int position);

        void showLoginPrompt();

        void showAlertError(Throwable error, int position);
    }
}
