/*
 * A plain RecyclerView adapter, not built on the shared delegate base, that shows TravelScoreModel
 * entries with one layout for every row. onCreateViewHolder and onBindViewHolder hand off to
 * createItemHolder and bindItemView, and bindItemView picks the amount color and the icon from the
 * model's type. The list starts empty and is replaced as a whole through setModelList.
 */
package com.alnevex.xxt.ruyue.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.data.api.bus.model.TravelScoreModel;

import java.util.ArrayList;
import java.util.List;

public class TravelScoreAdapter extends RecyclerView.Adapter<TravelScoreAdapter.ViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<TravelScoreModel> modelList;

    public TravelScoreAdapter(Context context) {
        this.mContext = context;
        modelList = new ArrayList<>();
        mInflater = LayoutInflater.from(context);
    }

    /**
     * viewType is ignored, so every row inflates the same layout. attachToRoot is false because
     * RecyclerView adds the view itself.
     */
    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_travel_score, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItemView(holder, position);
    }

    public void bindItemView(ViewHolder holder, int position) {
        TravelScoreModel model = modelList.get(position);

        String value = model.getValue();
        // Type -1 restores the text colors captured when the holder was built, and any other type
        // turns the amount green. Holders are recycled, so without the restore a row reused after
        // a green one would stay green.
        if(model.getType()==-1){
            holder.moneyView.setText(value);
            holder.moneyView.setTextColor(holder.defaultMoneyColors);
        }else {
            holder.moneyView.setText(value);
            holder.moneyView.setTextColor(mContext.getResources().getColor(R.color.color_green));
        }
        if (model.getType() == -1) {
            holder.typeView.setImageResource(R.drawable.img_yct);
        } else {
            holder.typeView.setImageResource(R.drawable.img_promotion);
        }
        holder.descriptionView.setText(model.getDescription());
        holder.dateView.setText(model.getCreatetime());
    }

    @Override
    public int getItemCount() {
        // A null list, such as after setModelList(null), counts as empty.
        return modelList != null ? modelList.size() : 0;
    }

    /**
     * Replaces the list reference and makes no notify call, so the shown rows change only after
     * the caller refreshes the adapter.
     */
    public void setModelList(List<TravelScoreModel> modelList) {
        this.modelList = modelList;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView dateView;
        private TextView governmentView;
        private TextView moneyView;
        private ImageView typeView;
        private TextView descriptionView;
        private ColorStateList defaultMoneyColors;

        public ViewHolder(View itemView) {
            super(itemView);
            dateView = (TextView) itemView.findViewById(R.id.tv_date);
            governmentView = (TextView) itemView.findViewById(R.id.tv_zhengfu);
            moneyView = (TextView) itemView.findViewById(R.id.tv_money);
            // Read right after inflation, before any bind has changed the color, so it holds the
            // layout's original colors.
            defaultMoneyColors = moneyView.getTextColors();
            typeView = (ImageView) itemView.findViewById(R.id.iv_type);
            descriptionView = (TextView) itemView.findViewById(R.id.tv_description);
        }
    }
}
