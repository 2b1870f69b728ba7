/*
 * Shows the editable fields of one bus alert and sends taps either to the presenter or to selector
 * fragments. Views are bound from the data-binding layout in onCreateView. onActivityCreated then
 * builds the presenter, which reads the same arguments, attaches the click handlers and calls
 * start() to fill the fields. Each selector is opened with hideAndAddFragment, seeded from the
 * presenter's current model, and this fragment sets its subtitle again when shown. Outcomes come
 * back as view callbacks, and success ends the activity with result code 66 and the list position.
 */
package com.alnevex.xxt.ruyue.view.alert;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.common.UiUtils;
import com.alnevex.xxt.ruyue.databinding.RemindSettingBinding;
import com.alnevex.xxt.ruyue.view.BaseFragment;
import com.alnevex.xxt.ruyue.view.alert.alertgap.AlertGapFragment;
import com.alnevex.xxt.ruyue.view.alert.alertrepeat.AlertRepeatFragment;
import com.alnevex.xxt.ruyue.view.alert.alerttime.TimeSelectFragment;
import com.alnevex.xxt.ruyue.view.alert.stationselect.StationSelectFragment;
import com.alnevex.xxt.ruyue.view.bus.AlertActivity;
import com.alnevex.xxt.ruyue.viewmodel.bus.AlertModel;

public class AlertSettingFragment extends BaseFragment implements AlertSettingContract.AlertSettingView {

    /**
     * AlertSettingActivity uses this tag when it adds the fragment.
     */
    public static final String FRAGMENT_TAG = AlertSettingFragment.class.getName();

    private TextView routeNameView;
    private TextView stationNameView;
    private TextView gapView;
    private TextView repeatView;
    private TextView timeView;

    private LinearLayout stationLayout;
    private RelativeLayout timeLayout;
    private RelativeLayout gapLayout;
    private RelativeLayout repeatLayout;
    private LinearLayout saveLayout;

    private AlertSettingContract.AlertSettingPresenter presenter;
    /**
     * List position of the alert, returned to the caller with each success result.
     */
    private int mPosition;


    /**
     * The argument keys match those AlertSettingPresenterImpl reads in its constructor.
     */
    public static AlertSettingFragment newInstance (AlertModel model, int position) {
        AlertSettingFragment f = new AlertSettingFragment();
        Bundle b = new Bundle();
        b.putParcelable("alert_model", model);
        b.putInt("update_position", position);
        f.setArguments(b);
        return f;
    }


    @Override
    public void onCreate (@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu would not be called, and it is what wires up the
        // submit action.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView (LayoutInflater inflater,
                              @Nullable ViewGroup container,
                              @Nullable Bundle savedInstanceState) {
        RemindSettingBinding remindSettingBinding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_remind_setting,
                container,
                false);
        // getInt falls back to 0 when the key is absent.
        mPosition = getArguments().getInt("update_position");
        routeNameView = remindSettingBinding.titleText;
        stationNameView = remindSettingBinding.stationText;

        stationLayout = remindSettingBinding.changeStationLayout;
        timeLayout = remindSettingBinding.remindTimeLayout;
        gapLayout = remindSettingBinding.remindDistanceLayout;
        repeatLayout = remindSettingBinding.remindRepeatNumberLayout;
        saveLayout = remindSettingBinding.deleteRemindLayout;

        gapView = remindSettingBinding.gapText;
        repeatView = remindSettingBinding.repeatText;
        timeView = remindSettingBinding.timeText;

        return remindSettingBinding.getRoot();
    }

    @Override
    public void onActivityCreated (@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Created here, not in onCreate, because start() below writes into the views bound in
        // onCreateView.
        presenter = new AlertSettingPresenterImpl(AlertSettingFragment.this);

        stationLayout.setOnClickListener((v) -> {
            // Looks the selector up by class name. If it is present, the tap pops the back stack
            // instead of adding another selector.
            StationSelectFragment f = (StationSelectFragment) activity.findFragmentByTag(StationSelectFragment.class.getName());
            if (null != f) {
                activity.popBackStack();
            } else {
                // Seeds the selector with the route, direction and station id from the shared
                // model, and passes an empty end value.
                activity.hideAndAddFragment(StationSelectFragment.newInstanceWithStation(presenter.getModel().routeId,
                        presenter.getModel().name,
                        "",
                        presenter.getModel().direction,
                        presenter.getModel().stationId),
                        AlertSettingFragment.this,
                        StationSelectFragment.TAG);
            }
        });


        timeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                // Opens the time picker preset with the model's current start and end times.
                activity.hideAndAddFragment(TimeSelectFragment.newInstance(presenter.getModel().startTime, presenter.getModel().endTime),
                        AlertSettingFragment.this,
                        TimeSelectFragment.FRAGMENT_TAG);
            }
        });

        gapLayout.setOnClickListener((v) -> {
            // number is the station's 1-based order on the route, so 1 leaves no earlier stops to
            // count.
            if (presenter.getModel().number == 1) {
                showToast("已是始发站");
            } else {
                // The second argument is the count of stations before this one; for example, order
                // 5 gives 4.
                activity.hideAndAddFragment(AlertGapFragment.newInstance(presenter.getModel().stopCount,
                                presenter.getModel().number - 1),
                        AlertSettingFragment.this,
                        AlertGapFragment.FRAGMENT_TAG);
            }
        });
        repeatLayout.setOnClickListener((v) -> {
            activity.hideAndAddFragment(AlertRepeatFragment.newInstance(presenter.getModel().timeSlot),
                    AlertSettingFragment.this,
                    AlertRepeatFragment.FRAGMENT_TAG);
        });

        // presenter.save() sends a delete request for this alert through AlertManager.
        saveLayout.setOnClickListener((v) -> {
            presenter.save();
        });


        setSubtitle("提醒设置", 2);

        presenter.start();
        // A negative update position hides the row bound from deleteRemindLayout.
        if (getArguments().getInt("update_position") < 0)
            saveLayout.setVisibility(View.GONE);
    }


    @Override
    public void onHiddenChanged (boolean hidden) {
        super.onHiddenChanged(hidden);

        // Selectors hide this fragment, so the subtitle is set again each time it becomes visible.
        if (!hidden) {
            setSubtitle("提醒设置", 2);
        }
    }

    @Override
    public void onDestroy () {
        // Asks the presenter to release its request subscriptions before the fragment goes.
        presenter.stop();
        super.onDestroy();
    }

    @Override
    public void onResume () {
        super.onResume();
    }

    @Override
    public void showRouteName (String name) {
        routeNameView.setText(name);
    }

    @Override
    public void onCreateOptionsMenu (Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.remind_menu, menu);
        // The submit click is set on the first menu item's action view, not handled in
        // onOptionsItemSelected.
        menu.getItem(0).getActionView().setOnClickListener((v) -> presenter.submit());
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void showStationName (String name) {
        stationNameView.setText(name);
    }

    @Override
    public void showTimeRange (String start, String end) {
        // Both ends must be non-empty. Times arrive as HH:mm:ss and are shown as HH:mm; for
        // example, "07:30:00" and "09:00:00" become "07:30-09:00".
        if (!"".equals(start) && !"".equals(end)) {
            StringBuilder sb = new StringBuilder();
            sb.append(UiUtils.reformatDate(start, "HH:mm:ss", "HH:mm"));
            sb.append("-");
            sb.append(UiUtils.reformatDate(end, "HH:mm:ss", "HH:mm"));
            timeView.setText(sb.toString());
        } else
            timeView.setText("");
    }


    @Override
    public void showGap (int gap) {

        // A gap of 0 is the unset value that submit() rejects, so it shows blank; 3 shows as "3"
        // followed by the stop suffix.
        if (gap == 0)
            gapView.setText("");
        else
            gapView.setText(gap + "个站");
    }

    @Override
    public void showRepeat (String days) {
        repeatView.setText(AlertModel.formatWeekDays(days));
    }

    @Override
    public void onEditSuccess () {
        // Returns result code 66 with the position, so the caller that used startForUpdate can
        // tell which list entry changed.
        activity.setResult(66, new Intent().putExtra("update_position", mPosition));
        finish();
    }

    @Override
    public void onBeforeSubmit () {

    }

    @Override
    public void navigateToAlertList () {
        // Reached after an alert is added; it opens the alert list screen.
        AlertActivity.start(activity);
    }

    @Override
    public void showEditError (String msg) {
        showToast(msg);
    }

    @Override
    public void showAlertRequestError (Throwable throwable) {
        showError(throwable);
    }

    @Override
    public void onSaveSuccess () {
        // Sets the same result code and position as onEditSuccess.
        activity.setResult(66, new Intent().putExtra("update_position", mPosition));
        finish();
    }

    @Override
    public void showSaveError (String msg) {
        showToast(msg);
    }

    @Override
    public void showLoginRequired () {
        showToast("用户需要登录");
    }


    /**
     * Returns null until onActivityCreated has built the presenter.
     */
    public AlertSettingContract.AlertSettingPresenter getPresenter () {
        return presenter;
    }


}
