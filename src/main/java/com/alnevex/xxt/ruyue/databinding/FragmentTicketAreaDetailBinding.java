/*
 * Binds a layout whose root is a CoordinatorLayout holding a FrameLayout and a
 * ConditionRecyclerView. A three-slot array holds the root at slot 0, found by its binding tag,
 * and slots 1 and 2 from the id table. There are no expressions, variables or observed fields, so
 * executeBindings only resets the dirty flags.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.widget.ConditionRecyclerView;

public class FragmentTicketAreaDetailBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // frame_layout goes to slot 1 and recycle to slot 2; the root in slot 0 is found by its
        // tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frame_layout, 1);
        sViewsWithIds.put(R.id.recycle, 2);
    }

    /**
     * Slot 0, the root itself, exposed as a public field where the other bindings here keep their
     * root private.
     */
    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ConditionRecyclerView recyclerView;

    private long mDirtyFlags = -1L;

    public FragmentTicketAreaDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: root, frame and recycler.
        final Object[] fs = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.coordinatorLayout = (CoordinatorLayout) fs[0];
        // The root's binding tag is cleared after lookup.
        this.coordinatorLayout.setTag(null);
        this.frameLayout = (FrameLayout) fs[1];
        this.recyclerView = (ConditionRecyclerView) fs[2];
        setRootTag(root);
        // Sets the flag to 1 and schedules a pass that has nothing to bind.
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
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        // No variables exist, so this answers false for every id.
        return false;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Resetting the flags is the only effect of a pass; it makes hasPendingBindings false
        // until the next invalidateAll.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentTicketAreaDetailBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted; any other tag, null included, throws
        // with the tag in the message.
        if (!"layout/fragment_ticket_area_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTicketAreaDetailBinding(bindingComponent, view);
    }
}
