/*
 * Binds real-time dispatch rows: each StationBusViewModel shows its bus number plus a type label
 * and icon. bindItem parses the busType string as an integer, and setBusType maps that code to one
 * of three label-and-icon pairs, with a default for any other code.
 */
package com.alnevex.xxt.ruyue.adapter.delegate;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.viewmodel.station.StationBusViewModel;

/**
 * 实时调度
 */
public class SchedulingDelegate extends BaseDelegate<StationBusViewModel, SchedulingDelegate.SchedulingViewHolder> {

    private Activity activity;
    /**
     * Built from the activity in the constructor and used by onCreateViewHolder in this class.
     */
    protected final LayoutInflater mLayoutInflater;

    public SchedulingDelegate( Activity activity, int layoutId) {
        super(activity, layoutId);
        this.activity = activity;
        mLayoutInflater = LayoutInflater.from(activity);
    }

    @NonNull
    @Override
    protected Class<StationBusViewModel> getModelClass() {
        return StationBusViewModel.class;
    }

    @Override
    public void bindItem(StationBusViewModel item, int position, @NonNull SchedulingViewHolder holder) {

        holder.numberText.setText(item.busNo);

        // busType must be a decimal integer string; Integer.valueOf throws NumberFormatException
        // on null or non-numeric text.
        setBusType(Integer.valueOf(item.busType),holder.carTypeText,holder.iconView);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflated without a parent; only the root view is passed on, and its children are found
        // by id.
        return new SchedulingViewHolder(
            DataBindingUtil.inflate(mLayoutInflater,R.layout.item_scheduling,
            null,false).getRoot());
    }

    /**
     * 设置车辆类型
     */
    private void setBusType(int status,TextView tv,ImageView iv){

        // Codes 1 and 8 show normal with ic_bus; 3, 7 and 9 show express with ic_fastbus; every
        // other code, including 0 and negatives, shows short line with ic_shortbus. For example,
        // busType "7" gives 快线 and the fast bus icon.
        switch(status){
            case 1:
                tv.setText("普通");
                iv.setImageResource(R.drawable.ic_bus);
                break;
            case 3:
                tv.setText("快线");
                iv.setImageResource(R.drawable.ic_fastbus);
                break;
            case 7:
                tv.setText("快线");
                iv.setImageResource(R.drawable.ic_fastbus);
                break;
            case 8:
                tv.setText("普通");
                iv.setImageResource(R.drawable.ic_bus);
                break;
            case 9:
                tv.setText("快线");
                iv.setImageResource(R.drawable.ic_fastbus);
                break;
            default:
                tv.setText("短线");
                iv.setImageResource(R.drawable.ic_shortbus);
                break;
        }

    }

    /** 选项卡 */
    protected static final class SchedulingViewHolder extends RecyclerView.ViewHolder {

        private ImageView iconView;
        private TextView carTypeText;
        private TextView numberText;

        public SchedulingViewHolder(View itemView) {
            super(itemView);
            // These ids must exist in item_scheduling, or bindItem gets null views.
            iconView = (ImageView) itemView.findViewById(R.id.item_scheduling_ico);
            carTypeText = (TextView) itemView.findViewById(R.id.item_scheduling_car_type);
            numberText = (TextView) itemView.findViewById(R.id.item_scheduling_number);
        }
    }

}
