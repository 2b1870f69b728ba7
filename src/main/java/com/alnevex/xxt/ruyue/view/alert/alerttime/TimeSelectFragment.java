/*
 * Shows a start and an end reminder time, lets the user change each one through pickers run by
 * TimeSelectPresenter, and on confirm sends the range to the alert settings screen. The arguments
 * from newInstance hold both times as HH:mm:ss text. onCreateView shows them as HH:mm and parses
 * them into startTime and endTime. The presenter, created in onActivityCreated, calls setStartTime
 * and setEndTime after a pick; these update both the label and the Date that the confirm action
 * reads. The confirm action rejects an end earlier than the start and otherwise passes both times
 * back as HH:mm:ss.
 */
package com.alnevex.xxt.ruyue.view.alert.alerttime;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.common.UiUtils;
import com.alnevex.xxt.ruyue.databinding.TimeSelectBinding;
import com.alnevex.xxt.ruyue.view.BaseFragment;
import com.alnevex.xxt.ruyue.view.alert.AlertSettingFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeSelectFragment extends BaseFragment implements TimeSelectContract.View2 {
    private RelativeLayout startLayout, endLayout;
    private TextView startTimeText, endTimeText;
    /**
     * Parsed or picked times; each may stay null if its argument fails to parse.
     */
    private Date startTime, endTime;
    public static final String FRAGMENT_TAG = TimeSelectFragment.class.getName();
    public static String ARG_START_TIME = "start_time";
    public static String ARG_END_TIME = "end_time";

    /**
     * Raw argument text, sent back unchanged by the confirm action when the matching Date is null.
     */
    private String startTimeArg;
    private String endTimeArg;

    private TimeSelectContract.Presenter presenter;

    public TimeSelectFragment() {
    }

    public static TimeSelectFragment newInstance(String startTime, String endTime) {
        TimeSelectFragment timeSelectFragment = new TimeSelectFragment();
        Bundle args = new Bundle();
        args.putString(ARG_START_TIME, startTime);
        args.putString(ARG_END_TIME, endTime);
        timeSelectFragment.setArguments(args);
        return timeSelectFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        TimeSelectBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_time_select, container, false);
        startLayout = binding.rlySelectTimeStart;
        endLayout = binding.rlySelectTimeEnd;
        startTimeText = binding.tvSettingTimeStart;
        startTimeArg = getArguments().getString(ARG_START_TIME);
        endTimeArg = getArguments().getString(ARG_END_TIME);
        // The label shows the argument rewritten by UiUtils from HH:mm:ss to HH:mm format.
        startTimeText.setText(UiUtils.reformatDate(startTimeArg, "HH:mm:ss", "HH:mm"));
        endTimeText = binding.tvSettingTimeEnd;
        endTimeText.setText(UiUtils.reformatDate(endTimeArg, "HH:mm:ss", "HH:mm"));
        // Both parses share one try block, so a bad start string also leaves endTime null. Parsing
        // time-only text gives both dates the same default day, so the confirm check compares
        // times of day only.
        try {
            startTime = new SimpleDateFormat("HH:mm:ss", Locale.CHINA).parse(startTimeArg);
            endTime = new SimpleDateFormat("HH:mm:ss", Locale.CHINA).parse(endTimeArg);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return binding.getRoot();
    }

    /**
     * Do the Fragment initialization work
     *
     * @param savedInstanceState {@link Bundle} savedInstanceState
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setSubtitle("提醒时间", 2);
        // Created here, after onCreateView, with this fragment as its view; the presenter reads
        // the same arguments in its constructor, and onDestroy calls stop on it.
        presenter = new TimeSelectPresenter(this);
        startLayout.setOnClickListener(onTimeClickListener);
        endLayout.setOnClickListener(onTimeClickListener);
        presenter.start();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.remind_menu, menu);
        MenuItem item = menu.getItem(0);
        item.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With both times set, an end before the start shows a toast and keeps the screen
                // open. For example, start 22:00 and end 06:00 fall on the same day and are
                // rejected, so a range cannot cross midnight; equal times pass.
                if (startTime != null && endTime != null) {
                    if (endTime.before(startTime)) {
                        showToast("开始时间晚于结束时间");
                    } else {
                        AlertSettingFragment alertSettingFragment = (AlertSettingFragment) activity.findFragmentByTag(AlertSettingFragment.class.getName());
                        if (alertSettingFragment != null) {
                            // Both dates are non-null in this branch, so each one is formatted
                            // back to HH:mm:ss; the screen is popped whether or not the settings
                            // fragment is found.
                            alertSettingFragment.getPresenter().setTimeRange(startTime == null ? startTimeArg : UiUtils.formatDate(startTime, "HH:mm:ss"), endTime == null ? endTimeArg : UiUtils.formatDate(endTime, "HH:mm:ss"));
                            activity.popBackStack();
                        } else {
                            activity.popBackStack();
                        }
                    }
                } else {
                    // When either time is null, that side falls back to its raw argument text
                    // while the other side is still formatted from its Date.
                    AlertSettingFragment alertSettingFragment = (AlertSettingFragment) activity.findFragmentByTag(AlertSettingFragment.class.getName());
                    if (alertSettingFragment != null) {
                        alertSettingFragment.getPresenter().setTimeRange(startTime == null ? startTimeArg : UiUtils.formatDate(startTime, "HH:mm:ss"), endTime == null ? endTimeArg : UiUtils.formatDate(endTime, "HH:mm:ss"));
                        activity.popBackStack();
                    } else {
                        activity.popBackStack();
                    }
                }
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDestroy() {
        presenter.stop();
        super.onDestroy();
    }

    @Override
    public void setStartTime(Date date) {
        // Stores the date for the confirm action as well as showing it, since the confirm action
        // reads startTime and not the label text.
        startTimeText.setText(UiUtils.formatDate(date, "HH:mm"));
        startTime = date;
    }

    @Override
    public void setEndTime(Date date) {
        endTimeText.setText(UiUtils.formatDate(date, "HH:mm"));
        endTime = date;
    }

    /**
     * Shared by both rows; the clicked view's id decides which picker the presenter opens, and an
     * id not in the switch does nothing.
     */
    private View.OnClickListener onTimeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.layout_select_time_Start:
                    presenter.showStartPicker();
                    break;
                case R.id.layout_select_time_End:
                    presenter.showEndPicker();
                    break;
            }
        }
    };
}
