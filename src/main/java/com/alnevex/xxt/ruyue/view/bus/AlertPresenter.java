/*
 * Presenter for the alert list screen: it forwards list loads and alert toggles to the
 * AlertManager singleton and maps each AlertManager callback onto a view method. It holds two
 * subscriptions, one for the list load and one for a single toggle, and each acts as a busy flag:
 * while one is live, a new request of that kind is dropped. Each request clears its own
 * subscription in its finish callback. stop clears both, so nothing reaches the view after the
 * screen stops.
 */
package com.alnevex.xxt.ruyue.view.bus;

import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.common.AlertManager;
import com.alnevex.xxt.ruyue.common.RxUtils;
import com.alnevex.xxt.ruyue.data.api.BusApi;
import com.alnevex.xxt.ruyue.viewmodel.bus.AlertModel;

import rx.Subscription;

import java.util.List;

public final class AlertPresenter implements AlertContract.AlertPresenter {

    private AlertContract.AlertView view;
    private BusApi api = App.getInstance().getApiProvider().getBusApi();

    /**
     * Live only while a list load runs; null or unsubscribed means a new load may start.
     */
    private Subscription alertsSubscription;
    /**
     * Plays the same role for toggles, so only one toggle can be in flight at a time across all
     * rows.
     */
    private Subscription toggleSubscription;

    public AlertPresenter(AlertContract.AlertView view) {
        this.view = view;

    }

    @Override
    public void start() {
        loadAlerts(true);
    }

    @Override
    public void stop() {
        cancelSubscriptions();
        RxUtils.unsubscribe(toggleSubscription);
        toggleSubscription = null;
    }

    private void cancelSubscriptions() {
        RxUtils.unsubscribe(alertsSubscription);
        alertsSubscription = null;
    }

    @Override
    public void loadAlerts(boolean forceUpdate) {
        // Returns without touching the view while a load is still live, so repeated calls never
        // start parallel fetches.
        if (alertsSubscription != null && !alertsSubscription.isUnsubscribed()) {
            return;
        }

        view.showLoading();
        alertsSubscription = AlertManager
                .getInstance()
                .fetchAlerts(view.getContext(), forceUpdate, new AlertManager.AlertCallback() {
                    @Override
                    public void onAlertsLoaded(List<AlertModel> alerts) {
                        view.showAlerts(alerts);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showLoadError(e);
                    }

                    @Override
                    public void fail(String error) {
                        view.showLoadError(new Exception(error));
                    }

                    @Override
                    public void onRequestStart() {
                        view.showLoading();
                    }

                    @Override
                    public void onNotLoggedIn() {
                        view.showLoginPrompt();
                    }

                    @Override
                    public void onRequestFinished() {
                        // When the request finishes, the view is asked for its empty state and the
                        // subscription is cleared, which reopens the guard above for the next
                        // loadAlerts.
                        view.showEmptyState();
                        cancelSubscriptions();
                    }
                });
    }

    @Override
    public void updateAlert(final boolean enabled, final AlertModel alert, final int position) {
        if (toggleSubscription != null && !toggleSubscription.isUnsubscribed()) {
            return;
        }

        // The switch is flipped on the model before the request so the row shows the new state at
        // once; onError, fail and onNotLoggedIn each invert it again. Example: the user turns an
        // alert on and enabled becomes true; if onError fires, it goes back to false and the row
        // at that position is told of the error.
        alert.enabled = enabled;
        toggleSubscription = AlertManager
                .getInstance()
                .updateAlert(view.getContext(), position, alert, new AlertManager.AlertCallback() {
                    @Override
                    public void onAlertsLoaded(List<AlertModel> alerts) {
                        view.showAlerts(alerts);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 失败时恢复原来的开关状态
                        alert.enabled = !alert.enabled;
                        view.showAlertError(e,position);
                    }

                    @Override
                    public void fail(String error) {
                        alert.enabled = !alert.enabled;
                        view.showAlertError(new Exception(error), position);
                    }

                    @Override
                    public void onRequestStart() {
                    }

                    @Override
                    public void onNotLoggedIn() {
                        // Not being logged in also counts as a failure, so the switch is restored
                        // before the login prompt.
                        alert.enabled = !alert.enabled;
                        view.showLoginPrompt();
                    }

                    @Override
                    public void onRequestFinished() {
                        // Clearing the field here lets the next updateAlert pass its guard.
                        RxUtils.unsubscribe(toggleSubscription);
                        toggleSubscription=null;
                    }
                });
    }

}
