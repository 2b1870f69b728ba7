/*
 * Binds the green-travel fragment layout, whose root is a FrameLayout, into final view fields, and
 * styles one TextView on each rebind. The constructor fills an 18-slot array through mapBindings,
 * casts each slot to its field and calls invalidateAll, which sets bit 0 of mDirtyFlags and
 * requests a rebind. executeBindings then swaps the flags to zero under the object lock and, if
 * bit 0 was set, hands mboundView1 to BindingAdapters.applyIconFont. bind accepts only a root
 * carrying this layout's tag.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.adapter2.BindingAdapters;
import com.alnevex.xxt.ruyue.widget.AutoIncreaseTextView;
import com.alnevex.xxt.ruyue.widget.ConditionRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

public class GreenTravelFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title_km, 2);
        sViewsWithIds.put(R.id.title_km_tv, 3);
        sViewsWithIds.put(R.id.today_tv, 4);
        sViewsWithIds.put(R.id.tv_title_kg, 5);
        sViewsWithIds.put(R.id.title_kg_tv, 6);
        sViewsWithIds.put(R.id.month_tv, 7);
        sViewsWithIds.put(R.id.tv_number, 8);
        sViewsWithIds.put(R.id.iv_ico, 9);
        sViewsWithIds.put(R.id.liner_name, 10);
        sViewsWithIds.put(R.id.tv_name, 11);
        sViewsWithIds.put(R.id.tv_phone, 12);
        sViewsWithIds.put(R.id.tv_kg, 13);
        sViewsWithIds.put(R.id.tv_km, 14);
        sViewsWithIds.put(R.id.lv_ranking, 15);
        sViewsWithIds.put(R.id.rela_share, 16);
        sViewsWithIds.put(R.id.tv_share, 17);
    }

    /**
     * All bits are set until the constructor's invalidateAll narrows the value to bit 0.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    public final CircleImageView ivIco;
    @NonNull
    public final LinearLayout linerName;
    @NonNull
    public final ConditionRecyclerView lvRanking;
    @NonNull
    private final FrameLayout layoutRoot;
    /**
     * The one bound view. It has no id entry and is located through its layout tag at slot 1.
     */
    @NonNull
    private final TextView mboundView1;

    @NonNull
    public final TextView monthTv;
    @NonNull
    public final RelativeLayout relaShare;
    @NonNull
    public final TextView titleKgTv;
    @NonNull
    public final TextView titleKmTv;
    @NonNull
    public final TextView todayTv;
    @NonNull
    public final TextView tvKg;
    @NonNull
    public final TextView tvKm;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvNumber;
    @NonNull
    public final TextView tvPhone;
    @NonNull
    public final TextView tvShare;
    @NonNull
    public final AutoIncreaseTextView tvTitleKg;
    @NonNull
    public final AutoIncreaseTextView tvTitleKm;

    public GreenTravelFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 18 spans slots 0 to 17, the highest index listed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.ivIco = (CircleImageView) bindings[9];
        this.linerName = (LinearLayout) bindings[10];
        this.lvRanking = (ConditionRecyclerView) bindings[15];
        this.layoutRoot = (FrameLayout) bindings[0];
        // The root and mboundView1 lose their layout tags once mapBindings has used them to find
        // the views.
        this.layoutRoot.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.monthTv = (TextView) bindings[7];
        this.relaShare = (RelativeLayout) bindings[16];
        this.titleKgTv = (TextView) bindings[6];
        this.titleKmTv = (TextView) bindings[3];
        this.todayTv = (TextView) bindings[4];
        this.tvKg = (TextView) bindings[13];
        this.tvKm = (TextView) bindings[14];
        this.tvName = (TextView) bindings[11];
        this.tvNumber = (TextView) bindings[8];
        this.tvPhone = (TextView) bindings[12];
        this.tvShare = (TextView) bindings[17];
        this.tvTitleKg = (AutoIncreaseTextView) bindings[5];
        this.tvTitleKm = (AutoIncreaseTextView) bindings[2];
        setRootTag(root);
        // Queues the first pass, which applies the icon font to mboundView1 without any caller
        // action.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        // No variables exist in this layout, so any id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0 is the only flag this class sets, so this block runs on the first pass and after
        // each invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            BindingAdapters.applyIconFont(this.mboundView1, true);

        }
    }

    @NonNull
    public static GreenTravelFragmentBinding bind(@NonNull View root, @Nullable DataBindingComponent component) {
        final Object tag = root.getTag();
        // The tag must match this string exactly; any other tag, or null, throws.
        if (!"layout/fragment_green_trave_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new GreenTravelFragmentBinding(component, root);
    }
}
