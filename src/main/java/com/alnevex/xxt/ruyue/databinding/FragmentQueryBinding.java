/*
 * Binds the fragment_query layout: a search text view, a list, and a view stub that stays
 * uninflated until needed. The stub is wrapped in a ViewStubProxy linked back to this binding.
 * Once the stub inflates, its binding can be reached and is refreshed whenever this binding
 * executes. Apart from that forwarding, executeBindings only clears the dirty flag, since there
 * are no variables or fields.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.widget.ConditionRecyclerView;

/**
 * Binding for the fragment_query layout: the root and its id-mapped views, with no expressions.
 */
public class FragmentQueryBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_text, 1);
        sViewsWithIds.put(R.id.query_recycler_view, 2);
        // The stub takes slot 3. Before inflation that slot holds the ViewStub itself, which is
        // why the constructor casts it to ViewStub and wraps it.
        sViewsWithIds.put(R.id.tip_login_stub, 3);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView searchText;
    @NonNull
    public final ConditionRecyclerView queryRecyclerView;
    @NonNull
    public final ViewStubProxy tipLoginStub;
    private long mDirtyFlags = -1;

    public FragmentQueryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.searchText = (TextView) bindings[1];
        this.queryRecyclerView = (ConditionRecyclerView) bindings[2];
        this.tipLoginStub = new ViewStubProxy((ViewStub) bindings[3]);
        // Links the proxy to this binding, so a binding created when the stub inflates knows its
        // containing binding.
        this.tipLoginStub.setContainingBinding(this);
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
        // getBinding stays null until the stub has been inflated, so before then there is nothing
        // to forward.
        if (tipLoginStub.getBinding() != null) {
            // Runs the inflated layout's pending bindings in this same pass instead of leaving
            // them for a later one.
            executeBindingsOn(tipLoginStub.getBinding());
        }
    }

    @NonNull
    public static FragmentQueryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_query_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentQueryBinding(bindingComponent, view);
    }
}
