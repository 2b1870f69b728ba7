/*
 * Renders ComplexSearchModel entries as search rows, each with a type label, a name, a description
 * and a hint view. bindItem writes the plain name and description and makes the hint visible. It
 * then maps model.type to a label string and, when the search key occurs in the name, replaces the
 * name with a copy whose first match is coloured. The Activity kept by the constructor supplies
 * the resources for that colour.
 */
package com.alnevex.xxt.ruyue.adapter.delegate;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.databinding.ComplexSearchHistoryItemBinding;
import com.alnevex.xxt.ruyue.viewmodel.search.ComplexSearchModel;

public class ComplexSearchDelegate extends BaseDelegate<ComplexSearchModel, ComplexSearchDelegate.SearchViewHolder> {
    private Activity activity;

    public ComplexSearchDelegate(Activity context, int viewType) {
        super(context, viewType);
        activity = context;
    }

    @NonNull
    @Override
    protected Class<ComplexSearchModel> getModelClass() {
        return ComplexSearchModel.class;
    }

    @Override
    public void bindItem(ComplexSearchModel model, int position, @NonNull SearchViewHolder holder) {
        holder.nameText.setText(model.name);
        holder.descriptionText.setText(model.description);
        // The hint is reset to VISIBLE on every bind because type 7 hides it and the holder may be
        // reused for another type.
        holder.separatorView.setVisibility(View.VISIBLE);
        // Types 2 and 7 share the dd label, and types 5 and 6 share dt. A type outside 0 to 8 sets
        // no label in this chain.
        if (model.type == 0) {
            holder.typeText.setText(R.string.lx);
        } else if (model.type == 1) {
            holder.typeText.setText(R.string.gjz);
        } else if (model.type == 2) {
            holder.typeText.setText(R.string.dd);
        } else if (model.type == 4) {
            holder.typeText.setText(R.string.mt);
        } else if (model.type == 3) {
            holder.typeText.setText(R.string.sb);
        } else if (model.type == 7) {
            holder.typeText.setText(R.string.dd);
            holder.separatorView.setVisibility(View.GONE);
        } else if (model.type == 6) {
            holder.typeText.setText(R.string.dt);
        } else if (model.type == 5) {
            holder.typeText.setText(R.string.dt);
        } else if (model.type == 8) {
            holder.typeText.setText(R.string.kyz);
        }
        // Highlighting needs both strings to be non-empty and the key to appear inside the name.
        // Otherwise the plain name set above stays.
        if (!TextUtils.isEmpty(model.name) && !TextUtils.isEmpty(model.key) && model.name.contains(model.key)) {
            // indexOf finds only the first match. The name "Xinhua Road" with key "hua" gives
            // index 3 and a colour span over [3, 6), and any later match stays uncoloured.
            int index = model.name.indexOf(model.key);
            SpannableString spannable = new SpannableString(model.name);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(activity.getResources().getColor(R.color.blue_300));
            spannable.setSpan(colorSpan, index, index + model.key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.nameText.setText(spannable);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new SearchViewHolder((ComplexSearchHistoryItemBinding) DataBindingUtil.inflate(mLayoutInflater, R.layout.item_complex_search_history, parent, false));
    }

    protected final static class SearchViewHolder extends RecyclerView.ViewHolder {
        private TextView typeText;
        private TextView nameText;
        private TextView separatorView;
        private final TextView descriptionText;

        public SearchViewHolder(ComplexSearchHistoryItemBinding binding) {
            super(binding.getRoot());
            typeText = binding.tvRoundLabel;
            nameText = binding.tvRoundName;
            separatorView = binding.tvRoundHint;
            descriptionText = binding.tvRoundDescription;
        }
    }
}
