/*
 * Supplies a ViewPager with twelve month pages. Each page is a MonthRecyclerView grid built by
 * CalendarUtils.buildMonthDays for the month that CalendarUtils.shiftMonth derives from today and
 * the page index. Per-day selection state lives in MonthAdapter's static fields, so this adapter's
 * notify methods are how that state gets reset or loaded before the pages are rebuilt.
 */
package com.alnevex.xxt.ruyue.widget.calendar;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.databinding.MonthHorizontalBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用ViewPager来实现月份的左右切换，如果是更新数据源，则需要清空一下MonthAdapter中的
 * selectedDay、selectedHolder、today等。
 */

public class CalendarPagerAdapter extends PagerAdapter {

    private Context context;
    /**
     * Captured when the adapter is created, so the page months don't move if the date changes
     * while it lives.
     */
    private Day today = CalendarUtils.currentDay();
    private MonthRecyclerView.OnMonthDayListener monthListener;
    private boolean multiSelect; // 多选模式

    public CalendarPagerAdapter(Context context, MonthRecyclerView.OnMonthDayListener monthListener, boolean multiSelect) {
        this.context = context;
        this.monthListener = monthListener;
        this.multiSelect = multiSelect;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        List<Day> monthDays = CalendarUtils.buildMonthDays(CalendarUtils.shiftMonth(position, today));
        MonthHorizontalBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.layout_month_horizontal, null, false);
        if (multiSelect) {
            // Multi-select pages get no per-day click callback; taps only change MonthAdapter's
            // shared selection.
            binding.monthList.setDaysMode(monthDays, multiSelect);
        } else {
            binding.monthList.setDays(monthDays);
        }
        binding.monthList.setMonthListener(monthListener);
        container.addView(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public int getCount() {
        return 12;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes ViewPager destroy and recreate every page on each notify, so the
        // grids rebind against the new static state.
        return POSITION_NONE;
    }

    /**
     * 清空一下MonthAdapter中的selectedDay、selectedHolder、today以及选中的日期。
     */
    @Override
    public void notifyDataSetChanged() {
        MonthAdapter.reset();
        super.notifyDataSetChanged();
    }

    public void setDayLists(ArrayList<Day> selectedDays, ArrayList<Day> enabledDays) {
        MonthAdapter.setSelectedDays(selectedDays);
        MonthAdapter.setEnabledDays(enabledDays);
        // Calls the base method directly because the override would run MonthAdapter.reset() and
        // clear the selection just copied in.
        super.notifyDataSetChanged();
    }

    public ArrayList<Day> getSelectedDays() {
        return MonthAdapter.getSelectedDays();
    }
}
