/*
 * Binds the views of activity_bus, holding a toolbar with a title, a tab layout, a content frame
 * and a view stub, without any data expressions. The constructor fills a bindings array by id,
 * keeps typed references to each slot, attaches itself to the root and marks itself dirty.
 * executeBindings then clears the flag and passes the rebind on to the stub's binding once the
 * stub has been inflated. Only views whose layout tag matches activity_bus can be bound.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;

/**
 * Binding for the activity_bus layout: the root and its id-mapped views, with no expressions.
 */
public class ActivityBusBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Gives each id a fixed slot, 1 to 6, after the root at slot 0. These numbers must match the
     * indexes read in the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_rela, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.bus_tabLayout, 4);
        sViewsWithIds.put(R.id.bus_frame_content, 5);
        sViewsWithIds.put(R.id.viewstub_showcase, 6);
    }
    // views
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final RelativeLayout toolbarRela;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final TabLayout busTabLayout;
    @NonNull
    public final FrameLayout busFrameContent;
    @NonNull
    public final ViewStubProxy viewstubShowcase;
    /**
     * -1 means not yet bound. invalidateAll sets it to 1, and executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1;

    public ActivityBusBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 7 is the root plus the six mapped ids. Adding a view needs a new id entry, a
        // larger count and a new index read.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        // Drops the layout tag from the root once mapping has used it.
        this.rootLayout.setTag(null);
        this.toolbar = (Toolbar) bindings[1];
        this.toolbarRela = (RelativeLayout) bindings[2];
        this.toolbarTitle = (TextView) bindings[3];
        this.busTabLayout = (TabLayout) bindings[4];
        this.busFrameContent = (FrameLayout) bindings[5];
        // Slot 6 holds the raw stub, and the proxy tracks its binding once it is inflated.
        this.viewstubShowcase = new ViewStubProxy((ViewStub) bindings[6]);
        this.viewstubShowcase.setContainingBinding(this);
        setRootTag(root);
        // Marks the binding dirty so the first pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The flag is set under the lock and the bind pass is only scheduled here, not run at
        // once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings, and again after every
        // invalidateAll.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables, so no id is accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are bound, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Before the stub is inflated its binding is null and is skipped.
        if (viewstubShowcase.getBinding() != null) {
            executeBindingsOn(viewstubShowcase.getBinding());
        }
    }

    @NonNull
    public static ActivityBusBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not the activity_bus layout key, including a view with no
        // tag, by throwing with the tag it found.
        if (!"layout/activity_bus_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBusBinding(bindingComponent, view);
    }
}
