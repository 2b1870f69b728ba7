/*
 * Opens time pickers for the start and end of the reminder range and pushes each picked time to
 * the view. It keeps the last known start and end as text, first taken from the view's arguments
 * and then from each pick, and uses that text to set the time a picker opens at. The dialog field
 * is replaced each time a picker is shown, and start and stop do nothing.
 */
package com.alnevex.xxt.ruyue.view.alert.alerttime;

import android.app.Dialog;

import com.alnevex.xxt.ruyue.common.UiUtils;
import com.alnevex.xxt.ruyue.widget.MyPicker.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeSelectPresenter implements TimeSelectContract.Presenter{
    private final TimeSelectContract.View2 view;
    /**
     * Last known times as text: HH:mm:ss from the arguments at first, HH:mm after a pick.
     */
    private String startTimeValue;
    private String endTimeValue;
    private Dialog dialog;

    public TimeSelectPresenter(TimeSelectContract.View2 view) {
        this.view = view;
        startTimeValue = this.view.getArguments().getString(TimeSelectFragment.ARG_START_TIME);
        endTimeValue = this.view.getArguments().getString(TimeSelectFragment.ARG_END_TIME);
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void showStartPicker() {
        Date startDdate = null;
        try {
            // DateFormat.parse reads only a leading match, so 08:30:00 parsed as HH:mm gives
            // 08:30; text that does not parse makes the picker open at the current time.
            startDdate = (new SimpleDateFormat("HH:mm", Locale.CHINA)).parse(startTimeValue);
        } catch (ParseException e) {
            e.printStackTrace();
            startDdate = new Date();
        }
        TimePicker.Builder builder = new TimePicker.Builder(view.getContext());
        try {
            dialog = builder.setOnPickListener(new TimePicker.OnPickListener() {
                @Override
                public void onTimePicked(String time) throws ParseException {
                    // The view gets the picked Date for its label and confirm check, and the
                    // stored text is updated so that the next opening starts at this time.
                    view.setStartTime(new SimpleDateFormat("HH:mm").parse(time));
                    startTimeValue =  UiUtils.formatDate((new SimpleDateFormat("HH:mm")).parse(time), "HH:mm");
                }

                @Override
                public void onCancel() {
                }
            }).createDialog(startDdate, "开始时间");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        dialog.show();
    }

    @Override
    public void showEndPicker() {
        Date endDate = null;
        try {
            // Same parsing as the start picker, applied to the stored end time, with the current
            // time as the fallback.
            endDate = (new SimpleDateFormat("HH:mm", Locale.CHINA)).parse(endTimeValue);
        } catch (ParseException e) {
            e.printStackTrace();
            endDate = new Date();
        }
        TimePicker.Builder builder = new TimePicker.Builder(view.getContext());
        try {
            dialog = builder.setOnPickListener(new TimePicker.OnPickListener() {
                @Override
                public void onTimePicked(String time) throws ParseException {
                    view.setEndTime(new SimpleDateFormat("HH:mm").parse(time));
                    endTimeValue =  UiUtils.formatDate((new SimpleDateFormat("HH:mm")).parse(time), "HH:mm");
                }

                @Override
                public void onCancel() {
                }
            }).createDialog(endDate, "结束时间");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        dialog.show();
    }
}
