/*
 * Binds shake-to-search result rows: each ShakeSearchAdapterModel shows its name, description and
 * distance in metres, plus a tag that appears only when the model is checked. onCreateViewHolder
 * inflates the generated binding, and ShakeSearchViewHolder keeps references to its four text
 * views.
 */
package com.alnevex.xxt.ruyue.adapter.delegate;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.databinding.ItemShakeSearchBinding;
import com.alnevex.xxt.ruyue.viewmodel.search.ShakeSearchAdapterModel;

public class ShakeSearchDelegate extends BaseDelegate<ShakeSearchAdapterModel, ShakeSearchDelegate.ShakeSearchViewHolder> {

    private Context mContext;

    public ShakeSearchDelegate(Context activity, int layoutId) {
        super(activity, layoutId);
        mContext = activity;
    }

    @NonNull
    @Override
    protected Class<ShakeSearchAdapterModel> getModelClass() {
        return ShakeSearchAdapterModel.class;
    }

    @Override
    public void bindItem(ShakeSearchAdapterModel item, int position, @NonNull ShakeSearchViewHolder holder) {

        holder.nameText.setText(item.name);

        // GONE rather than INVISIBLE, so an unchecked row does not reserve the tag's space; both
        // branches run so that recycled holders are reset.
        if (item.checked) {
            holder.tagText.setVisibility(View.VISIBLE);
        } else {
            holder.tagText.setVisibility(View.GONE);
        }

        holder.descriptionText.setText(item.description);
        // The distance is appended as is with the unit, e.g. 350 gives "350m".
        holder.distanceText.setText(item.distance +"m");

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {

        // Inflated with no parent; the views are read from binding fields rather than looked up by
        // id.
        ItemShakeSearchBinding binding = DataBindingUtil.inflate(mLayoutInflater,
            R.layout.item_shakesearch,null,false);
        return new ShakeSearchViewHolder(binding);
    }


    /** 选项卡 */
    protected static final class ShakeSearchViewHolder extends RecyclerView.ViewHolder {


        private final TextView tagText;
        private final TextView distanceText;
        private final TextView descriptionText;
        private final TextView nameText;

        public ShakeSearchViewHolder(ItemShakeSearchBinding binding) {
            super(binding.getRoot());

            tagText = binding.closerText;
            distanceText = binding.distanceText;
            descriptionText = binding.descriptionText;
            nameText = binding.itemNameText;

        }

    }

}
