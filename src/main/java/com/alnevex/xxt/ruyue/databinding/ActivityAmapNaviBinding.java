/*
 * Wraps the inflated navigation-screen layout in typed view fields: the constructor makes one pass
 * over the view tree to collect the root CoordinatorLayout, a FrameLayout and the AMapNaviView.
 * The remaining overrides only keep the dirty-flag bookkeeping the data binding runtime drives.
 * The layout declares no variables and observes no fields, so a rebind just clears the flag.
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

import com.amap.api.navi.AMapNaviView;
import com.alnevex.xxt.ruyue.R;

public class ActivityAmapNaviBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout view id to its slot in the array that mapBindings fills; slot 0 is reserved
     * for the root view.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set, so hasPendingBindings already reports true before the
     * constructor's invalidateAll narrows the flags to 1.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final AMapNaviView naviView;

    static

    {
        sViewsWithIds.put(R.id.frame_layout, 1);
        sViewsWithIds.put(R.id.navi_view, 2);
    }

    public ActivityAmapNaviBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        // Returns 3 slots: 0 the root, 1 frame_layout and 2 navi_view, matching the indices put
        // into sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.coordinator = ((CoordinatorLayout) bindings[0]);
        // Clears the layout tag that identified the root while the tree was being mapped.
        this.coordinator.setTag(null);
        this.frameLayout = ((FrameLayout) bindings[1]);
        this.naviView = ((AMapNaviView) bindings[2]);
        setRootTag(view);
        // Marks the binding dirty and schedules the first rebind, which here only resets the
        // flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        // Reports false for any id, because the layout declares no variables to accept.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object,
                                    int fieldId) {
        // The super call registered 0 observed fields, so no change notification is ever handled
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reads and clears the flags under the lock so a concurrent invalidateAll is not lost;
            // no view is updated afterwards.
            long l = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityAmapNaviBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other tag, including null, throws.
        if (!"layout/activity_amap_navi_0".equals(view.getTag()))
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        return new ActivityAmapNaviBinding(bindingComponent, view);
    }
}
