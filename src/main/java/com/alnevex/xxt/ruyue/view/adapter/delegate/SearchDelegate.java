/*
 * Renders search history rows from SearchModel items, using views inflated from
 * item_search_history. bind always applies the icon font to the search_go_ico view. For type 0 or
 * 1, it also picks the matching icon string resource, sets it in the icon font, and shows the
 * model's n text as the name.
 */
package com.alnevex.xxt.ruyue.view.adapter.delegate;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.viewmodel.search.SearchModel;

public class SearchDelegate extends BaseDelegate<SearchModel, SearchDelegate.SearchViewHolder> {
    private Activity mActivity;

    public SearchDelegate(Activity activity, int viewType) {
        super(activity, viewType);
        mActivity = activity;
    }

    @NonNull
    @Override
    protected Class<SearchModel> getDataClass() {
        return SearchModel.class;
    }

    @Override
    public void bind(SearchModel model, int position, @NonNull SearchViewHolder viewHolder) {
        // The icon font is loaded from assets/iconfont/iconfont.ttf on every bind.
        Typeface typeface = Typeface.createFromAsset(mActivity.getAssets(), "iconfont/iconfont.ttf");
        viewHolder.goIconView.setTypeface(typeface);
        // Type 0 uses the luxian string and type 1 the zhandian string, and both show model.n. Any
        // other type leaves the icon and name views as they were, which for a recycled holder
        // means the previous row's content.
        if (model.type == 0) {
            viewHolder.roundIconView.setText(R.string.luxian);
            viewHolder.roundIconView.setTypeface(typeface);
            viewHolder.roundNameView.setText(model.n);
        } else if (model.type == 1) {
            viewHolder.roundIconView.setText(R.string.zhandian);
            viewHolder.roundIconView.setTypeface(typeface);
            viewHolder.roundNameView.setText(model.n);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflates against the parent without attaching, so the row gets layout params from the
        // parent.
        return new SearchViewHolder(LayoutInflater.from(mActivity).
                inflate(R.layout.item_search_history,
                        parent, false));
    }

    protected static final class SearchViewHolder extends RecyclerView.ViewHolder {

        private TextView roundIconView;
        private TextView roundNameView;
        private TextView goIconView;

        public SearchViewHolder(View itemView) {
            super(itemView);
            roundIconView = ((TextView) itemView.findViewById(R.id.round_ico));
            roundNameView = ((TextView) itemView.findViewById(R.id.round_name));
            goIconView = ((TextView) itemView.findViewById(R.id.search_go_ico));
        }
    }
}
