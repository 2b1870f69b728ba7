/*
 * Binds reminder rows for a RecyclerView: each AlertModel fills a card with the bus name, repeat
 * days, boarding station, stop count and time window, plus a switch that shows or hides the row's
 * menu section. bindItem sets the menu height straight from item.enabled, with no animation. A
 * user toggle goes through the switch listener instead, which animates the height with
 * measureContentHeight and animateHeight and then reports the change to the OnSwitchChangeListener
 * given to the constructor. On each bind the listener is detached while the switch state is
 * restored, so only user toggles animate and report.
 */
package com.alnevex.xxt.ruyue.adapter.delegate;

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
import com.alnevex.xxt.ruyue.common.UiUtils;
import com.alnevex.xxt.ruyue.viewmodel.bus.AlertModel;

/**
 * 提醒列表视图代理
 */
public class RemindDelegate extends BaseDelegate<AlertModel,RemindDelegate.RemindViewHolder> {

    private Activity activity;
    /**
     * May be null; a toggle then still animates but skips the callback.
     */
    private OnSwitchChangeListener listener;

    public RemindDelegate(Activity activity, int layoutId,OnSwitchChangeListener listener){

        super(activity,layoutId);
        this.activity = activity;
        this.listener = listener;

    }

    @NonNull
    @Override
    protected Class<AlertModel> getModelClass() {
        return AlertModel.class;
    }

    @Override
    public void bindItem(final AlertModel item, int position, @NonNull final RemindViewHolder holder) {

        holder.busText.setText(item.name);
        holder.repeatText.setText(AlertModel.formatWeekDays(item.timeSlot));
        holder.stationText.setText(item.stationName); // 3.上车站
        holder.stationNumberText.setText(item.stopCount+"个站"); // 4.站间数
        // Times arrive as HH:mm:ss and are shown without seconds, e.g. 07:30:00 and 09:00:00
        // become "07:30-09:00".
        holder.timeText.setText(UiUtils.reformatDate(item.startTime,"HH:mm:ss","HH:mm") + "-" +
            UiUtils.reformatDate(item.endTime,"HH:mm:ss","HH:mm")); // 5.提醒时段

        // 设置开关的状态
        holder.switchView.setOnCheckedChangeListener(null);
        // Holders are recycled, so the previous item's listener is still attached at this point;
        // it was removed just above so that this setChecked fires neither the animation nor the
        // callback for an unrelated item.
        holder.switchView.setChecked(item.enabled);

        // 如果开关关闭,吧menu的高设置为0
        if(!item.enabled){
            // The cast requires menuLayout to sit inside a LinearLayout; height 0 hides the menu
            // while keeping it in layout, so the expand animation can grow it from 0.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.menuLayout.getLayoutParams();
            lp.height = 0;
            holder.menuLayout.setLayoutParams(lp);
        }else{
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.menuLayout.getLayoutParams();
            lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            holder.menuLayout.setLayoutParams(lp);
        }

        // 监听开关变化
        holder.switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // 关 items收起
                if(!isChecked){
                    // Collapsing starts from the current measured height; expanding measures the
                    // full content height first, because the laid-out height is 0 while collapsed.
                    animateHeight(holder.menuLayout,holder.menuLayout.getMeasuredHeight(),0);
                }else{
                    animateHeight(holder.menuLayout,0,measureContentHeight(holder.menuLayout));
                }

                // 回调开关变化
                if (listener!=null){
                    // getAdapterPosition is read at toggle time, so it reflects moves since the
                    // bind and is RecyclerView.NO_POSITION (-1) if the row is being removed.
                    listener.onSwitchChanged(isChecked,item,holder.getAdapterPosition());
                }

            }
        });

        // 扩大开关点击范围
        holder.switchLayout.setOnClickListener(view -> {
            // A tap on the surrounding frame flips the switch, which runs the same listener as a
            // tap on the switch itself.
            holder.switchView.setChecked(!holder.switchView.isChecked());
        });

    }

    /**
     * 测量扩展高度
     */
    private int measureContentHeight(View v){
        // Measures with the current width as an upper bound and no height limit, so the result is
        // the height the content wants, not the 0 height that bindItem may have set.
        v.measure(View.MeasureSpec.makeMeasureSpec(v.getMeasuredWidth(), View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return v.getMeasuredHeight();
    }

    /**
     * 实现动画
     */
    private void animateHeight(final View view, final int start, final int end){

        // Equal ends would make the divisor in the fraction calculation zero, and there is nothing
        // to animate.
        if(start == end)
            return;

        // 属性动画
        ValueAnimator va = ValueAnimator.ofInt(start,end);

        // 内容区域更新
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            private IntEvaluator evaluator = new IntEvaluator();

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (Integer) valueAnimator.getAnimatedValue();
                // Turns the animated value back into a fraction and then into a height; e.g. start
                // 200, end 0, value 150 gives fraction |50/200| = 0.25 and evaluate(0.25, 200, 0)
                // = 150, so the height follows the animated value.
                float fraction = Math.abs((float)(start-value)/(Math.max(start, end)-Math.min(start,end)));
                view.getLayoutParams().height = evaluator.evaluate(fraction,start,end);
                // Writing the height into the existing params does not trigger a relayout, so
                // requestLayout applies it on every frame.
                view.requestLayout();
            }
        });

        // Each height change runs for 500 ms.
        va.setDuration(500).start();

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Only the root view is passed on; RemindViewHolder finds its children by id.
        return new RemindViewHolder(DataBindingUtil.inflate(mLayoutInflater,
                R.layout.item_remind,null,false).getRoot());
    }

    /** item选项卡 */
    protected static final class RemindViewHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up once per inflated row and reused on every bind of that holder.
         */
        private final LinearLayout menuLayout;
        private final TextView busText;
        private final TextView stationNumberText;
        private final TextView repeatText;
        private final TextView timeText;
        private final TextView stationText;
        private final SwitchCompat switchView;
        private final RelativeLayout repeatLayout;
        private final RelativeLayout stationLayout;
        private final RelativeLayout timeLayout;
        private final FrameLayout switchLayout;

        public RemindViewHolder(View itemView) {
            super(itemView);
            menuLayout = (LinearLayout) itemView.findViewById(R.id.item_remind_liner_menu);
            busText = (TextView) itemView.findViewById(R.id.item_remind_tv_bus);
            stationNumberText = (TextView) itemView.findViewById(R.id.item_remind_tv_stationnumber);
            repeatText = (TextView) itemView.findViewById(R.id.item_remind_tv_repeat);
            timeText = (TextView) itemView.findViewById(R.id.item_remind_tv_time);
            stationText = (TextView) itemView.findViewById(R.id.item_remind_tv_station);
            switchView = (SwitchCompat) itemView.findViewById(R.id.item_remind_switch);
            repeatLayout = (RelativeLayout) itemView.findViewById(R.id.item_remind_rela_repeat);
            stationLayout = (RelativeLayout) itemView.findViewById(R.id.item_remind_rela_station);
            timeLayout = (RelativeLayout) itemView.findViewById(R.id.item_remind_rela_time);
            switchLayout = (FrameLayout) itemView.findViewById(R.id.item_remind_fram_switch);
        }
    }

    /** 提醒列表开关状态变化接口 */
    public interface OnSwitchChangeListener{
        /**
         * Called after the height animation starts, with the new switch state, the item bound when
         * the listener was set, and the adapter position at that moment.
         */
        void onSwitchChanged(boolean isChecked, AlertModel model,int position);
    }

}
