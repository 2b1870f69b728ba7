/*
 * Binds CouponCardModel items as card rows. onCreateViewHolder inflates item_mycard against the
 * parent via data binding, and the holder keeps the image and two TextViews. bindItem fills the
 * validity and title text and starts a Glide load for the cover image.
 */
package com.alnevex.xxt.ruyue.adapter.delegate;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.databinding.ItemMycardBinding;
import com.alnevex.xxt.ruyue.viewmodel.mycard.CouponCardModel;

public class CouponCardDelegate extends BaseDelegate<CouponCardModel, CouponCardDelegate.CouponCardViewHolder> {
    private Context mContext;

    public CouponCardDelegate(Context context, int viewType) {
        super(context, viewType);
        mContext = context;
    }

    @NonNull
    @Override
    protected Class<CouponCardModel> getModelClass() {
        return CouponCardModel.class;
    }

    @Override
    public void bindItem(CouponCardModel model, int position, @NonNull CouponCardViewHolder holder) {
        // The validity string is appended after the fixed label "有效期至：", so a value v shows as
        // that label directly followed by v.
        holder.validityText.setText("有效期至：" + model.validity);
        holder.titleText.setText(model.title);
        // Glide builds the request from the stored context and loads model.couponCode as the image
        // source. The ic_default drawable shows in the ImageView until that load finishes.
        Glide.with(mContext).load(model.couponCode).placeholder(R.drawable.ic_default).into(holder.coverImage);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new CouponCardViewHolder((ItemMycardBinding) DataBindingUtil.inflate(mLayoutInflater, R.layout.item_mycard, parent, false));
    }

    protected final static class CouponCardViewHolder extends RecyclerView.ViewHolder {
        private final ImageView coverImage;
        private final TextView titleText;
        private final TextView validityText;

        public CouponCardViewHolder(ItemMycardBinding binding) {
            super(binding.getRoot());
            coverImage=binding.ivIco;
            validityText=binding.tvTime;
            titleText=binding.tvTitle;
        }
    }
}
