/*
 * Shows one scheduling row per SchedulingModel: a route number, plus a type label and icon chosen
 * from the model's numeric route type. bind sets the number and passes the parsed route type to
 * setTypeInfo, which writes both the label text and the icon image. The views come from
 * item_scheduling, inflated through data binding in onCreateViewHolder.
 */
package com.alnevex.xxt.ruyue.view.adapter.delegate;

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
import com.alnevex.xxt.ruyue.viewmodel.scheduling.SchedulingModel;

public class SchedulingDelegate extends BaseDelegate<SchedulingModel, SchedulingDelegate.SchedulingViewHolder> {

    /**
     * Built from the activity in the constructor. Within this class it hides the inherited
     * mLayoutInflater, so onCreateViewHolder uses this one.
     */
    protected final LayoutInflater mLayoutInflater;
    private Activity mActivity;

    public SchedulingDelegate(Activity activity, int viewType) {
        super(activity, viewType);
        mActivity = activity;
        this.mLayoutInflater = LayoutInflater.from(activity);
    }

    @NonNull
    @Override
    protected Class<SchedulingModel> getDataClass() {
        return SchedulingModel.class;
    }

    @Override
    public void bind(SchedulingModel model, int position,
                     @NonNull SchedulingViewHolder viewHolder) {
        viewHolder.numberView.setText(model.number);
        // routeType passes through Integer.valueOf and is unboxed to an int for the switch in
        // setTypeInfo.
        setTypeInfo(Integer.valueOf(model.routeType), viewHolder.typeView,
                viewHolder.iconView);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflated with no parent, and only the binding's root view is kept for the holder.
        return new SchedulingViewHolder(
                DataBindingUtil.inflate(mLayoutInflater,
                        R.layout.item_scheduling, null, false).getRoot());
    }

    /**
     * Maps route type codes to a label and an icon. Codes 1 and 8 give "普通" with ic_bus, and 3, 7
     * and 9 give "快线" with ic_fastbus. Every other value, including 0 and negatives, gives "短线"
     * with ic_shortbus. Both views are written in every case, so a recycled holder never keeps an
     * old label or icon.
     */
    private void setTypeInfo(int type, TextView textView, ImageView imageView) {
        switch (type) {
            case 1:
                textView.setText("普通");
                imageView.setImageResource(R.mipmap.ic_bus);
                break;
            case 3:
                textView.setText("快线");
                imageView.setImageResource(R.mipmap.ic_fastbus);
                break;
            case 7:
                textView.setText("快线");
                imageView.setImageResource(R.mipmap.ic_fastbus);
                break;
            case 8:
                textView.setText("普通");
                imageView.setImageResource(R.mipmap.ic_bus);
                break;
            case 9:
                textView.setText("快线");
                imageView.setImageResource(R.mipmap.ic_fastbus);
                break;
            default:
                textView.setText("短线");
                imageView.setImageResource(R.mipmap.ic_shortbus);
                break;
        }
    }


    protected static final class SchedulingViewHolder extends RecyclerView.ViewHolder {

        private ImageView iconView;
        private TextView typeView;
        private TextView numberView;


        public SchedulingViewHolder(View itemView) {
            super(itemView);
            iconView = ((ImageView) itemView.findViewById(R.id.item_scheduling_ico));
            typeView = ((TextView) itemView.findViewById(R.id.item_scheduling_car_type));
            numberView = ((TextView) itemView.findViewById(R.id.item_scheduling_number));
        }
    }
}
