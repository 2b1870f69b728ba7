/*
 * Lets the user toggle any of seven day rows and returns the selection to the alert settings
 * screen as a comma-separated list of day numbers. selectDays applies the repeat string from
 * newInstance after the click handlers are installed, and those handlers keep each row's selected
 * state in step with its dot. The confirm action in the options menu reads the seven rows'
 * selected states, builds the string, gives it to the settings fragment's presenter and pops this
 * screen. The same format is used in both directions, with -1 meaning no day.
 */
package com.alnevex.xxt.ruyue.view.alert.alertrepeat;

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

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.databinding.AlertRepeatFragmentBinding;
import com.alnevex.xxt.ruyue.view.BaseFragment;
import com.alnevex.xxt.ruyue.view.alert.AlertSettingFragment;

import java.util.ArrayList;
import java.util.List;

public class AlertRepeatFragment extends BaseFragment {

    /**
     * Rows for days one to seven; their selected state is what the confirm action reads.
     */
    private RelativeLayout layoutFive, layoutFour, layoutOne, layoutThree, layoutTwo, layoutSix, layoutSeven;

    /**
     * Rows in day order, so day d is at index d - 1; filled in onCreateView.
     */
    private List<RelativeLayout> list = new ArrayList<>();

    private View indicatorOne, indicatorTwo, indicatorThree, indicatorFour, indicatorFive, indicatorSix, indicatorSeven;

    public static final String FRAGMENT_TAG = AlertRepeatFragment.class.getName();

    /**
     * Dots in the same day order as list, used by selectDays to show the mark for a preselected
     * day.
     */
    private List<View> dayIndicators = new ArrayList<>();

    public AlertRepeatFragment() {
    }

    /**
     * days is a comma-separated list such as 1,3,5, or -1 for no day; selectDays parses it.
     */
    public static AlertRepeatFragment newInstance(String days) {
        AlertRepeatFragment alertRepeatFragment = new AlertRepeatFragment();
        Bundle args = new Bundle();
        args.putString("repeat", days);
        alertRepeatFragment.setArguments(args);
        return alertRepeatFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required for onCreateOptionsMenu to run and the confirm action to appear.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        AlertRepeatFragmentBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_alert_repeat, container, false);
        layoutOne = binding.gapOneLayout;
        layoutTwo = binding.gapTwoLayout;
        layoutThree = binding.gapThreeLayout;
        layoutFour = binding.gapFourLayout;
        layoutFive = binding.gapFiveLayout;
        layoutSix = binding.gapSixLayout;
        layoutSeven = binding.gapSevenLayout;
        indicatorOne = binding.dot1;
        indicatorTwo = binding.dot2;
        indicatorThree = binding.dot3;
        indicatorFour = binding.dot4;
        indicatorFive = binding.dot5;
        indicatorSix = binding.dot6;
        indicatorSeven = binding.dot7;
        // The add order here defines the day-to-index mapping that selectDays relies on.
        list.add(layoutOne);
        list.add(layoutTwo);
        list.add(layoutThree);
        list.add(layoutFour);
        list.add(layoutFive);
        list.add(layoutSix);
        list.add(layoutSeven);
        dayIndicators.add(indicatorOne);
        dayIndicators.add(indicatorTwo);
        dayIndicators.add(indicatorThree);
        dayIndicators.add(indicatorFour);
        dayIndicators.add(indicatorFive);
        dayIndicators.add(indicatorSix);
        dayIndicators.add(indicatorSeven);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setSubtitle("重复", 2);
        // Each handler flips its row's selected state and shows or hides the matching dot to
        // match, so a second tap undoes the first.
        layoutOne.setOnClickListener(view -> {
            if (view.isSelected()) {
                view.setSelected(false);
                indicatorOne.setVisibility(View.INVISIBLE);
            } else {
                view.setSelected(true);
                indicatorOne.setVisibility(View.VISIBLE);
            }
        });
        layoutTwo.setOnClickListener(view -> {
            if (view.isSelected()) {
                view.setSelected(false);
                indicatorTwo.setVisibility(View.INVISIBLE);
            } else {
                view.setSelected(true);
                indicatorTwo.setVisibility(View.VISIBLE);
            }
        });
        layoutThree.setOnClickListener(view -> {
            if (view.isSelected()) {
                view.setSelected(false);
                indicatorThree.setVisibility(View.INVISIBLE);
            } else {
                view.setSelected(true);
                indicatorThree.setVisibility(View.VISIBLE);
            }
        });
        layoutFour.setOnClickListener(view -> {
            if (view.isSelected()) {
                view.setSelected(false);
                indicatorFour.setVisibility(View.INVISIBLE);
            } else {
                view.setSelected(true);
                indicatorFour.setVisibility(View.VISIBLE);
            }
        });
        layoutFive.setOnClickListener(view -> {
            if (view.isSelected()) {
                view.setSelected(false);
                indicatorFive.setVisibility(View.INVISIBLE);
            } else {
                view.setSelected(true);
                indicatorFive.setVisibility(View.VISIBLE);
            }
        });
        layoutSix.setOnClickListener(view -> {
            if (view.isSelected()) {
                view.setSelected(false);
                indicatorSix.setVisibility(View.INVISIBLE);
            } else {
                view.setSelected(true);
                indicatorSix.setVisibility(View.VISIBLE);
            }
        });
        layoutSeven.setOnClickListener(view -> {
            if (view.isSelected()) {
                view.setSelected(false);
                indicatorSeven.setVisibility(View.INVISIBLE);
            } else {
                view.setSelected(true);
                indicatorSeven.setVisibility(View.VISIBLE);
            }
        });
        // Runs after the handlers are set, but it changes the selected state directly rather than
        // through clicks, so no handler fires.
        selectDays((String) getArguments().get("repeat"));
    }

    /**
     * Splits on commas and, for each value d, selects row d and shows its dot, so 2,5 marks rows
     * two and five. A value of -1 stops the loop, so -1 on its own marks nothing. repeat must be
     * non-null, each piece must parse as an integer, and each value other than -1 must be from 1
     * to 7, or the parse or the list lookup throws.
     */
    private void selectDays(String repeat) {
        String[] days = repeat.split(",");
        for (int i = 0; i < days.length; i++) {
            int day= Integer.valueOf(days[i]);
            if (day != -1) {
                list.get(day - 1).setSelected(true);
                dayIndicators.get(day - 1).setVisibility(View.VISIBLE);
            } else {
                break;
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.remind_menu, menu);
        MenuItem item = menu.getItem(0);
        item.getActionView().setOnClickListener(v -> {
            // Appends each selected day followed by a comma, in fixed order from one to seven, so
            // rows one and three give 1,3, before the trim below.
            StringBuilder sb = new StringBuilder();
            if (layoutOne.isSelected()) {
                sb.append("1");
                sb.append(",");
            }
            if (layoutTwo.isSelected()) {
                sb.append("2");
                sb.append(",");
            }
            if (layoutThree.isSelected()) {
                sb.append("3");
                sb.append(",");
            }
            if (layoutFour.isSelected()) {
                sb.append("4");
                sb.append(",");
            }
            if (layoutFive.isSelected()) {
                sb.append("5");
                sb.append(",");
            }
            if (layoutSix.isSelected()) {
                sb.append("6");
                sb.append(",");
            }
            if (layoutSeven.isSelected()) {
                sb.append("7");
                sb.append(",");
            }
            AlertSettingFragment alertSettingFragment = (AlertSettingFragment) activity.findFragmentByTag(AlertSettingFragment.class.getName());
            if (alertSettingFragment != null) {
                // Drops the final comma, turning 1,3, into 1,3; with no day selected the builder
                // is empty and -1 is sent instead. If the settings fragment is absent, the tap
                // does nothing.
                alertSettingFragment.getPresenter().setRepeatDays(sb.length() > 0 ? sb.substring(0, sb.length() - 1) : "-1");
                activity.popBackStack();
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
