/*
 * Opens a timetable screen for a TimeTableModel passed as a Parcelable extra. It hands the model
 * to a TimeTableFragment and applies the same white status bar and toolbar styling as the station
 * screen, with a fixed subtitle.
 */
package com.alnevex.xxt.ruyue.view.waterbus.timetable;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.view.BaseActivity;
import com.alnevex.xxt.ruyue.viewmodel.waterbus.TimeTableModel;
import com.ykrank.library.StatusBarUtils;

public class TimeTableActivity extends BaseActivity {

    /**
     * The model travels as a Parcelable under "timetable_model", the key that onCreate reads back.
     */
    public static void start(Context context, TimeTableModel model) {
        Intent intent = new Intent(context, TimeTableActivity.class);
        intent.putExtra("timetable_model", model);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        // The model is read every time, but it is used only when no fragment is current. When a
        // fragment already exists, it keeps its own arguments. The fragment is added with a null
        // tag.
        TimeTableFragment timeTableFragment = (TimeTableFragment) getCurrentFragment();
        TimeTableModel model = getIntent().getParcelableExtra("timetable_model");
        if (timeTableFragment == null) {
            replaceFragment(TimeTableFragment.newInstance(model), null);
        }

        // Dark status bar icons are set only from API 23. Older versions get just the colour, with
        // 100 as the last argument.
        if (Build.VERSION.SDK_INT >= 23) {
            StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white), 0);
            StatusBarUtils.setLightMode(this);
        } else {
            StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white), 100);
        }

        setSubtitle("时刻表", 2);
        setToolbarColor(getResources().getColor(R.color.background_white));
        setToolbarOffset(2, 3);
    }
}
