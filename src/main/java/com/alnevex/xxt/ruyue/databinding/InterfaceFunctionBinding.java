/*
 * Gives typed access to the views of the fragment_interface_function layout and applies one fixed
 * binding pass. The constructor lets mapBindings fill a 13-slot array, slots 0 to 3 from binding
 * tags and 4 to 12 from the id table, casts each slot into a field and calls invalidateAll. The
 * scheduled pass in executeBindings then calls BindingAdapters.applyIconFont on the three label
 * text views, under the same locked dirty flag that hasPendingBindings reads.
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

public class InterfaceFunctionBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Resource id to slot table for mapBindings, covering slots 4 to 12; views found this way keep
     * their own tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts at -1, every bit set, until invalidateAll in the constructor sets it to 0x1.
     */
    private long mDirtyFlags = -1;

    @NonNull
    public final Button submitButton;
    @NonNull
    public final EditText commentEdit;
    @NonNull
    public final EditText phoneEdit;
    @NonNull
    public final RelativeLayout goodLookLayout;
    @NonNull
    public final RelativeLayout hardOperateLayout;
    @NonNull
    public final RelativeLayout hardUseLayout;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView goodLookText;
    @NonNull
    public final TextView goodLookLabelText;
    @NonNull
    public final TextView hardOperateText;
    @NonNull
    public final TextView hardOperateLabelText;
    @NonNull
    public final TextView hardUseText;
    @NonNull
    public final TextView hardUseLabelText;

    static {
        sViewsWithIds.put(R.id.et_comment, 4);
        sViewsWithIds.put(R.id.layout_good_look, 5);
        sViewsWithIds.put(R.id.tv_good_look, 6);
        sViewsWithIds.put(R.id.layout_hard_use, 7);
        sViewsWithIds.put(R.id.tv_hard_use, 8);
        sViewsWithIds.put(R.id.layout_hard_operate, 9);
        sViewsWithIds.put(R.id.tv_hard_operate, 10);
        sViewsWithIds.put(R.id.et_phone, 11);
        sViewsWithIds.put(R.id.btn_submit, 12);
    }
    public InterfaceFunctionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot count 13 spans 0 to 12; each cast below throws ClassCastException if the view in
        // that slot has another type.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, includes, sViewsWithIds);
        this.submitButton = (Button) bindings[12];
        this.commentEdit = (EditText) bindings[4];
        this.phoneEdit = (EditText) bindings[11];
        this.goodLookLayout = (RelativeLayout) bindings[5];
        this.hardOperateLayout = (RelativeLayout) bindings[9];
        this.hardUseLayout = (RelativeLayout) bindings[7];
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the tag-located views in slots 0 to 3 get their tags cleared; the id-located ones
        // are left alone.
        this.rootLayout.setTag(null);
        this.goodLookText = (TextView) bindings[6];
        this.goodLookLabelText = (TextView) bindings[1];
        this.goodLookLabelText.setTag(null);
        this.hardOperateText = (TextView) bindings[10];
        this.hardOperateLabelText = (TextView) bindings[3];
        this.hardOperateLabelText.setTag(null);
        this.hardUseText = (TextView) bindings[8];
        this.hardUseLabelText = (TextView) bindings[2];
        this.hardUseLabelText.setTag(null);
        setRootTag(root);
        // Called after all fields are set, so the pass it schedules never sees an unassigned view
        // field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true until executeBindings clears the flag, so a caller sees pending work right
        // after construction.
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Read and cleared together under the lock so a concurrent invalidateAll is either seen
        // now or causes a fresh pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs only while bit 0 was set, for example 0x1 after invalidateAll; a repeat pass with
        // flags 0 skips it.
        if ((dirtyFlags & 0x1L) != 0) {
                // Hands the three label views, slots 1 to 3, to BindingAdapters.applyIconFont with
                // true.
                BindingAdapters.applyIconFont(this.goodLookLabelText, true);
                    BindingAdapters.applyIconFont(this.hardOperateLabelText, true);
                    BindingAdapters.applyIconFont(this.hardUseLabelText, true);
                }
    }

    @NonNull
    public static InterfaceFunctionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not exactly this layout's string, null included, with a
        // RuntimeException naming the tag it found.
        if (!"layout/fragment_interface_function_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new InterfaceFunctionBinding(bindingComponent, view);
    }
}
