/*
 * Binds FeedBackModel items as selectable feedback options. onCreateViewHolder inflates
 * item_feedback against the parent via data binding. The holder keeps the selection icon, the row
 * layout and the name text. bindItem shows model.isSelect through the icon and the row's selected
 * state before writing the name.
 */
package com.alnevex.xxt.ruyue.adapter.delegate;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.databinding.ItemFeedbackBinding;
import com.alnevex.xxt.ruyue.viewmodel.correction.FeedBackModel;

public class FeedBackDelegate extends BaseDelegate<FeedBackModel, FeedBackDelegate.FeedBackViewHolder> {
    public FeedBackDelegate(Context context, int viewType) {
        super(context, viewType);
    }

    @NonNull
    @Override
    protected Class<FeedBackModel> getModelClass() {
        return FeedBackModel.class;
    }

    @Override
    public void bindItem(FeedBackModel model, int position, @NonNull FeedBackViewHolder holder) {
        // Both branches set both views, so a recycled row that was selected for one option is
        // fully cleared when bound to an unselected one. The icon is GONE, not INVISIBLE, so it
        // takes no space when off.
        if (model.isSelect){
            holder.selectedIcon.setVisibility(View.VISIBLE);
            holder.itemLayout.setSelected(true);
        }else {
            holder.selectedIcon.setVisibility(View.GONE);
            holder.itemLayout.setSelected(false);
        }
        holder.nameText.setText(model.name);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        ItemFeedbackBinding itemFeedbackBinding = DataBindingUtil.inflate(mLayoutInflater, R.layout.item_feedback, parent, false);
        return new FeedBackViewHolder(itemFeedbackBinding);
    }

    protected final static class FeedBackViewHolder extends RecyclerView.ViewHolder {
            private final View selectedIcon;
            private final RelativeLayout itemLayout;
            private final TextView nameText;
        public FeedBackViewHolder(ItemFeedbackBinding binding) {
            super(binding.getRoot());
            selectedIcon = binding.dot4;
            itemLayout = binding.rootLayout;
            nameText = binding.tvText;
        }
    }
}
