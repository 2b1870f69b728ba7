/*
 * Binds the two text fields, the button and the root of the layout tagged layout/fragment_others_0
 * by one mapBindings walk over the inflated view. The constructor schedules a first pass, but with
 * nothing bound that pass only clears the dirty flag.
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

import com.alnevex.xxt.ruyue.R;

public class FragmentOthersBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Ids map to slots 1 to 3; the constructor asks for 4 slots so slot 0 can hold the root.
        sViewsWithIds.put(R.id.et_suggest, 1);
        sViewsWithIds.put(R.id.et_phone, 2);
        sViewsWithIds.put(R.id.btn_submit, 3);
    }

    // views
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final EditText etSuggest;
    @NonNull
    private final LinearLayout rootView;

    /**
     * The value is -1 before construction finishes (everything pending), 1 after invalidateAll,
     * and 0 after a pass.
     */
    private long mDirtyFlags = -1L;

    public FragmentOthersBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // views
        this.btnSubmit = (Button) bindings[3];
        this.etPhone = (EditText) bindings[2];
        this.etSuggest = (EditText) bindings[1];
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);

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
            // Any nonzero value, -1 or 1, reports a pending pass.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        // No variables are declared, so this returns false for every id and stores nothing.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under one lock keeps a concurrent invalidateAll from being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentOthersBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // A root without the tag layout/fragment_others_0, including one with no tag, throws here.
        if (!"layout/fragment_others_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentOthersBinding(component, view);
    }

}
