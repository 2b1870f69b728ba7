/*
 * Binds AlertDialogListModel items into rows of a RecyclerView list. onCreateViewHolder inflates
 * item_alertdialog_list through data binding, and ListViewHolder caches the name TextView from
 * that binding. bindItem then copies the model's name and selection flag into the cached row.
 */
package com.alnevex.xxt.ruyue.adapter.delegate;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.databinding.AlertDialogListItemBinding;
import com.alnevex.xxt.ruyue.viewmodel.AlertDialogListModel;

public class AlertDialogListDelegate extends BaseDelegate<AlertDialogListModel, AlertDialogListDelegate.ListViewHolder> {
    public AlertDialogListDelegate(Context context, int viewType) {
        super(context, viewType);
    }

    @NonNull
    @Override
    protected Class<AlertDialogListModel> getModelClass() {
        return AlertDialogListModel.class;
    }

    @Override
    public void bindItem(AlertDialogListModel model, int position, @NonNull ListViewHolder holder) {
        // The selected state is set on every bind, true or false, so a recycled row never keeps
        // the previous item's selection.
        holder.itemView.setSelected(model.isSelect());
        holder.nameText.setText(model.getName());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ListViewHolder((AlertDialogListItemBinding) DataBindingUtil.inflate(mLayoutInflater, R.layout.item_alertdialog_list, null, false));
    }

    /**
     * Unlike the other holders, this one is a non-static inner class, so each holder keeps an
     * implicit reference to its delegate.
     */
    protected  class ListViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameText;
        public ListViewHolder(AlertDialogListItemBinding binding) {
            super(binding.getRoot());
            nameText = binding.tvName;
        }
    }
}
