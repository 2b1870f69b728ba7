/*
 * Holds typed references to the rows, value views and labels of the layout tagged
 * layout/fragment_personal_0. The views with ids are placed in slots 7 to 20 through the static
 * table, while the six label TextViews fill slots 1 to 6 through their binding tags, which the
 * constructor then clears. The labels are private because their only use in this class is in
 * executeBindings, which on a full invalidation passes each one with true to
 * BindingAdapters.applyIconFont. No variables exist, so that call is the whole of each binding
 * pass.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.adapter2.BindingAdapters;

import de.hdodenhof.circleimageview.CircleImageView;

public class FragmentPersonalBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Numbering starts at 7 because slots 1 to 6 go to the tagged labels, which have no entry
        // here.
        sViewsWithIds.put(R.id.layout_phone, 7);
        sViewsWithIds.put(R.id.tv_phone, 8);
        sViewsWithIds.put(R.id.layout_head, 9);
        sViewsWithIds.put(R.id.tv_head, 10);
        sViewsWithIds.put(R.id.layout_nick_name, 11);
        sViewsWithIds.put(R.id.tv_nick_name, 12);
        sViewsWithIds.put(R.id.layout_sex, 13);
        sViewsWithIds.put(R.id.tv_sex, 14);
        sViewsWithIds.put(R.id.layout_age, 15);
        sViewsWithIds.put(R.id.tv_age, 16);
        sViewsWithIds.put(R.id.layout_work, 17);
        sViewsWithIds.put(R.id.tv_work, 18);
        sViewsWithIds.put(R.id.layout_travel, 19);
        sViewsWithIds.put(R.id.tv_travel, 20);
    }

    // views
    @NonNull
    public final RelativeLayout layoutAge;
    @NonNull
    public final RelativeLayout layoutHead;
    @NonNull
    public final RelativeLayout layoutNickName;
    @NonNull
    public final RelativeLayout layoutPhone;
    @NonNull
    public final RelativeLayout layoutSex;
    @NonNull
    public final RelativeLayout layoutTravel;
    @NonNull
    public final RelativeLayout layoutWork;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    private final TextView labelPhone;
    @NonNull
    private final TextView labelHead;
    @NonNull
    private final TextView labelNickName;
    @NonNull
    private final TextView labelSex;
    @NonNull
    private final TextView labelAge;
    @NonNull
    private final TextView labelWork;
    @NonNull
    public final TextView tvAge;
    @NonNull
    public final CircleImageView imgAvatar;
    @NonNull
    public final TextView tvNickName;
    @NonNull
    public final TextView tvPhone;
    @NonNull
    public final TextView tvSex;
    @NonNull
    public final TextView tvTravel;
    @NonNull
    public final TextView tvWork;

    private long mDirtyFlags = -1L;

    public FragmentPersonalBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 21 slots: the root at 0, the labels at 1 to 6, and the views with ids at 7 to 20.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        // views
        this.layoutAge = (RelativeLayout) bindings[15];
        this.layoutHead = (RelativeLayout) bindings[9];
        this.layoutNickName = (RelativeLayout) bindings[11];
        this.layoutPhone = (RelativeLayout) bindings[7];
        this.layoutSex = (RelativeLayout) bindings[13];
        this.layoutTravel = (RelativeLayout) bindings[19];
        this.layoutWork = (RelativeLayout) bindings[17];
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);

        this.labelPhone = (TextView) bindings[1];
        // Each label's binding tag is cleared once its slot has been read, just as the root's is.
        this.labelPhone.setTag(null);
        this.labelHead = (TextView) bindings[2];
        this.labelHead.setTag(null);
        this.labelNickName = (TextView) bindings[3];
        this.labelNickName.setTag(null);
        this.labelSex = (TextView) bindings[4];
        this.labelSex.setTag(null);
        this.labelAge = (TextView) bindings[5];
        this.labelAge.setTag(null);
        this.labelWork = (TextView) bindings[6];
        this.labelWork.setTag(null);
        this.tvAge = (TextView) bindings[16];
        // Slot 10 is listed under tv_head in the table and is cast to CircleImageView, so the view
        // with that id must be a CircleImageView in the layout or this cast throws.
        this.imgAvatar = (CircleImageView) bindings[10];
        this.tvNickName = (TextView) bindings[12];
        this.tvPhone = (TextView) bindings[8];
        this.tvSex = (TextView) bindings[14];
        this.tvTravel = (TextView) bindings[20];
        this.tvWork = (TextView) bindings[18];

        setRootTag(root);
        // Setting the flags to 1 and scheduling a pass is what makes the label adapter calls run
        // for the first time.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Writing exactly 1 sets the bit that executeBindings tests, so every later
            // invalidation repeats the adapter calls.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are reset before the views are touched, so an invalidateAll arriving
            // during the adapter calls sets the flag again and schedules another pass instead of
            // being erased.
            mDirtyFlags = 0;
        }
        // Bit 0x1 is set both by the initial -1 and by the 1 that invalidateAll writes, so a first
        // pass and every full invalidation reach this block; after the reset to 0, a pass without
        // a new invalidation skips it.
        if ((dirtyFlags & 0x1L) != 0) {

                // The same call, with the constant true, is made for each of the six labels in
                // slot order 1 to 6.
                BindingAdapters.applyIconFont(this.labelPhone, (boolean) true);
                BindingAdapters.applyIconFont(this.labelHead, (boolean) true);
                BindingAdapters.applyIconFont(this.labelNickName, (boolean) true);
                BindingAdapters.applyIconFont(this.labelSex, (boolean) true);
                BindingAdapters.applyIconFont(this.labelAge, (boolean) true);
                BindingAdapters.applyIconFont(this.labelWork, (boolean) true);
        }
    }

    @NonNull
    public static FragmentPersonalBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Refuses any root whose tag is not layout/fragment_personal_0 by throwing with the tag it
        // found.
        if (!"layout/fragment_personal_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPersonalBinding(component, view);
    }

}
