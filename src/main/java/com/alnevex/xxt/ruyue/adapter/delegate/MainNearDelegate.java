/*
 * Binds ComplexSearchModel search results into map list rows that show a name, a description, a
 * distance text, a type label and an indicator. bindItem fills the text fields and shows the
 * indicator only on the row at adapter position 0. It also maps the numeric type code to a string
 * resource label. onCreateViewHolder inflates item_main_map_search through data binding, and the
 * holder maps the binding's views to its fields.
 */
package com.alnevex.xxt.ruyue.adapter.delegate;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.databinding.ItemMainMapSearchBinding;
import com.alnevex.xxt.ruyue.viewmodel.search.ComplexSearchModel;

public class MainNearDelegate extends BaseDelegate<ComplexSearchModel, MainNearDelegate.SearchViewHolder> {

    private Activity activity;

    public MainNearDelegate(Activity activity, int layoutId) {
        super(activity, layoutId);
        this.activity = activity;
    }

    @NonNull
    @Override
    protected Class<ComplexSearchModel> getModelClass() {
        return ComplexSearchModel.class;
    }

    @Override
    public void bindItem(ComplexSearchModel model, int position, @NonNull SearchViewHolder holder) {
        holder.nameView.setText(model.name);
        holder.descriptionView.setText(model.description);
        holder.extraView.setText(model.distanceText);
        // Visibility is set in both branches, so a recycled holder that moves away from position 0
        // hides the indicator again.
        if (position == 0) {
            holder.indicatorView.setVisibility(View.VISIBLE);
        } else {
            holder.indicatorView.setVisibility(View.GONE);
        }
        // Each code from 0 to 8 picks a label; for example, type 5 sets R.string.dt, and codes 2
        // and 7 share R.string.dd. Any other code leaves typeView unchanged, so it keeps the text
        // from an earlier bind or from the layout.
        if (model.type == 0) {
            holder.typeView.setText(R.string.lx);
        } else if (model.type == 1) {
            holder.typeView.setText(R.string.busstop);
        } else if (model.type == 2) {
            holder.typeView.setText(R.string.dd);
        } else if (model.type == 4) {
            holder.typeView.setText(R.string.mt2);
        } else if (model.type == 3) {
            holder.typeView.setText(R.string.sb);
        } else if (model.type == 7) {
            holder.typeView.setText(R.string.dd);
        } else if (model.type == 6) {
            holder.typeView.setText(R.string.subway);
        } else if (model.type == 5) {
            holder.typeView.setText(R.string.dt);
        } else if (model.type == 8) {
            holder.typeView.setText(R.string.kyz);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new SearchViewHolder((ItemMainMapSearchBinding) DataBindingUtil.inflate(mLayoutInflater,
                R.layout.item_main_map_search, parent, false));
    }

    protected static final class SearchViewHolder extends RecyclerView.ViewHolder {

        private final TextView indicatorView;
        private final TextView descriptionView;
        private final TextView typeView;
        private final TextView extraView;
        private final TextView nameView;

        public SearchViewHolder(ItemMainMapSearchBinding binding) {
            super(binding.getRoot());

            indicatorView = binding.closerTv;
            descriptionView = binding.desTv;
            typeView = binding.nameTv;
            extraView = binding.kmTv;
            // The binding names do not match the roles: tvRoundNumber shows the name, nameTv the
            // type label, kmTv the distance text and closerTv the indicator.
            nameView = binding.tvRoundNumber;
        }
    }
}
