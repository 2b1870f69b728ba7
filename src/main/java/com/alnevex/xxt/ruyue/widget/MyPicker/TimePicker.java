package com.alnevex.xxt.ruyue.widget.MyPicker;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A time-of-day dialog: hour and minute wheels starting at the given time; "确定" reports the
 * time as "HH:mm" and closes, "取消" (or back) reports the cancel and closes.
 */
public class TimePicker extends Dialog {

    public interface OnPickListener {
        void onTimePicked(String time) throws ParseException;

        void onCancel();
    }

    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;
    private OnPickListener listener;

    private TimePicker(Context context, Date initial, String title) {
        super(context);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(initial == null ? new Date() : initial);
        int padding = dp(context, 16);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        TextView titleText = new TextView(context);
        titleText.setText(title);
        titleText.setGravity(Gravity.CENTER);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        root.addView(titleText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        hourPicker = wheel(context, 23, calendar.get(Calendar.HOUR_OF_DAY));
        minutePicker = wheel(context, 59, calendar.get(Calendar.MINUTE));
        wheels.addView(hourPicker);
        TextView colon = new TextView(context);
        colon.setText(":");
        colon.setPadding(padding / 2, 0, padding / 2, 0);
        wheels.addView(colon);
        wheels.addView(minutePicker);
        root.addView(wheels);

        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        Button confirm = new Button(context);
        confirm.setText("确定");
        LinearLayout.LayoutParams half = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        buttons.addView(cancel, half);
        buttons.addView(confirm, new LinearLayout.LayoutParams(half));
        root.addView(buttons);
        setContentView(root);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        setOnCancelListener(dialog -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    try {
                        listener.onTimePicked(String.format(Locale.CHINA, "%02d:%02d",
                                hourPicker.getValue(), minutePicker.getValue()));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private static NumberPicker wheel(Context context, int max, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setFormatter(v -> String.format(Locale.CHINA, "%02d", v));
        return picker;
    }

    private static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static class Builder {
        private final Context context;
        private OnPickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOnPickListener(OnPickListener listener) {
            this.listener = listener;
            return this;
        }

        /** The dialog, opening at initial's time of day. */
        public TimePicker createDialog(Date initial, String title) throws ParseException {
            TimePicker picker = new TimePicker(context, initial, title);
            picker.listener = listener;
            return picker;
        }
    }
}
