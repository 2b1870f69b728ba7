/*
 * Turns a RecyclerView into a fixed seven-column month grid. setDays or setDaysMode builds a fresh
 * MonthAdapter for the given days, a NoScrollGridLayoutManager with scrolling off and a one-pixel
 * bottom gap under each cell. In single-select mode, day taps reach the adapter's click listener,
 * which forwards them to the OnMonthDayListener set through setMonthListener.
 */
package com.alnevex.xxt.ruyue.widget.calendar;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import java.util.List;

/**
 * 用RecyclerView加一个不能滚动的LayoutManager来显示一个月的日期。
 */

public class MonthRecyclerView extends RecyclerView {

    private MonthAdapter monthAdapter;
    private OnMonthDayListener monthListener;
    private Context context;

    public MonthRecyclerView(Context context) {
        this(context, null);
    }

    public MonthRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonthRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * 参数中的这个days就是一个日期的集合。
     */
    public void setDays(List<Day> days) {
        monthAdapter = new MonthAdapter(context, days);
        NoScrollGridLayoutManager layoutManager = new NoScrollGridLayoutManager(context, 7);
        layoutManager.setScrollEnabled(false);
        addItemDecoration(new CalendarGridDivider(1));
        setLayoutManager(layoutManager);
        setAdapter(monthAdapter);

        // The wrapper reads monthListener only when a tap happens, so setMonthListener may be
        // called after setDays, as CalendarPagerAdapter does.
        monthAdapter.setOnDayClickListener(new MonthAdapter.OnDayClickListener() {
            @Override
            public void onDayClicked(Day day) {
                if (monthListener != null) {
                    monthListener.onDaySelected(day);
                }
            }
        });
    }

    /**
     * 用给定的Day集合来绘制
     *
     * @param days
     * @param isMultiSelect 是否是多选日期模式
     */
    public void setDaysMode(List<Day> days, boolean isMultiSelect) {
        monthAdapter = new MonthAdapter(context, days, isMultiSelect);
        NoScrollGridLayoutManager layoutManager = new NoScrollGridLayoutManager(context, 7);
        layoutManager.setScrollEnabled(false);
        addItemDecoration(new CalendarGridDivider(1));
        setLayoutManager(layoutManager);
        setAdapter(monthAdapter);

        // Multi-select adapters get no click listener; their taps only update MonthAdapter's
        // shared selection.
        if (!isMultiSelect) {
            monthAdapter.setOnDayClickListener(new MonthAdapter.OnDayClickListener() {
                @Override
                public void onDayClicked(Day day) {
                    if (monthListener != null) {
                        monthListener.onDaySelected(day);
                    }
                }
            });
        }
    }

    public void setMonthListener(OnMonthDayListener listener) {
        monthListener = listener;
    }

    public interface OnMonthDayListener {
        void onDaySelected(Day day);
    }
}
