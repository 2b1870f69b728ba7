/*
 * Shows one MainFunctionModel per RecyclerView row, with a name, a description and an icon.
 * onCreateViewHolder inflates item_main_function through data binding, and the holder keeps direct
 * references to the three bound views. Each call to bindItem then only pushes the model's fields
 * into them. getModelClass tells BaseDelegate which model type this delegate takes.
 */
package com.alnevex.xxt.ruyue.adapter.delegate;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.databinding.ItemMainFunctionBinding;
import com.alnevex.xxt.ruyue.viewmodel.main.MainFunctionModel;

public class MainFunctionDelegate extends BaseDelegate<MainFunctionModel, MainFunctionDelegate.ListViewHolder> {

    public MainFunctionDelegate(Context activity, int layoutId) {
        super(activity, layoutId);
    }

    @NonNull
    @Override
    protected Class<MainFunctionModel> getModelClass() {
        return MainFunctionModel.class;
    }

    @Override
    public void bindItem(MainFunctionModel model, int position, @NonNull ListViewHolder holder) {
        holder.nameView.setText(model.name);
        holder.descriptionView.setText(model.description);
        // model.icon is passed as a drawable resource id, not as an image object or a path.
        holder.iconView.setImageResource(model.icon);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The binding is inflated with no parent and attachToParent false, and its root view
        // becomes the holder's item view.
        return new ListViewHolder((ItemMainFunctionBinding) DataBindingUtil.inflate(mLayoutInflater, R.layout
                .item_main_function, null, false));
    }

    protected class ListViewHolder extends RecyclerView.ViewHolder {

        private final TextView nameView;
        private final ImageView iconView;
        private final TextView descriptionView;

        public ListViewHolder(ItemMainFunctionBinding binding) {
            super(binding.getRoot());
            this.nameView = binding.tvName;
            this.iconView = binding.ivIco;
            this.descriptionView = binding.tvDescription;
        }
    }
}
