/*
 * Shows a month calendar in a bottom sheet where the user picks several days and confirms them
 * through a callback. The constructor builds the sheet once with a multi-select
 * CalendarPagerAdapter. Each show call loads the selected and enabled days into MonthAdapter's
 * static state through that adapter, then moves the pager to the month
 * CalendarUtils.getMonthOffset picks and rebinds the header and buttons. The confirm button reads
 * the selection back from that same static state, so the dialog, the pager and every month grid
 * share one selection list.
 */
package com.alnevex.xxt.ruyue.widget.calendar;

import android.databinding.DataBindingUtil;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.common.AppLog;
import com.alnevex.xxt.ruyue.databinding.CalendarHorizontalBinding;
import com.alnevex.xxt.ruyue.view.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;

public class CalendarDialog {

    private CalendarHorizontalBinding binding;
    private CalendarPagerAdapter pagerAdapter;
    private final BottomSheetDialog dialog;

    public CalendarDialog(BaseActivity baseActivity) {
        dialog = new BottomSheetDialog(baseActivity);
        binding = DataBindingUtil.inflate(LayoutInflater.from(baseActivity), R.layout.layout_calendar_horizontal, null, false);
        // The adapter gets no day listener because multi-select taps update the shared selection
        // rather than calling back for each day.
        pagerAdapter = new CalendarPagerAdapter(baseActivity, null, true);
        pagerAdapter.notifyDataSetChanged();

        dialog.setContentView(binding.getRoot());
        // design_bottom_sheet is the frame BottomSheetDialog wraps the content in; clearing its
        // background lets the layout's own background show through.
        View viewById = dialog.getWindow().findViewById(R.id.design_bottom_sheet);
        viewById.setBackgroundResource(R.color.transparent);
        binding.calendarPager.setAdapter(pagerAdapter);

    }

    public void show(ArrayList<Day> selectedDays, ArrayList<Day> enabledDays,
                     final OnDaysSelectedListener listener) {
        if (dialog != null) {
            // Cancelling an open sheet first means a repeated call reopens it with the fresh data.
            dialog.cancel();
            // With no enabled days the pager stays on the first page.
            int offset = (enabledDays.size() != 0) ? CalendarUtils.getMonthOffset(enabledDays) : 0;
            binding.calendarPager.setCurrentItem(offset, false);

            // The title uses the same shift from today that CalendarPagerAdapter uses to build
            // each page, so it names the month on the current page.
            Day showMonth = CalendarUtils.shiftMonth(offset, CalendarUtils.currentDay());
            binding.dateText.setText(showMonth.getYear() + " 年 " + showMonth.getMonth() + " 月");
            pagerAdapter.setDayLists(selectedDays, enabledDays);
            pagerAdapter.notifyDataSetChanged();

            //Add OnPreDrawListener before of BottomSheetDialog showed. Set the PeekHeight when Dialog's view will be layout
            binding.getRoot().getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removed first so the height is applied once per show, not on every frame.
                    binding.getRoot().getViewTreeObserver().removeOnPreDrawListener(this);
                    AppLog.debug("onPreDraw_Height:" + binding.getRoot().getHeight());
                    // The behavior belongs to the parent the dialog put the content in. Setting
                    // the peek height to the full measured height and then expanding shows the
                    // whole calendar without any dragging.
                    BottomSheetBehavior behavior = BottomSheetBehavior.from((View) binding.getRoot().getParent());
                    behavior.setPeekHeight(binding.getRoot().getMeasuredHeight());
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    // Returning false skips this one frame so that it is drawn again with the new
                    // peek height.
                    return false;
                }
            });
            dialog.show();

            binding.cancelIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                }
            });
            binding.confirmIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener the tap does nothing and the sheet stays open.
                    if (listener != null) {
                        ArrayList<Day> days = pagerAdapter.getSelectedDays();
                        // Day.compareTo orders by year, then month, then day. The list sorted here
                        // is the one MonthAdapter holds, so its order changes in place.
                        Collections.sort(days);
                        listener.onDaysSelected(days);
                        dialog.cancel();
                    }
                }
            });
            binding.calendarPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Keeps the title in step when the user swipes to another month.
                    Day showMonth = CalendarUtils.shiftMonth(position, CalendarUtils.currentDay());
                    binding.dateText.setText(showMonth.getYear() + " 年 " + showMonth.getMonth() + " 月");
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    public interface OnDaysSelectedListener {
        void onDaysSelected(ArrayList<Day> selectedDays);
    }
}
