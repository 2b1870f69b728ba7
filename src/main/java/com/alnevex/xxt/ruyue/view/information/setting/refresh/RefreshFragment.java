/*
 * Shows the refresh setting screen, where the user picks manual refresh or automatic refresh at
 * 10, 15 or 30 seconds. onCreateView only binds views to fields. onActivityCreated creates the
 * presenter and wires the listeners, then restores the stored interval by running the same click
 * paths a tap would. Every tap goes through one shared click listener. That listener first has the
 * presenter store the choice, then updates the two switches, the interval row and the selection
 * dots.
 */
package com.alnevex.xxt.ruyue.view.information.setting.refresh;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.databinding.FragmentRefreshBinding;
import com.alnevex.xxt.ruyue.data.preference.AppConfigManager;
import com.alnevex.xxt.ruyue.view.BaseFragment;

public class RefreshFragment extends BaseFragment implements RefreshContract.RefreshView {

    public static final String TAG = RefreshFragment.class.getName();
    private RefreshContract.RefreshPresenter presenter;
    private SwitchCompat autoRefreshSwitch;
    private LinearLayout fifteenSecondLayout;
    private LinearLayout tenSecondLayout;
    private LinearLayout thirtySecondLayout;
    private SwitchCompat refreshSwitch;
    private View fifteenSecondIndicator;
    private View thirtySecondIndicator;
    private View tenSecondIndicator;
    private TextView firstIntervalLabel, secondIntervalLabel, thirdIntervalLabel;
    private LinearLayout refreshIntervalLayout;
    private RelativeLayout autoRefreshSwitchLayout;
    private RelativeLayout refreshSwitchLayout;


    public static RefreshFragment newInstance() {
        return new RefreshFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentRefreshBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_refresh, container, false);

        tenSecondLayout = binding.layoutTenSecond;
        fifteenSecondLayout = binding.layoutFifteenSecond;
        thirtySecondLayout = binding.layoutThirtySecond;

        // The fields take the other binding's switch: autoRefreshSwitch holds the layout's
        // refreshSwitch and is the one checked for manual refresh, while refreshSwitch holds
        // autoRefreshSwitch and is checked for automatic refresh.
        autoRefreshSwitch = binding.refreshSwitch;
        refreshSwitch = binding.autoRefreshSwitch;

        tenSecondIndicator = binding.selectDot1;
        fifteenSecondIndicator = binding.selectDot2;
        thirtySecondIndicator = binding.selectDot3;

        secondIntervalLabel = binding.tenSecondText;
        firstIntervalLabel = binding.fifteenSecondText;
        thirdIntervalLabel = binding.thirtySecondText;

        refreshIntervalLayout = binding.refreshTimeLayout;

        refreshSwitchLayout = binding.refreshSwitchLayout;
        autoRefreshSwitchLayout = binding.autoRefreshSwitchLayout;

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setSubtitle("设置刷新",2);

        // The presenter and the listeners must exist before the restore below, because callOnClick
        // runs clickListener, which calls the presenter.
        presenter = new RefreshPresenterImpl(this);

        refreshSwitchLayout.setOnClickListener(clickListener);
        autoRefreshSwitchLayout.setOnClickListener(clickListener);

        // Shows the interval row only while automatic refresh is checked; the restore and the
        // click branches rely on this listener to show or hide the row when they set this switch.
        refreshSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    refreshIntervalLayout.setVisibility(View.VISIBLE);
                } else { // 手动刷新
                    refreshIntervalLayout.setVisibility(View.GONE);
                }
            }
        });

        // Taps no longer toggle the switches themselves; their checked state is set only in code,
        // and tap handling lives in clickListener, attached to the surrounding layouts above.
        autoRefreshSwitch.setClickable(false);
        refreshSwitch.setClickable(false);

        tenSecondLayout.setOnClickListener(clickListener);
        fifteenSecondLayout.setOnClickListener(clickListener);
        thirtySecondLayout.setOnClickListener(clickListener);

        // A negative stored value means manual refresh; otherwise it is the interval in
        // milliseconds. For example, 15000 matches 15 * 1000, so fifteenSecondLayout.callOnClick()
        // runs the listener, which writes 15000 back through the presenter and marks that row. Any
        // other non-negative value, such as 20000, falls to the 30 second branch and is stored as
        // 30000.
        int reflashInterval = AppConfigManager.getInstance().getRealbusReflash();
        if (reflashInterval < 0) { // 手动刷新
            autoRefreshSwitch.setChecked(true);
        } else {
            refreshSwitch.setChecked(true);
            if (reflashInterval == 10 * 1000) {
                tenSecondLayout.callOnClick();
            } else if (reflashInterval == 15 * 1000) {
                fifteenSecondLayout.callOnClick();
            } else { // 30s
                thirtySecondLayout.callOnClick();
            }
        }

        presenter.start();
    }


    /**
     * One handler serves both the interval rows and the switch rows; each branch calls the
     * presenter first, so the preference is written before the UI changes.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.layout_fifteen_second:
                    presenter.setFifteenSecondInterval();
                    selectInterval(v);
                    break;
                case R.id.layout_ten_second:
                    presenter.setTenSecondInterval();
                    selectInterval(v);
                    break;
                case R.id.layout_thirty_second:
                    presenter.setThirtySecondInterval();
                    selectInterval(v);
                    break;
                // Turning automatic refresh on resets the interval to 15 seconds through
                // fifteenSecondLayout.callOnClick(), which stores 15000 and moves the selection
                // dot.
                case R.id.sc_autorefresh_switch:
                    presenter.onAutoRefreshSelected();
                    autoRefreshSwitch.setChecked(false);
                    fifteenSecondLayout.callOnClick();
                    break;
                case R.id.rela_autorefresh_switch: {
                    presenter.onAutoRefreshSelected();
                    autoRefreshSwitch.setChecked(false);
                    refreshSwitch.setChecked(true);
                    fifteenSecondLayout.callOnClick();
                    break;
                }

                case R.id.sc_refresh_switch:
                    presenter.setManualRefresh();
                    refreshSwitch.setChecked(false);
                    break;
                // Selecting manual refresh stores -1; unchecking the automatic switch fires its
                // listener, which hides the interval row.
                case R.id.rela_refresh_switch:
                    presenter.setManualRefresh();
                    autoRefreshSwitch.setChecked(true);
                    refreshSwitch.setChecked(false);
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Keeps one interval row selected and one dot visible: clears all three, then marks the given
     * view and shows the dot matching its id. A view with any other id leaves every dot hidden.
     */
    private void selectInterval(View id) {
        fifteenSecondLayout.setSelected(false);
        tenSecondLayout.setSelected(false);
        thirtySecondLayout.setSelected(false);

        id.setSelected(true);

        tenSecondIndicator.setVisibility(View.INVISIBLE);
        fifteenSecondIndicator.setVisibility(View.INVISIBLE);
        thirtySecondIndicator.setVisibility(View.INVISIBLE);

        switch (id.getId()) {
            case R.id.layout_fifteen_second:
                fifteenSecondIndicator.setVisibility(View.VISIBLE);
                break;
            case R.id.layout_ten_second:
                tenSecondIndicator.setVisibility(View.VISIBLE);
                break;
            case R.id.layout_thirty_second:
                thirtySecondIndicator.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Stops the presenter before the fragment's own teardown.
        presenter.stop();
        super.onDestroy();
    }
}
