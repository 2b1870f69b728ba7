/*
 * Success screen that closes itself after a short countdown. onActivityCreated starts an
 * UpdateCountdownPresenter, which reads getCountdownSeconds and reports each tick. At zero the
 * fragment sets the activity result to RESULT_SYSTEM_UPDATE_SUCCESS and finishes.
 */
package com.alnevex.xxt.ruyue.login.view.systemUpdate;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.login.view.LoginActivity;
import com.alnevex.xxt.ruyue.view.BaseFragment;

public class SystemUpdateSuccessFragment extends BaseFragment implements UpdateContract.View {
    private UpdateContract.Presenter presenter;

    public static SystemUpdateSuccessFragment newInstance() {
        return new SystemUpdateSuccessFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_system_update_success, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new UpdateCountdownPresenter(this);
        presenter.start();
    }

    @Override
    public void onDestroy() {
        // Stopping first ends the countdown, so no tick calls finish after destruction.
        presenter.stop();
        super.onDestroy();
    }

    @Override
    public int getCountdownSeconds() {
        return 2;
    }

    @Override
    public void onCountdownTick(int seconds) {
        // With 2 seconds the ticks are 2, 1, 0; only 0 acts, so the result is set just before
        // finish, about two seconds after start.
        if (seconds <= 0) {
            activity.setResult(LoginActivity.RESULT_SYSTEM_UPDATE_SUCCESS);
            finish();
        }
    }
}
