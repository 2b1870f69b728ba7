/*
 * Binds the fragment_scheduling layout: start and end texts, a list and a view stub. The stub is
 * wrapped in a ViewStubProxy tied to this binding. Once the stub's own binding exists,
 * executeBindings passes each rebind on to it. Apart from that, there are no variables or fields,
 * so a rebind only clears the dirty flag.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;

/**
 * Binding for the fragment_scheduling layout: the root and its id-mapped views, with no expressions.
 */
public class FragmentSchedulingBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_start, 1);
        sViewsWithIds.put(R.id.tv_end, 2);
        sViewsWithIds.put(R.id.scheduling_recycle, 3);
        // The stub takes slot 4 and reaches the constructor still as a ViewStub, which is why it
        // is wrapped below.
        sViewsWithIds.put(R.id.tip_empty_frame, 4);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView tvStart;
    @NonNull
    public final TextView tvEnd;
    @NonNull
    public final RecyclerView schedulingRecycle;
    @NonNull
    public final ViewStubProxy tipEmptyFrame;
    private long mDirtyFlags = -1;

    public FragmentSchedulingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvStart = (TextView) bindings[1];
        this.tvEnd = (TextView) bindings[2];
        // This list is a plain RecyclerView, unlike the ConditionRecyclerView lists in other
        // bindings, so the layout must not declare a class outside RecyclerView's hierarchy.
        this.schedulingRecycle = (RecyclerView) bindings[3];
        this.tipEmptyFrame = new ViewStubProxy((ViewStub) bindings[4]);
        // Linking happens in the constructor, before any inflation, so the inflated layout's
        // binding can find its containing binding.
        this.tipEmptyFrame.setContainingBinding(this);
        setRootTag(root);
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
        // Until the stub inflates there is no inner binding, so only the flag reset happens.
        if (tipEmptyFrame.getBinding() != null) {
            executeBindingsOn(tipEmptyFrame.getBinding());
        }
    }

    @NonNull
    public static FragmentSchedulingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_scheduling_0".equals(view.getTag())) {
            // A view from any other layout, or one with no tag, is refused here with the found tag
            // in the message.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSchedulingBinding(bindingComponent, view);
    }
}
