/*
 * Shows GetYctCardModel items as rows carrying the card number. The row is inflated through data
 * binding, but its holder finds the views by id on the root view.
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
import com.alnevex.xxt.ruyue.databinding.YctCardListBinding2;
import com.alnevex.xxt.ruyue.data.api.bus.model.GetYctCardModel;

public class YctCardListDelegate extends BaseDelegate<GetYctCardModel, YctCardListDelegate.ViewHolder> {

    public YctCardListDelegate(Activity activity, int viewType) {
        super(activity, viewType);
    }

    @NonNull
    @Override
    protected Class<GetYctCardModel> getModelClass() {
        return GetYctCardModel.class;
    }

    @Override
    public void bindItem(GetYctCardModel model, int i, @NonNull ViewHolder h) {
        // Only the card number is filled; the description and more views keep what the layout
        // defines.
        h.cardNumberText.setText(model.getCardNumber());


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Passing parent with attachToRoot false lets the root take layout params from the
        // RecyclerView, while the RecyclerView itself adds the view.
        YctCardListBinding2 binding = DataBindingUtil.inflate(mLayoutInflater
                , R.layout.item_yct_card_list, parent, false);
        return new ViewHolder(binding.getRoot());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView descriptionText;
        private TextView cardNumberText;

        private TextView moreText;

        public ViewHolder(View view) {
            super(view);
            // The lookups run once per holder, not on each bind.
            cardNumberText = (TextView) view.findViewById(R.id.tv_yct_list_card_number);
            descriptionText = (TextView) view.findViewById(R.id.tv_description);
            moreText = (TextView) view.findViewById(R.id.tv_more);

        }
    }
}
