/*
 * Builds a vertical stack of six-slot rows of selectable time buttons from a list of strings. With
 * six or fewer times, setData builds one row with no toggle. With more, the sixth slot of the
 * first row becomes a "more" control, the times fill the other slots and spacers pad the last row.
 * Only the first row shows until the control expands the rest through show and hide. Every button
 * is kept in timeViews, so a tap can clear all others and give single selection across rows.
 */
package com.alnevex.xxt.ruyue.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.databinding.MoreBinding;

import java.util.ArrayList;
import java.util.List;

public class MoreTimeView extends LinearLayout {
    private MoreBinding moreBinding;

    /**
     * Every button created by createTimeButton, across all rows, so that cancelAll can reach them.
     */
    private List<TextView> timeViews = new ArrayList<>();

    private Context context;
    private TimeSelectListener timeSelectListener;
    private List<String> times;
    /**
     * Filled only on the more-than-six path, so show and hide have no rows to act on when the
     * single-row branch was used.
     */
    private List<LinearLayout> rows = new ArrayList<>();
    /**
     * Toggled by the more control and read when it picks its labels and chooses between show and
     * hide.
     */
    private boolean expanded = false;

    public MoreTimeView(Context context)
    {
        this(context, null);
    }

    public MoreTimeView(Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public MoreTimeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.context = context;

        setOrientation(LinearLayout.VERTICAL);
    }

    public void setData(List<String> data) {
        this.times = data;

        // One row is enough for six or fewer times. createRow returns rows hidden, so this row is
        // made visible explicitly. A null list throws here.
        if (data.size() <= 6) {
            LinearLayout row = createRow(0);
            for (int i = 0; i < times.size(); i++) {
                row.addView(createTimeButton(data.get(i), i % 6));
            }
            row.setVisibility(View.VISIBLE);
            addView(row);
        } else {
            //行数
            int rowCount = (times.size() + 1) % 6 == 0 ? (times.size() + 1) / 6 : (times.size() + 1) / 6 + 1;
            // rowCount above is the ceiling of (n + 1) / 6, where the extra slot is the more
            // control. For example, n = 7 gives 8 slots, and 8 % 6 is 2, so there are 8 / 6 + 1 =
            // 2 rows.
            for (int i = 0; i < rowCount; i++) {
                rows.add(createRow(i));
            }

            // Every slot in the grid. With n = 7 that is 12: five times, the more control, two
            // more times and four spacers.
            int childCount = rowCount * 6;
            //所有空位
            for (int i = 0; i < childCount; i++) {
                // Slots fill row by row, so slot i sits in row i / 6 and column i % 6.
                int nxRow = i / 6;
                //更多按钮所在位置
                if (i == 5) {
                    // Slot 5, the last column of the first row, is reserved for the toggle, so it
                    // stays visible while the rest are collapsed.
                    rows.get(nxRow).addView(getMoreView());
                } else {
                    //占位处理
                    if (rowCount > 1) {
                        //大于一行
                        if (i > times.size()) {
                            // After slot 5, slot i shows times[i - 1], so it has data only while i
                            // <= n. With n = 7, slots 8 to 11 become spacers.
                            rows.get(nxRow).addView(createSpacer(i % 6));
                            continue;
                        }
                    } else {
                        //一行
                        if (i >= times.size()) {
                            rows.get(nxRow).addView(createSpacer(i % 6));
                            continue;
                        }
                    }

                    // Subtracting one past slot 5 skips the place taken by the more control. For
                    // example, slot 6 shows times[5].
                    rows.get(nxRow).addView(createTimeButton(i > 5 ? times.get(i - 1) : times.get(i), i % 6));
                }
            }

            for (int i = 0; i < rows.size(); i++) {
                LinearLayout row = rows.get(i);
                // Only the first row starts visible, which matches the collapsed state expanded =
                // false.
                row.setVisibility(i == 0 ? View.VISIBLE : View.GONE);
                addView(row);

                if (i == rows.size() - 1) {
                }
            }
        }
    }

    public void setOnTimeSelectListener(TimeSelectListener listener) {
        // May stay null. Taps still change the selection but report nothing.
        timeSelectListener = listener;
    }

    /**
     * 显示
     */
    public void show() {
        // Expanded state: every row built by setData becomes visible.
        for (LinearLayout row : rows) {
            row.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏
     */
    public void hide() {
        // Collapsed state: back to only the first row, which holds the more control.
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).setVisibility(i == 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A full-width view one raw pixel tall, filled with grey_100.
     */
    private View getDivider() {
        View divider = new View(context);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        divider.setBackgroundColor(ContextCompat.getColor(context, R.color.grey_100));
        divider.setLayoutParams(lp);

        return divider;
    }

    /**
     * position is the column, 0 to 5. It only decides the right margin, so the sixth column ends
     * flush with the row padding.
     */
    private TextView createTimeButton(String text, final int position) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(ContextCompat.getColorStateList(context, R.color.selector_text_green_white));
        view.setBackgroundResource(R.drawable.selector_text_green_corner);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setPadding(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()), 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()));
        view.setGravity(Gravity.CENTER);

        // Zero width with weight 1 in a row whose weight sum is 6 gives each slot one sixth of the
        // width, whatever its text length.
        LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_VERTICAL;
        lp.weight = 1;
        lp.rightMargin = position == 5 ? 0 : (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());

        view.setLayoutParams(lp);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping an already selected button does nothing. Otherwise all buttons are
                // cleared first, then this one is selected and its trimmed text is reported.
                if (!v.isSelected()) {
                    cancelAll();
                    v.setSelected(true);

                    if(timeSelectListener != null) {
                        String text = ((TextView) v).getText().toString().trim();
                        timeSelectListener.onTimeSelected(text);
                    }
                }
            }
        });

        timeViews.add(view);

        return view;
    }

    private LinearLayout getMoreView() {
        // Inflated with no parent and kept in the field so the click handler can update its texts.
        // Each call replaces the stored binding.
        moreBinding = (MoreBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_more, null, false);

        LinearLayout layout = (LinearLayout) moreBinding.getRoot();
        LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        lp.weight = 1;
        lp.gravity = Gravity.CENTER_VERTICAL;

        layout.setLayoutParams(lp);

        moreBinding.rootLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the state first. Both labels and the visibility change are then derived
                // from the new value.
                expanded = !expanded;
                moreBinding.moreText.setText(expanded ? "收起" : "更多");
                moreBinding.titleText.setText(expanded ? R.string.more_time_show : R.string.more_time_hide);

                if (expanded) {
                    show();
                } else {
                    hide();
                }
            }
        });

        return layout;
    }

    /**
     * Uses the same weight and margin rule as the buttons so that columns stay aligned in a partly
     * filled last row.
     */
    private View createSpacer(int position) {
        View spacer = new View(context);
        spacer.setBackgroundColor(ContextCompat.getColor(context, R.color.white));

        LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER_VERTICAL;
        lp.weight = 1;
        lp.rightMargin = position == 5 ? 0 : (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());

        spacer.setLayoutParams(lp);

        return spacer;
    }

    /**
     * Rows after the first get a one-raw-pixel top margin. Each row is horizontal with weight sum
     * 6 and starts GONE, so callers must set visibility themselves.
     */
    private LinearLayout createRow(int index) {
        LinearLayout layout = new LinearLayout(context);

        LayoutParams lpLine = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lpLine.topMargin = (int) (index == 0 ? 0 : 1);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setWeightSum(6);
        layout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        layout.setPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));

        layout.setLayoutParams(lpLine);
        layout.setVisibility(View.GONE);
        return layout;
    }

    private void cancelAll() {
        // Clears selection on buttons in every row, not just the row that was tapped.
        for(int i = 0; i < timeViews.size(); i++) {
            timeViews.get(i).setSelected(false);
        }
    }

    /**
     * Receives the trimmed text of the newly selected button.
     */
    public interface TimeSelectListener {
        void onTimeSelected(String time);
    }
}
