/*
 * Shows one AlertModel per row with a switch that enables or disables it. bind first fills the
 * texts and sets the switch without firing any callback. It then sizes the menu section at once to
 * match the enabled flag. After that, a user toggle, on the switch or on its surrounding frame,
 * animates the menu open or closed through measureViewHeight and animateViewHeight. It then
 * reports the new state, the model and the current adapter position to the optional
 * RemindSwitchListener.
 */
package com.alnevex.xxt.ruyue.view.adapter.delegate;

import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.util.DateUtil;
import com.alnevex.xxt.ruyue.viewmodel.bus.AlertModel;

public class RemindDelegate extends BaseDelegate<AlertModel, RemindDelegate.RemindViewHolder> {
    private Activity mActivity;
    /**
     * Optional callback. When it is null, a toggle only animates the menu.
     */
    private RemindSwitchListener listener;

    public RemindDelegate(Activity activity, int viewType, RemindSwitchListener listener) {
        super(activity, viewType);
        mActivity = activity;
        this.listener = listener;
    }

    @NonNull
    @Override
    protected Class<AlertModel> getDataClass() {
        return AlertModel.class;
    }

    @Override
    public void bind(AlertModel model, int position, @NonNull final RemindViewHolder viewHolder) {
        viewHolder.busView.setText(model.busName);
        viewHolder.repeatView.setText(AlertModel.formatRepeat(model.repeat));
        viewHolder.stationView.setText(model.stationName);
        viewHolder.stationNumberView.setText(model.stationCount + "个站");
        // Start and end times are converted by DateUtil.convertFormat from the HH:mm:ss pattern to
        // HH:mm and joined with a dash, so 07:30:00 and 09:00:00 become 07:30-09:00.
        viewHolder.timeView.setText(DateUtil.convertFormat(model.startTime, "HH:mm:ss", "HH:mm")
                + "-"
                + DateUtil.convertFormat(model.endTime, "HH:mm:ss", "HH:mm"));
        // A recycled holder may still hold the listener from an earlier bind. Clearing it first
        // keeps the setChecked below from running that listener, which would animate the menu and
        // report a change the user never made.
        viewHolder.switchView.setOnCheckedChangeListener(null);
        viewHolder.switchView.setChecked(model.enabled);

        // The menu height is set directly rather than animated, so a recycled row shows the right
        // state at once. A height of 0 hides the menu for a disabled alert, and WRAP_CONTENT
        // restores its natural size for an enabled one, replacing any fixed pixel height left by
        // an earlier animation.
        if (!model.enabled) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.menuLayout.getLayoutParams();
            layoutParams.height = 0;
            viewHolder.menuLayout.setLayoutParams(layoutParams);
        } else {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.menuLayout.getLayoutParams();
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            viewHolder.menuLayout.setLayoutParams(layoutParams);
        }
        viewHolder.switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    // Collapsing starts from the height the menu was last measured at and ends at
                    // 0.
                    animateViewHeight(viewHolder.menuLayout, viewHolder.menuLayout.getMeasuredHeight(), 0);
                } else {
                    // Expanding starts at 0 and ends at the natural height measured now, because
                    // the current height may be 0.
                    animateViewHeight(viewHolder.menuLayout, 0, measureViewHeight(viewHolder.menuLayout));
                }
                if (listener != null) {
                    // getAdapterPosition is read at toggle time instead of using the bind-time
                    // position, which can be stale once items have moved.
                    listener.onSwitchChanged(isChecked, model, viewHolder.getAdapterPosition());
                }
            }
        });
        // Tapping the switch area toggles the switch
        viewHolder.switchLayout.setOnClickListener(
                v -> viewHolder.switchView.setChecked(!viewHolder.switchView.isChecked()));
    }

    /**
     * Returns the view's natural height. The width is capped at its last measured width and the
     * height is unspecified, so the view reports how tall its content wants to be. This relies on
     * an earlier layout pass having set that width.
     */
    private int measureViewHeight(View view) {
        view.measure(
                View.MeasureSpec.makeMeasureSpec(view.getMeasuredWidth(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    private void animateViewHeight(final View view, final int startValue, final int endValue) {
        // Equal start and end heights are skipped, which also keeps the divisor in the fraction
        // below from being zero.
        if (startValue != endValue) {
            ValueAnimator heightValueAnimator = ValueAnimator.ofInt(startValue, endValue);
            heightValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                private IntEvaluator evaluator = new IntEvaluator();

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int val = (Integer) animation.getAnimatedValue();
                    // fraction is how far val has moved from the start, divided by the full span;
                    // evaluating it back between the two ends yields val again. For example, with
                    // start 180, end 0 and val 45, fraction = 135 / 180 = 0.75, and 180 + 0.75 ×
                    // (0 − 180) = 45.
                    float fraction = (float) Math.abs(startValue - val) / (Math.max(startValue, endValue) - Math.min(startValue, endValue));
                    view.getLayoutParams().height = evaluator.evaluate(fraction, startValue, endValue);
                    // The height is written into the existing layout params, so requestLayout is
                    // needed on every frame for it to take effect.
                    view.requestLayout();
                }
            });
            // The animation runs for 500 ms. After expanding, the menu keeps the final fixed pixel
            // height until the next bind resets it to WRAP_CONTENT.
            heightValueAnimator.setDuration(500).start();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The binding is used only to inflate, with no parent. The holder keeps the root view and
        // finds its children by id.
        return new RemindViewHolder(
                DataBindingUtil.inflate(mLayoutInflater, R.layout.item_remind,
                        null, false).getRoot());
    }

    /**
     * Receives the new checked state, the row's AlertModel and its adapter position after each
     * toggle.
     */
    public interface RemindSwitchListener {
        void onSwitchChanged(boolean isOpen, AlertModel alertModel, int position);
    }

    protected static final class RemindViewHolder extends RecyclerView.ViewHolder {
        private final TextView busView;
        private final TextView stationNumberView;
        private final TextView repeatView;
        private final TextView timeView;
        private final TextView stationView;
        private final SwitchCompat switchView;
        private final RelativeLayout repeatLayout;
        private final RelativeLayout stationLayout;
        private final RelativeLayout timeLayout;
        private final FrameLayout switchLayout;
        private final LinearLayout menuLayout;

        public RemindViewHolder(View itemView) {
            super(itemView);
            menuLayout = (LinearLayout) itemView.findViewById(R.id.item_remind_liner_menu);
            busView = (TextView) itemView.findViewById(R.id.item_remind_tv_bus);
            stationNumberView = (TextView) itemView.findViewById(R.id.item_remind_tv_stationnumber);
            repeatView = (TextView) itemView.findViewById(R.id.item_remind_tv_repeat);
            timeView = (TextView) itemView.findViewById(R.id.item_remind_tv_time);
            stationView = (TextView) itemView.findViewById(R.id.item_remind_tv_station);
            switchView = (SwitchCompat) itemView.findViewById(R.id.item_remind_switch);
            repeatLayout = (RelativeLayout) itemView.findViewById(R.id.item_remind_rela_repeat);
            stationLayout = (RelativeLayout) itemView.findViewById(R.id.item_remind_rela_station);
            timeLayout = (RelativeLayout) itemView.findViewById(R.id.item_remind_rela_time);
            switchLayout = (FrameLayout) itemView.findViewById(R.id.item_remind_fram_switch);
        }
    }
}
