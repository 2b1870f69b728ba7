/*
 * Lets the user pick one of up to five reminder gap options and hands the choice back to the alert
 * settings screen. The arguments from newInstance give the gap to preselect and how many option
 * rows to show. onCreateView caches the row and dot views, and onActivityCreated applies the
 * arguments and installs the click handlers. The click handlers and the options-menu confirm
 * button share selectedGap, which is -1 until a gap is set. On confirm, the gap goes to the
 * settings fragment's presenter and this screen is popped.
 */
package com.alnevex.xxt.ruyue.view.alert.alertgap;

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
import com.alnevex.xxt.ruyue.databinding.AlertGapFragmentBinding;
import com.alnevex.xxt.ruyue.view.BaseFragment;
import com.alnevex.xxt.ruyue.view.alert.AlertSettingFragment;

public class AlertGapFragment extends BaseFragment {
    /**
     * Rows one to five; selectGap leaves only the clicked row selected.
     */
    private RelativeLayout layoutFive, layoutFour, layoutOne, layoutThree, layoutTwo;
    /**
     * Dot marks, one per row, shown only for the selected row.
     */
    private View indicatorOne, indicatorTwo, indicatorThree, indicatorFour, indicatorFive;
    public static final String FRAGMENT_TAG = AlertGapFragment.class.getName();
    /**
     * Chosen gap from 1 to 5, or -1 while nothing is set; the confirm button ignores taps while it
     * is -1.
     */
    private int selectedGap = -1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu is called and the confirm action appears.
        setHasOptionsMenu(true);
    }

    /**
     * currentGap is the gap to preselect (1 to 5) and number is how many leading rows to reveal;
     * both are kept in the argument bundle, which survives fragment recreation.
     */
    public static AlertGapFragment newInstance(int currentGap, int number) {
        AlertGapFragment alertGapFragment = new AlertGapFragment();
        Bundle args = new Bundle();
        args.putInt("number", number);
        args.putInt("gap", currentGap);
        alertGapFragment.setArguments(args);
        return alertGapFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        AlertGapFragmentBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_alert_gap, container, false);

        layoutFive = binding.gapFiveLayout;
        layoutFour = binding.gapFourLayout;
        layoutOne = binding.gapOneLayout;
        layoutThree = binding.gapThreeLayout;
        layoutTwo = binding.gapTwoLayout;

        indicatorOne = binding.dot1;
        indicatorTwo = binding.dot2;
        indicatorThree = binding.dot3;
        indicatorFour = binding.dot4;
        indicatorFive = binding.dot5;

        return binding.getRoot();
    }

    /**
     * Clears the selected state of all five rows and hides all dots before marking the given view,
     * so exactly one row ends up selected. The dot to show is chosen by the view's id; an id not
     * in the switch leaves every dot hidden.
     */
    private void selectGap(View view) {
        layoutFive.setSelected(false);
        layoutFour.setSelected(false);
        layoutOne.setSelected(false);
        layoutThree.setSelected(false);
        layoutTwo.setSelected(false);
        view.setSelected(true);
        indicatorOne.setVisibility(View.INVISIBLE);
        indicatorTwo.setVisibility(View.INVISIBLE);
        indicatorThree.setVisibility(View.INVISIBLE);
        indicatorFour.setVisibility(View.INVISIBLE);
        indicatorFive.setVisibility(View.INVISIBLE);
        switch (view.getId()) {
            case R.id.fragment_gap_rela_one:
                indicatorOne.setVisibility(View.VISIBLE);
                break;
            case R.id.fragment_gap_rela_two:
                indicatorTwo.setVisibility(View.VISIBLE);
                break;
            case R.id.fragment_gap_rela_three:
                indicatorThree.setVisibility(View.VISIBLE);
                break;
            case R.id.fragment_gap_rela_four:
                indicatorFour.setVisibility(View.VISIBLE);
                break;
            case R.id.fragment_gap_rela_five:
                indicatorFive.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setSubtitle("提醒站距", 2);
        // The assignment seeds selectedGap from the arguments before picking a row, so gap 3
        // selects row three and shows its dot. A value outside 1 to 5, such as the 0 that getInt
        // returns for a missing key, selects no row but is still stored in selectedGap.
        switch (selectedGap = getArguments().getInt("gap")) {
            case 1:
                selectGap(layoutOne);
                break;
            case 2:
                selectGap(layoutTwo);
                break;
            case 3:
                selectGap(layoutThree);
                break;
            case 4:
                selectGap(layoutFour);
                break;
            case 5:
                selectGap(layoutFive);
                break;
            default:
                break;
        }
        // Reveals the first N rows, so number 3 shows rows one to three; 0, negatives and values
        // above 5 reveal all five. Nothing here hides a row, so rows past N keep the visibility
        // the layout gives them.
        switch (getArguments().getInt("number")) {
            case 1:
                layoutOne.setVisibility(View.VISIBLE);
                break;
            case 2:
                layoutOne.setVisibility(View.VISIBLE);
                layoutTwo.setVisibility(View.VISIBLE);
                break;
            case 3:
                layoutOne.setVisibility(View.VISIBLE);
                layoutTwo.setVisibility(View.VISIBLE);
                layoutThree.setVisibility(View.VISIBLE);
                break;
            case 4:
                layoutOne.setVisibility(View.VISIBLE);
                layoutTwo.setVisibility(View.VISIBLE);
                layoutThree.setVisibility(View.VISIBLE);
                layoutFour.setVisibility(View.VISIBLE);
                break;
            case 5:
                layoutOne.setVisibility(View.VISIBLE);
                layoutTwo.setVisibility(View.VISIBLE);
                layoutThree.setVisibility(View.VISIBLE);
                layoutFour.setVisibility(View.VISIBLE);
                layoutFive.setVisibility(View.VISIBLE);
                break;
            default:
                layoutOne.setVisibility(View.VISIBLE);
                layoutTwo.setVisibility(View.VISIBLE);
                layoutThree.setVisibility(View.VISIBLE);
                layoutFour.setVisibility(View.VISIBLE);
                layoutFive.setVisibility(View.VISIBLE);
                break;
        }
        // Each handler updates the views first and then records that row's gap number for the
        // confirm button.
        layoutOne.setOnClickListener(view -> {
            selectGap(view);
            selectedGap = 1;
        });
        layoutTwo.setOnClickListener(view -> {
            selectGap(view);
            selectedGap = 2;
        });
        layoutThree.setOnClickListener(view -> {
            selectGap(view);
            selectedGap = 3;
        });
        layoutFour.setOnClickListener(view -> {
            selectGap(view);
            selectedGap = 4;
        });
        layoutFive.setOnClickListener(view -> {
            selectGap(view);
            selectedGap = 5;
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.remind_menu, menu);
        // Assumes the menu's first item has an action view; a click on it acts as the confirm
        // button.
        MenuItem item = menu.getItem(0);
        item.getActionView().setOnClickListener(v -> {
            if (selectedGap != -1) {
                // The settings fragment is looked up by its class-name tag; if it is not found,
                // the tap neither saves the gap nor leaves this screen.
                AlertSettingFragment alertSettingFragment = (AlertSettingFragment) activity.findFragmentByTag(AlertSettingFragment.class.getName());
                if (alertSettingFragment != null) {
                    alertSettingFragment.getPresenter().setGap(selectedGap);
                    activity.popBackStack();
                }
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }
}
