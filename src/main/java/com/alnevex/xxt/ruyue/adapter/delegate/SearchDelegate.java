/*
 * Binds home-screen search results: each SearchModel shows its name, a route or station label
 * chosen by type, and a colored highlight on the first occurrence of the search key in the name.
 * onCreateViewHolder inflates the generated ItemSearchHistoryBinding, and SearchViewHolder keeps
 * its views.
 */
package com.alnevex.xxt.ruyue.adapter.delegate;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.databinding.ItemSearchHistoryBinding;
import com.alnevex.xxt.ruyue.viewmodel.search.SearchModel;

/**
 * 首页搜索界面
 */
public class SearchDelegate extends BaseDelegate<SearchModel, SearchDelegate.SearchViewHolder> {

    private Activity activity;

    public SearchDelegate( Activity activity, int layoutId) {
        super(activity, layoutId);
        this.activity = activity;
    }

    @NonNull
    @Override
    protected Class<SearchModel> getModelClass() {
        return SearchModel.class;
    }

    @Override
    public void bindItem(SearchModel item, int position, @NonNull SearchViewHolder holder) {

        // The plain name is set first, so a recycled holder drops any earlier highlight when the
        // key no longer matches.
        holder.nameText.setText(item.name);
        // Type 0 gets the route label and 1 the station label; any other value leaves the label
        // from the holder's previous bind.
        if (item.type == 0) {
            holder.typeText.setText(R.string.luxian);
        } else if (item.type == 1) {
            holder.typeText.setText(R.string.zhandian);
        }

        // Only the first match is colored. For name "12路" and key "2", the span covers 1..2. With an
        // empty key or no match, the plain text set above stays.
        if (!TextUtils.isEmpty(item.name)
            && !TextUtils.isEmpty(item.key)
            && item.name.contains(item.key)) {
            // contains has already been checked, so start is never -1 here.
            int start = item.name.indexOf(item.key);
            SpannableString s = new SpannableString(item.name);
            s.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.blue_300)),
                    start, start + item.key.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.nameText.setText(s);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new SearchViewHolder(
            DataBindingUtil.inflate(mLayoutInflater, R.layout.item_search_history,
            parent, false));
    }

    /** 选项卡 */
    protected static final class SearchViewHolder extends RecyclerView.ViewHolder {

        private TextView typeText;
        private TextView nameText;
        private TextView detailText;

        /**
         * Views come straight from the binding fields, so no findViewById is needed; detailText is
         * cached but bindItem does not set it.
         */
        public SearchViewHolder(ItemSearchHistoryBinding binding) {

            super(binding.getRoot());

            typeText = binding.firstText;
            nameText = binding.roundNameText;
            detailText = binding.secondText;

        }
    }

}
