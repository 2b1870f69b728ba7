/*
 * Binds a layout made of a LinearLayout root and one ConditionRecyclerView exposed as cardList.
 * The constructor maps a two-slot array, clears the root's layout tag, attaches the binding to the
 * root and schedules a pass through invalidateAll. That pass sets no view property; it only clears
 * dirtyFlags, so the class serves as typed access to the list.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.widget.ConditionRecyclerView;

public class YctCardListBinding extends ViewDataBinding {

    private static final IncludedLayouts includes = null;

    /**
     * The list's id is mapped to slot 1, and the root takes slot 0 from its tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rv_yct_card_list, 1);
    }
    @NonNull
    public final ConditionRecyclerView cardList;
    @NonNull
    private final LinearLayout rootLayout;

    private long dirtyFlags = -1L;
    public YctCardListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root plus the one id-mapped list.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Cast to the app's ConditionRecyclerView; a plain RecyclerView in the layout would throw
        // ClassCastException here.
        this.cardList = (ConditionRecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                // Non-zero from the constructor's invalidateAll until executeBindings swaps in 0.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static YctCardListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The expected tag names the fragment_yct_list layout; any other tag, or none, throws.
        if (!"layout/fragment_yct_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new YctCardListBinding(bindingComponent, view);
    }

}
