/*
 * Binds one month's grid of Day cells and handles taps in two modes. In single-select mode one day
 * at a time is highlighted and passed to the OnDayClickListener. In multi-select mode taps toggle
 * days in a selection list, and only days found in the enabled list are recorded. The selection,
 * the enabled days, today and the highlighted holder are static, so every month page reads and
 * writes the same state. CalendarPagerAdapter resets or loads that state through reset,
 * setSelectedDays and setEnabledDays before the pages rebind.
 */
package com.alnevex.xxt.ruyue.widget.calendar;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;

import java.util.ArrayList;
import java.util.List;

public class MonthAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 当前选中日期的ViewHolder
    private static DayViewHolder selectedHolder;
    // 可以选择日期的开始和终了
    private static DateRange dateRange;
    // 选中的一天
    private static Day selectedDay;
    // 今天的日期
    private static Day today = CalendarUtils.currentDay();

    // 当前显示的日期集合
    private List<Day> days;
    // 选中的日期集合
    private static List<Day> selectedDays = new ArrayList<>();
    /**
     * Holds the list reference passed in, not a copy, and click handlers read it to find the Day
     * instance that carries the schedule data.
     */
    private static ArrayList<Day> enabledDays; // 可选的日期集合
    private OnDayClickListener dayClickListener;
    private boolean multiSelect = false; // 多选模式

    private Context context;

    public MonthAdapter(Context context, List<Day> days) {
        this.context = context;
        this.days = days;
    }

    public MonthAdapter(Context context, List<Day> days, boolean multiSelect) {
        this.context = context;
        this.days = days;
        this.multiSelect = multiSelect;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_day, parent, false);
        return new DayViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final DayViewHolder dayHolder = (DayViewHolder) holder;
        final Day day = days.get(position);
        dayHolder.dayText.setText(day.getDay() + "");
        // Cells are recycled, so the selection flags from a previous binding are cleared before
        // this day's state is applied.
        dayHolder.dayText.setSelected(false);
        dayHolder.dayContainer.setSelected(false);

        if (multiSelect) {
            bindMultiSelect(holder, position);
        } else {
            // 是否是今天
            if (isToday(day)) {
                dayHolder.dayText.setBackgroundResource(R.drawable.selector_bg_today);
            }

            // 选中
            if (isSelectedDay(day) && isInCurrentMonth(day)) {
                // Rebinding the remembered day moves the highlight to this holder, since the
                // previously stored holder may now show a different day.
                if (selectedHolder != null) {
                    selectedHolder.dayText.setSelected(false);
                    selectedHolder.dayContainer.setSelected(false);
                }
                dayHolder.dayContainer.setSelected(true);
                dayHolder.dayText.setSelected(true);
                selectedDay = day;
                selectedHolder = dayHolder;
            }

            // 下个月或上个月的提示
            if (!isInCurrentMonth(day)) {
                dayHolder.dayContainer.setEnabled(false);
                dayHolder.dayText.setTextColor(Color.rgb(204, 204, 204));
            }

            // 过去的日期
            // 判断逻辑是当前显示的时间和今天比较，如果小于说明是
            // 过去了
            if (isBeforeToday(day)) {
                dayHolder.dayContainer.setEnabled(false);
                dayHolder.dayText.setTextColor(Color.rgb(204, 204, 204));
            }

            // The day listener must be set before any tap because it is called without a null
            // check; MonthRecyclerView sets it when building single-select grids.
            dayHolder.dayContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedHolder != null) {
                        selectedHolder.dayText.setSelected(false);
                        selectedHolder.dayContainer.setSelected(false);
                    }
                    dayHolder.dayContainer.setSelected(true);
                    dayHolder.dayText.setSelected(true);
                    selectedDay = day;
                    selectedHolder = dayHolder;
                    dayClickListener.onDayClicked(day);
                }
            });

        }
    }

    private void bindMultiSelect(RecyclerView.ViewHolder holder, int position) {
        final DayViewHolder multiDayHolder = (DayViewHolder) holder;
        final Day multiDay = days.get(position);
        // 是否是今天
        if (isToday(multiDay)) {
            multiDayHolder.dayText.setBackgroundResource(R.drawable.selector_bg_today);
        }
        // The disabling rules stack: being outside the month, before today or not enabled each
        // greys the cell, and any one of them is enough.
        if (!isInCurrentMonth(multiDay)) {
            multiDayHolder.dayContainer.setEnabled(false);
            multiDayHolder.dayText.setTextColor(Color.rgb(204, 204, 204));
        }
        // 今天以前的天数禁用
        if (isBeforeToday(multiDay)) {
            multiDayHolder.dayContainer.setEnabled(false);
            multiDayHolder.dayText.setTextColor(Color.rgb(204, 204, 204));
        }

        // 没有对应的班次的天数禁用
        if (!isEnabledDay(multiDay)) {
            multiDayHolder.dayContainer.setEnabled(false);
            multiDayHolder.dayText.setTextColor(Color.rgb(204, 204, 204));
        }

        // 已经选中的日期高亮
        if (!selectedDays.isEmpty() &&
                selectedDays.contains(multiDay) &&
                isInCurrentMonth(multiDay)) {
            // Only days inside the page's own month are highlighted, so padding days from
            // neighbouring months don't show as selected as well.
            multiDayHolder.dayContainer.setSelected(true);
            multiDayHolder.dayText.setSelected(true);
        }
        multiDayHolder.dayContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view's own selected flag decides whether this tap adds or removes, so
                // repeated taps on one cell alternate.
                boolean select = !v.isSelected();
                v.setSelected(select);
                // The Day stored is the matching instance from enabledDays, found by date
                // equality, so the selection keeps its schedule data. A date missing from
                // enabledDays only changes the highlight.
                int index = enabledDays.indexOf(multiDay);
                if (index != -1) {
                    Day itemDay = enabledDays.get(index);
                    if (select) {
                        selectedDays.add(itemDay);
                    } else {
                        selectedDays.remove(itemDay);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return days == null ? 0 : days.size();
    }

    public void setOnDayClickListener(OnDayClickListener listener) {
        this.dayClickListener = listener;
    }


    /**
     * 判断是否是可选择的日期
     */
    private boolean isEnabledDay(Day day) {
        if (dateRange == null) {
            // Without a date range, a day is enabled when enabledDays holds an equal date.
            return days == null || enabledDays.contains(day);
        } else {
            // Both ends are excluded: a day equal to the start or the end compares as 0 and is
            // treated as not enabled.
            return day.compareDate(dateRange.getStart()) > 0 && day.compareDate(dateRange.getEnd()) < 0;
        }

    }

    /**
     * 判断是否是今天
     */
    private boolean isToday(Day day) {
        return day.compareDate(today) == 0;
    }

    /**
     * 判断是否是选中的日期
     */
    private boolean isSelectedDay(Day day) {
        return selectedDay != null && day.compareDate(selectedDay) == 0;
    }

    /**
     * 判断是否是本月的日期
     */
    private boolean isInCurrentMonth(Day day) {
        // The page's month is taken from the item at index 20, so the days list must have at least
        // 21 entries.
        return !(day.getYear() != days.get(20).getYear() || day.getMonth() != days.get(20).getMonth());
    }

    public static ArrayList<Day> getSelectedDays() {
        // Returns the shared list itself, so callers that sort or change it also change the
        // adapter's selection.
        return (ArrayList<Day>) selectedDays;
    }

    /**
     * 重置选中日期的信息，如果更新了数据的话，调用这个也会重置引用。
     */
    public static void reset() {
        // today is refreshed here as well, so a reset after midnight moves the today marker.
        today = CalendarUtils.currentDay();
        selectedHolder = null;
        selectedDay = null;
        selectedDays.clear();
    }

    public static void setSelectedDays(ArrayList<Day> selectedDays) {
        if (selectedDays != null) {
            // Copies into the existing list so that references obtained from getSelectedDays stay
            // valid; a null argument leaves the selection as it was.
            MonthAdapter.selectedDays.clear();
            MonthAdapter.selectedDays.addAll(selectedDays);
        }
    }

    public static void setEnabledDays(ArrayList<Day> enabledDays) {
        MonthAdapter.enabledDays = enabledDays;
    }

    /**
     * @param day
     * @return true: 日期比今天小， 处于已过去状态
     */
    private boolean isBeforeToday(Day day) {
        return day.compareDate(today) < 0;
    }

    public class DayViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout dayContainer; // 每日的layout容器
        public TextView dayText; // 每日日期的文字提示

        public DayViewHolder(View itemView) {
            super(itemView);
            dayContainer = (LinearLayout) itemView.findViewById(R.id.lny_item_day);
            dayText = (TextView) itemView.findViewById(R.id.tv_day);
        }
    }

    public interface OnDayClickListener {
        void onDayClicked(Day day);
    }
}
