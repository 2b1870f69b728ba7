/*
 * Binds item_dialog_bus_select by finding the root, the fragment_repeat_rela_one block, the
 * tv_name text and the dot1 view in a single tree walk, and storing them in final fields. dot1 is
 * kept as a plain View, so its layout type is not checked here. The binding has no variables, so
 * after the constructor's invalidateAll, the only work left is executeBindings resetting the dirty
 * flag that hasPendingBindings reads.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;

/**
 * Binding for the item_dialog_bus_select layout: the root and its id-mapped views, with no expressions.
 */
public class ItemDialogBusSelectBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three ids map to slots 1 to 3, and the root takes slot 0, so mapBindings receives 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_repeat_rela_one, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.dot1, 3);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RelativeLayout fragmentRepeatRelaOne;
    @NonNull
    public final TextView tvName;
    /**
     * Typed as plain View, so code using it gets only View methods unless it casts.
     */
    @NonNull
    public final View dot1;
    private long mDirtyFlags = -1;

    public ItemDialogBusSelectBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Drops the root's layout tag now that it has been matched, ready for setRootTag.
        this.rootLayout.setTag(null);
        this.fragmentRepeatRelaOne = (RelativeLayout) bindings[1];
        this.tvName = (TextView) bindings[2];
        // There is no narrowing cast here, so dot1 may be any widget type in the layout.
        this.dot1 = (View) bindings[3];
        setRootTag(root);
        // Marks the binding dirty with value 1 and schedules the rebind pass.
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
        // Returns false for every id, because the layout has no variables.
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
    }

    @NonNull
    public static ItemDialogBusSelectBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // An untagged view fails too, since equals on a string literal returns false for null.
        if (!"layout/item_dialog_bus_select_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemDialogBusSelectBinding(bindingComponent, view);
    }
}
