/*
 * Binds the information fragment layout, a LinearLayout root with 62 further views, into final
 * fields, and gives 22 of its TextViews the icon-font call on each rebind. The constructor fills a
 * 63-slot array with mapBindings, casts every slot to its field, clears the layout tags of the
 * tagged views and calls invalidateAll. That sets bit 0 of mDirtyFlags and requests a rebind.
 * executeBindings then swaps the flags to zero under the object lock and, if bit 0 was set, calls
 * BindingAdapters.applyIconFont with true on mboundView1 through mboundView22. bind rejects a root
 * without this layout's tag.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.adapter2.BindingAdapters;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Relies on ViewDataBinding for mapBindings, setRootTag and requestRebind. Instances come from the
 * constructor directly or through bind.
 */
public class InformationFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 23);
        sViewsWithIds.put(R.id.tv_head, 24);
        sViewsWithIds.put(R.id.tv_nick_name, 25);
        sViewsWithIds.put(R.id.tv_jifen, 26);
        sViewsWithIds.put(R.id.information_iv_back, 27);
        sViewsWithIds.put(R.id.layout_level, 28);
        sViewsWithIds.put(R.id.tv_level, 29);
        sViewsWithIds.put(R.id.tv_daren_ico, 30);
        sViewsWithIds.put(R.id.tv_daren, 31);
        sViewsWithIds.put(R.id.layout_wallet, 32);
        sViewsWithIds.put(R.id.tv_wallet, 33);
        sViewsWithIds.put(R.id.layout_find, 34);
        sViewsWithIds.put(R.id.tv_find, 35);
        sViewsWithIds.put(R.id.layout_benefit, 36);
        sViewsWithIds.put(R.id.tv_benefit, 37);
        sViewsWithIds.put(R.id.layout_travel_money, 38);
        sViewsWithIds.put(R.id.tv_travel_money, 39);
        sViewsWithIds.put(R.id.layout_travel_score, 40);
        sViewsWithIds.put(R.id.tv_travel_score, 41);
        sViewsWithIds.put(R.id.layout_environmental, 42);
        sViewsWithIds.put(R.id.tv_environmental, 43);
        sViewsWithIds.put(R.id.tv_environmental_data, 44);
        sViewsWithIds.put(R.id.tv_environmental_KG, 45);
        sViewsWithIds.put(R.id.layout_my_travel_score, 46);
        sViewsWithIds.put(R.id.tv_my_travel_score, 47);
        sViewsWithIds.put(R.id.tv_my_travel_score_data, 48);
        sViewsWithIds.put(R.id.tv_my_travel_score_text, 49);
        sViewsWithIds.put(R.id.layout_my_card, 50);
        sViewsWithIds.put(R.id.tv_my_card, 51);
        sViewsWithIds.put(R.id.tv_my_card_data, 52);
        sViewsWithIds.put(R.id.layout_YCT, 53);
        sViewsWithIds.put(R.id.tv_YCT, 54);
        sViewsWithIds.put(R.id.layout_notice, 55);
        sViewsWithIds.put(R.id.tv_notice, 56);
        sViewsWithIds.put(R.id.layout_comment, 57);
        sViewsWithIds.put(R.id.tv_comment, 58);
        sViewsWithIds.put(R.id.layout_setting, 59);
        sViewsWithIds.put(R.id.tv_setting, 60);
        sViewsWithIds.put(R.id.layout_praise, 61);
        sViewsWithIds.put(R.id.tv_praise, 62);
    }

    /**
     * Every bit is set at first. The constructor's invalidateAll narrows the value to bit 0.
     */
    private long mDirtyFlags = -1L;

    /**
     * Slot 27, from R.id.information_iv_back. The other fields for views with ids take their slots
     * the same way, for example layoutWallet 32 and tvWallet 33.
     */
    @NonNull
    public final ImageView informationIvBack;
    @NonNull
    public final LinearLayout layoutBenefit;
    @NonNull
    public final RelativeLayout layoutComment;
    @NonNull
    public final RelativeLayout layoutEnvironmental;
    @NonNull
    public final RelativeLayout layoutFind;
    @NonNull
    public final RelativeLayout layoutLevel;
    @NonNull
    public final RelativeLayout layoutMyCard;
    @NonNull
    public final RelativeLayout layoutMyTravelScore;
    @NonNull
    public final RelativeLayout layoutNotice;
    @NonNull
    public final RelativeLayout layoutPraise;
    @NonNull
    public final RelativeLayout layoutSetting;
    @NonNull
    public final LinearLayout layoutTravelMoney;
    @NonNull
    public final LinearLayout layoutTravelScore;
    @NonNull
    public final RelativeLayout layoutWallet;
    @NonNull
    public final RelativeLayout layoutYct;
    /**
     * The root, slot 0. mapBindings finds it through its layout tag, and the constructor then
     * clears that tag.
     */
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * mboundView1 to mboundView22 take slots 1 to 22 by their number. They have no id entries, and
     * executeBindings passes each of them to applyIconFont.
     */
    @NonNull
    public final TextView mboundView1;
    @NonNull
    public final TextView mboundView10;
    @NonNull
    public final TextView mboundView11;
    @NonNull
    public final TextView mboundView12;
    @NonNull
    public final TextView mboundView13;
    @NonNull
    public final TextView mboundView14;
    @NonNull
    public final TextView mboundView15;
    @NonNull
    public final TextView mboundView16;
    @NonNull
    public final TextView mboundView17;
    @NonNull
    public final TextView mboundView18;
    @NonNull
    public final TextView mboundView19;
    @NonNull
    public final TextView mboundView2;
    @NonNull
    public final TextView mboundView20;
    @NonNull
    public final TextView mboundView21;
    @NonNull
    public final TextView mboundView22;
    @NonNull
    public final TextView mboundView3;

    @NonNull
    private final TextView mboundView4;
    @NonNull
    public final TextView mboundView5;
    @NonNull
    public final TextView mboundView6;
    @NonNull
    public final TextView mboundView7;
    @NonNull
    public final TextView mboundView8;
    @NonNull
    public final TextView mboundView9;
    @NonNull
    public final TextView tvBenefit;
    @NonNull
    public final TextView tvComment;
    @NonNull
    public final TextView tvDaren;
    @NonNull
    public final TextView tvDarenIco;
    @NonNull
    public final TextView tvEnvironmental;
    @NonNull
    public final TextView tvEnvironmentalData;
    @NonNull
    public final TextView tvEnvironmentalKg;
    @NonNull
    public final TextView tvFind;
    /**
     * Slot 24 is cast to CircleImageView, so the view under R.id.tv_head must be one.
     */
    @NonNull
    public final CircleImageView tvHead;
    @NonNull
    public final TextView tvJifen;
    @NonNull
    public final TextView tvLevel;
    @NonNull
    public final TextView tvMyCard;
    @NonNull
    public final TextView tvMyCardData;
    @NonNull
    public final TextView tvMyTravelScore;
    @NonNull
    public final TextView tvMyTravelScoreData;
    @NonNull
    public final TextView tvMyTravelScoreText;
    @NonNull
    public final TextView tvNickName;
    @NonNull
    public final TextView tvNotice;
    @NonNull
    public final TextView tvPraise;
    @NonNull
    public final TextView tvSetting;
    @NonNull
    public final ImageView ivTitle;
    @NonNull
    public final TextView tvTravelMoney;
    @NonNull
    public final TextView tvTravelScore;
    @NonNull
    public final TextView tvWallet;
    @NonNull
    public final TextView tvYct;


    public InformationFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 63 spans slots 0 to 62, the highest value in sViewsWithIds. Each slot is cast
        // below, and a view whose class differs from its cast fails with ClassCastException while
        // the binding is built.
        final Object[] bindings = mapBindings(bindingComponent, root, 63, sIncludes, sViewsWithIds);
        this.informationIvBack = (ImageView) bindings[27];
        // layoutBenefit, layoutTravelMoney and layoutTravelScore (slots 36, 38 and 40) are cast to
        // LinearLayout, while the other layout fields here are RelativeLayout, so the views in the
        // layout must match.
        this.layoutBenefit = (LinearLayout) bindings[36];
        this.layoutComment = (RelativeLayout) bindings[57];
        this.layoutEnvironmental = (RelativeLayout) bindings[42];
        this.layoutFind = (RelativeLayout) bindings[34];
        this.layoutLevel = (RelativeLayout) bindings[28];
        this.layoutMyCard = (RelativeLayout) bindings[50];
        this.layoutMyTravelScore = (RelativeLayout) bindings[46];
        this.layoutNotice = (RelativeLayout) bindings[55];
        this.layoutPraise = (RelativeLayout) bindings[61];
        this.layoutSetting = (RelativeLayout) bindings[59];
        this.layoutTravelMoney = (LinearLayout) bindings[38];
        this.layoutTravelScore = (LinearLayout) bindings[40];
        this.layoutWallet = (RelativeLayout) bindings[32];
        this.layoutYct = (RelativeLayout) bindings[53];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each tagged view's layout tag is cleared once mapBindings has located it, so from here
        // on those views carry no binding tag.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        // mboundView4 is private, unlike the other bound TextViews, so only this class reaches it.
        // It still gets the icon-font call in executeBindings.
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvBenefit = (TextView) bindings[37];
        this.tvComment = (TextView) bindings[58];
        this.tvDaren = (TextView) bindings[31];
        this.tvDarenIco = (TextView) bindings[30];
        this.tvEnvironmental = (TextView) bindings[43];
        this.tvEnvironmentalData = (TextView) bindings[44];
        this.tvEnvironmentalKg = (TextView) bindings[45];
        this.tvFind = (TextView) bindings[35];
        this.tvHead = (CircleImageView) bindings[24];
        this.tvJifen = (TextView) bindings[26];
        this.tvLevel = (TextView) bindings[29];
        this.tvMyCard = (TextView) bindings[51];
        this.tvMyCardData = (TextView) bindings[52];
        this.tvMyTravelScore = (TextView) bindings[47];
        this.tvMyTravelScoreData = (TextView) bindings[48];
        this.tvMyTravelScoreText = (TextView) bindings[49];
        this.tvNickName = (TextView) bindings[25];
        this.tvNotice = (TextView) bindings[56];
        this.tvPraise = (TextView) bindings[62];
        this.tvSetting = (TextView) bindings[60];
        this.ivTitle = (ImageView) bindings[23];
        this.tvTravelMoney = (TextView) bindings[39];
        this.tvTravelScore = (TextView) bindings[41];
        this.tvWallet = (TextView) bindings[33];
        this.tvYct = (TextView) bindings[54];
        // Ties this binding to the root view. The invalidateAll that follows queues the first
        // pass, which applies the icon font.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag this class uses. Setting it means the next pass touches all
            // 22 bound TextViews.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until a pass clears the flags, and again after each
            // invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        // The layout defines no variables, so every id is refused and nothing is stored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so field changes never mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the flags in one locked step means that an invalidateAll arriving
            // mid-pass sets bit 0 again instead of being erased, so its rebind is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0 is set by invalidateAll, so this block runs on the first pass and after every full
        // invalidation.
        if ((dirtyFlags & 0x1L) != 0) {

            // The calls follow the string order of the field names: 1, 10 to 19, 2, 20 to 22, then
            // 3 to 9. Together they cover each of the 22 bound TextViews once.
            BindingAdapters.applyIconFont(this.mboundView1, true);
            BindingAdapters.applyIconFont(this.mboundView10, true);
            BindingAdapters.applyIconFont(this.mboundView11, true);
            BindingAdapters.applyIconFont(this.mboundView12, true);
            BindingAdapters.applyIconFont(this.mboundView13, true);
            BindingAdapters.applyIconFont(this.mboundView14, true);
            BindingAdapters.applyIconFont(this.mboundView15, true);
            BindingAdapters.applyIconFont(this.mboundView16, true);
            BindingAdapters.applyIconFont(this.mboundView17, true);
            BindingAdapters.applyIconFont(this.mboundView18, true);
            BindingAdapters.applyIconFont(this.mboundView19, true);
            BindingAdapters.applyIconFont(this.mboundView2, true);
            BindingAdapters.applyIconFont(this.mboundView20, true);
            BindingAdapters.applyIconFont(this.mboundView21, true);
            BindingAdapters.applyIconFont(this.mboundView22, true);
            BindingAdapters.applyIconFont(this.mboundView3, true);
            BindingAdapters.applyIconFont(this.mboundView4, true);
            BindingAdapters.applyIconFont(this.mboundView5, true);
            BindingAdapters.applyIconFont(this.mboundView6, true);
            BindingAdapters.applyIconFont(this.mboundView7, true);
            BindingAdapters.applyIconFont(this.mboundView8, true);
            BindingAdapters.applyIconFont(this.mboundView9, true);
        }
    }

    @NonNull
    public static InformationFragmentBinding bind(@NonNull View root, @Nullable DataBindingComponent component) {
        // Reads the root's plain tag, which must name this layout for the binding to be built.
        final Object tag = root.getTag();
        // Calling equals on the literal makes a null tag fail the check with a RuntimeException
        // rather than a NullPointerException, and the message includes the tag found.
        if (!"layout/fragment_information_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        // A matching tag leads straight to construction, which maps and casts the whole tree.
        return new InformationFragmentBinding(component, root);
    }
}
