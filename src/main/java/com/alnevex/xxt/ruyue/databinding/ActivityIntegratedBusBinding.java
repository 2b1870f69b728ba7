/*
 * Gives typed access to the activity_integratedbus tree: a toolbar with title, back icon, search
 * text and hint, a content FrameLayout and a lazily inflated stub. The constructor resolves every
 * view in one mapping pass, wraps the ViewStub in a ViewStubProxy linked back to this binding,
 * then marks itself dirty so a rebind is scheduled. Each later pass clears mDirtyFlags under the
 * instance lock. Once the stub has been inflated with a binding of its own, the pass forwards to
 * that binding.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;

/**
 * Binding for the activity_integratedbus layout: the root and its id-mapped views, with no expressions.
 */
public class ActivityIntegratedBusBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings returns; slots must stay
        // unique and below the count passed there, 10 here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_rela, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.et_search, 5);
        sViewsWithIds.put(R.id.tv_hint, 6);
        sViewsWithIds.put(R.id.tv_subtitle, 7);
        sViewsWithIds.put(R.id.frame_layout, 8);
        sViewsWithIds.put(R.id.view_stub_showcase, 9);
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
    public final ImageView ivBack;
    @NonNull
    public final TextView etSearch;
    @NonNull
    public final TextView tvHint;
    @NonNull
    public final TextView tvSubtitle;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final ViewStubProxy viewStubShowcase;
    private long mDirtyFlags = -1;

    public ActivityIntegratedBusBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Ten slots: 0 for the root plus ids 1 to 9 from sViewsWithIds; for example,
        // R.id.frame_layout lands in slot 8 and becomes frameLayout.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        // Drops the layout marker tag from the root after mapping has consumed it.
        this.rootLayout.setTag(null);
        this.toolbar = (Toolbar) bindings[1];
        this.toolbarRela = (RelativeLayout) bindings[2];
        this.toolbarTitle = (TextView) bindings[3];
        this.ivBack = (ImageView) bindings[4];
        this.etSearch = (TextView) bindings[5];
        this.tvHint = (TextView) bindings[6];
        this.tvSubtitle = (TextView) bindings[7];
        this.frameLayout = (FrameLayout) bindings[8];
        // The stub sits behind a proxy because the real view replaces it only on inflation;
        // setContainingBinding lets a binding inflated into it attach to this one.
        this.viewStubShowcase = new ViewStubProxy((ViewStub) bindings[9]);
        this.viewStubShowcase.setContainingBinding(this);
        setRootTag(root);
        // Runs last, after every final field is assigned, because the pass it schedules reads
        // viewStubShowcase.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Before inflation, or when the inflated layout has no binding, getBinding is null and
        // only the flag reset happens.
        if (viewStubShowcase.getBinding() != null) {
            executeBindingsOn(viewStubShowcase.getBinding());
        }
    }

    @NonNull
    public static ActivityIntegratedBusBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's marker tag is accepted; anything else throws with the
        // tag it found.
        if (!"layout/activity_integratedbus_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityIntegratedBusBinding(bindingComponent, view);
    }
}
