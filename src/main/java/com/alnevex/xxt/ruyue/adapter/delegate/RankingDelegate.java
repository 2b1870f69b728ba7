/*
 * Binds a RankingModel to one row of the green travel ranking. The row's place comes from its
 * adapter position, not from the model: the first three positions show gold, silver and copper
 * medals in place of the number, and later ones show the number. extra and value are shown with kg
 * and km units, their numbers coloured green. category, when present, is loaded by Glide as the
 * avatar.
 */
package com.alnevex.xxt.ruyue.adapter.delegate;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.common.AppLog;
import com.alnevex.xxt.ruyue.databinding.ItemRankingBinding;
import com.alnevex.xxt.ruyue.viewmodel.greentravel.RankingModel;

/**
 * 绿色出行排行榜
 */
public class RankingDelegate extends BaseDelegate<RankingModel, RankingDelegate.RankingViewHolder> {
    /**
     * Kept for resources and as the Glide context inside bindItem.
     */
    private Context mContext;

    public RankingDelegate(Context context, int viewType) {
        super(context, viewType);
        mContext = context;
    }

    @NonNull
    @Override
    protected Class<RankingModel> getModelClass() {
        return RankingModel.class;
    }

    @Override
    public void bindItem(RankingModel dataModel, int position, @NonNull RankingViewHolder viewHolder) {
        // The model's number is overwritten with position + 1 on every bind, so it tracks the
        // row's place in the list: position 0 gives 1.
        dataModel.number = position + 1;
        viewHolder.binding.tvNumber.setText(String.valueOf(dataModel.number));

        viewHolder.binding.tvName.setText(dataModel.name);
        viewHolder.binding.tvPhone.setText(dataModel.phone);
        // Each case sets the visibility of both the number and the medal, so a recycled row moving
        // from a top-three position to a later one shows its number again.
        switch (position) {
            case 0: //第一排序
                viewHolder.binding.tvNumber.setVisibility(View.GONE);
                viewHolder.binding.medalIv.setVisibility(View.VISIBLE);
                viewHolder.binding.medalIv.setImageResource(R.drawable.gold);
                break;
            case 1: //第二排序
                viewHolder.binding.tvNumber.setVisibility(View.GONE);
                viewHolder.binding.medalIv.setVisibility(View.VISIBLE);
                viewHolder.binding.medalIv.setImageResource(R.drawable.silver);
                break;
            case 2: //第三排序
                viewHolder.binding.tvNumber.setVisibility(View.GONE);
                viewHolder.binding.medalIv.setVisibility(View.VISIBLE);
                viewHolder.binding.medalIv.setImageResource(R.drawable.copper);
                break;
            default:
                viewHolder.binding.tvNumber.setVisibility(View.VISIBLE);
                viewHolder.binding.medalIv.setVisibility(View.GONE);

                break;
        }

        String carbonkgStr = dataModel.extra+" kg";
        SpannableString spanStringCarbon = new SpannableString(carbonkgStr);
        ForegroundColorSpan spanCarbon = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_green));
        // The green span stops three characters before the end, leaving " kg" uncoloured: extra
        // 1.5 gives "1.5 kg", length 6, and the span from 0 to 3 covers "1.5".
        spanStringCarbon.setSpan(spanCarbon, 0, carbonkgStr.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.binding.tvKg.setText(spanStringCarbon);

        String kmStr = dataModel.value+" km";
        SpannableString spanStringMileage = new SpannableString(kmStr);
        ForegroundColorSpan spanMileage = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_green));
        // The same split applies to mileage: value 12 gives "12 km", length 5, and the span from 0
        // to 2 covers "12".
        spanStringMileage.setSpan(spanMileage, 0, kmStr.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.binding.tvKm.setText(spanStringMileage);
        if (!TextUtils.isEmpty(dataModel.category)) {
            AppLog.debug(position + ":"+dataModel.category);
            // category is loaded as a bitmap. The default headshot shows as placeholder until
            // the loaded image replaces it.
            Glide.with(mContext).load(dataModel.category).asBitmap().placeholder(R.drawable.default_headshot)
                    .into(viewHolder.binding.ivAvatar);
        } else {
            // Clearing first cancels any Glide request still bound to this view from a previous
            // row, so a late image cannot replace the default headshot set next.
            Glide.clear(viewHolder.binding.ivAvatar);
            viewHolder.binding.ivAvatar.setImageResource(R.drawable.default_headshot);

        }

    }


    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The holder keeps the generated binding, so bindItem reaches its views through fields.
        RankingViewHolder viewHolder = new RankingViewHolder(DataBindingUtil.inflate(mLayoutInflater, R.layout.item_ranking, parent, false));
        return viewHolder;
    }


    /**
     * Wraps the generated binding; its root becomes the item view passed to
     * RecyclerView.ViewHolder.
     */
    protected static final class RankingViewHolder extends RecyclerView.ViewHolder {

        private final ItemRankingBinding binding;

        public RankingViewHolder(ItemRankingBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }


    }


}
