/*
 * Binds item_main_map_search by finding its root and five text views, tv_round_number, name_tv,
 * des_tv, closer_tv and km_tv, in one mapBindings walk, and keeping them in final fields. All five
 * are cast to TextView, so the layout must declare them as TextView or a subclass. With no
 * variables, invalidateAll only sets a dirty flag and requests a rebind, and executeBindings only
 * clears it, so every displayed value has to be written through the fields.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;

/**
 * Binding for the item_main_map_search layout: the root and its id-mapped views, with no expressions.
 */
public class ItemMainMapSearchBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 5 follow this order, and root slot 0 makes the size 6; the constructor
        // indexes must match these values.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_round_number, 1);
        sViewsWithIds.put(R.id.name_tv, 2);
        sViewsWithIds.put(R.id.des_tv, 3);
        sViewsWithIds.put(R.id.closer_tv, 4);
        sViewsWithIds.put(R.id.km_tv, 5);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView tvRoundNumber;
    @NonNull
    public final TextView nameTv;
    @NonNull
    public final TextView desTv;
    @NonNull
    public final TextView closerTv;
    @NonNull
    public final TextView kmTv;
    /**
     * Starts as -1 so the binding reports pending work from construction onward.
     */
    private long mDirtyFlags = -1;

    public ItemMainMapSearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root and the five mapped text views.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the tag that bind matched, so setRootTag can store this binding on the root.
        this.rootLayout.setTag(null);
        this.tvRoundNumber = (TextView) bindings[1];
        this.nameTv = (TextView) bindings[2];
        this.desTv = (TextView) bindings[3];
        this.closerTv = (TextView) bindings[4];
        this.kmTv = (TextView) bindings[5];
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind; the rebind pass resets it to 0.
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
            // Any non-zero value, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so this returns false for every id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can schedule a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemMainMapSearchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout passes; a null or different tag throws with the found
        // value in the message.
        if (!"layout/item_main_map_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMainMapSearchBinding(bindingComponent, view);
    }
}
