/*
 * Stores the refresh choice through putRealbusReflash: -1 for manual refresh, otherwise the
 * interval in milliseconds, so 10, 15 or 30 seconds become 10000, 15000 or 30000. Each setter
 * edits and applies at once; start, stop and onAutoRefreshSelected do nothing.
 */
package com.alnevex.xxt.ruyue.view.information.setting.refresh;

import com.alnevex.xxt.ruyue.data.preference.AppConfigManager;

public final class RefreshPresenterImpl implements RefreshContract.RefreshPresenter {


    public RefreshPresenterImpl(RefreshContract.RefreshView view) {

    }


    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }


    @Override
    public void setManualRefresh() {
        AppConfigManager.getInstance().edit().putRealbusReflash(-1).apply();
    }

    @Override
    public void onAutoRefreshSelected() {

    }

    @Override
    public void setTenSecondInterval() {
        AppConfigManager.getInstance().edit().putRealbusReflash(10*1000).apply();
    }

    @Override
    public void setFifteenSecondInterval() {
        AppConfigManager.getInstance().edit().putRealbusReflash(15*1000).apply();
    }

    @Override
    public void setThirtySecondInterval() {
        AppConfigManager.getInstance().edit().putRealbusReflash(30*1000).apply();
    }
}
