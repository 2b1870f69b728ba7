/*
 * Binds the ticket result layout's six views to fields and has no values to apply. mapBindings
 * fills six slots: index 0 is the root linear layout and indices 1 to 5 come from the static id
 * table. invalidateAll and executeBindings only set and clear a dirty flag under the lock. As a
 * result, hasPendingBindings is true from construction until the first pass.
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
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;

public class TicketResultBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Pending bits: -1 at the start, 1 after invalidateAll and 0 once executeBindings has run.
     * Guarded by the lock on this.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final ImageView ivResultImg;
    @NonNull
    public final LinearLayout lnyResultTips;
    /**
     * The root layout is private here, so callers reach it through the binding's root view.
     */
    @NonNull
    private final LinearLayout lnyRoot;
    @NonNull
    public final TextView tvResultText;
    @NonNull
    public final TextView tvResultTips;
    @NonNull
    public final View vLine;

    // View ids mapped to their index in the bindings array
    static {
        // Index 0 belongs to the root, so the ids start at 1. Each index must stay below the 6
        // slots the constructor requests.
        sViewsWithIds.put(R.id.iv_result_img, 1);
        sViewsWithIds.put(R.id.tv_result_text, 2);
        sViewsWithIds.put(R.id.lny_result_tips, 3);
        sViewsWithIds.put(R.id.tv_result_tips, 4);
        sViewsWithIds.put(R.id.v_line, 5);
    }

    public TicketResultBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots hold the root plus the five id-mapped views.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivResultImg = (ImageView) bindings[1];
        this.lnyResultTips = (LinearLayout) bindings[3];
        this.lnyRoot = (LinearLayout) bindings[0];
        // Clears the root's layout tag, and setRootTag below then ties the root to this binding.
        this.lnyRoot.setTag(null);
        this.tvResultText = (TextView) bindings[2];
        this.tvResultTips = (TextView) bindings[4];
        this.vLine = (View) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Schedules a later executeBindings pass, which here only clears the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        // No layout variables exist, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Zeroing the flags under the lock is the whole effect of a pass, and it makes
            // hasPendingBindings false.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static TicketResultBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other root tag, or a null one, leads to the exception below.
        if ("layout/fragment_ticket_result_0".equals(view.getTag())) {
            return new TicketResultBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
