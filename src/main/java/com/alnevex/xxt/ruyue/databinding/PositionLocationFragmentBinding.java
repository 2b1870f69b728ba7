/*
 * Maps the views of the layout tagged layout/fragment_position_location_0 onto typed fields: seven
 * views with ids go to slots 3 to 9 through the static table, and tvCaption and tvTitle come from
 * binding tags in slots 1 and 2. After the constructor's invalidateAll, each pass with the dirty
 * bit set hands those two text views with true to BindingAdapters.applyIconFont. No variables or
 * observables exist, so nothing else triggers work.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.adapter2.BindingAdapters;

public class PositionLocationFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Begins at 3 because slots 1 and 2 are taken by the two tagged text views.
        sViewsWithIds.put(R.id.et_comment, 3);
        sViewsWithIds.put(R.id.layout_near_offset, 4);
        sViewsWithIds.put(R.id.tv_near_offset, 5);
        sViewsWithIds.put(R.id.layout_station_offset, 6);
        sViewsWithIds.put(R.id.tv_station_offset, 7);
        sViewsWithIds.put(R.id.et_phone, 8);
        sViewsWithIds.put(R.id.btn_submit, 9);
    }

    // views
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final EditText etComment;
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final RelativeLayout layoutNearOffset;
    @NonNull
    public final RelativeLayout layoutStationOffset;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvNearOffset;
    @NonNull
    public final TextView tvCaption;
    @NonNull
    public final TextView tvStationOffset;
    @NonNull
    public final TextView tvTitle;

    private long mDirtyFlags = -1L;

    public PositionLocationFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Ten slots: the highest table slot, 9, plus one.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        // views
        this.btnSubmit = (Button) bindings[9];
        this.etComment = (EditText) bindings[3];
        this.etPhone = (EditText) bindings[8];
        this.layoutNearOffset = (RelativeLayout) bindings[4];
        this.layoutStationOffset = (RelativeLayout) bindings[6];
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);

        this.tvNearOffset = (TextView) bindings[5];
        this.tvCaption = (TextView) bindings[1];
        // The tags on the caption and title are cleared once their slots are read, as the root's
        // is.
        this.tvCaption.setTag(null);

        this.tvStationOffset = (TextView) bindings[7];
        this.tvTitle = (TextView) bindings[2];
        this.tvTitle.setTag(null);

        setRootTag(root);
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
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        // There are no layout variables, so any id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                // No observable is tracked, so no field change leads to a rebind.
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Zeroed under the lock before the adapter calls, so a concurrent invalidateAll is
            // kept for another pass.
            mDirtyFlags = 0;
        }
        // Bit 0x1 is present at -1 and at 1, so the first pass and each invalidation apply the
        // calls.
        if ((dirtyFlags & 0x1L) != 0) {

                BindingAdapters.applyIconFont(this.tvCaption, (boolean) true);
                BindingAdapters.applyIconFont(this.tvTitle, (boolean) true);
        }
    }

    @NonNull
    public static PositionLocationFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The checked tag is layout/fragment_position_location_0; any other tag, or null, throws
        // before the constructor runs.
        if (!"layout/fragment_position_location_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PositionLocationFragmentBinding(component, view);
    }

}
