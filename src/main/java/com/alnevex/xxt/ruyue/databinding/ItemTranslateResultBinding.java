/*
 * Binds the views of the item_translate_result row layout to typed fields. The constructor gathers
 * six views through mapBindings, casts them, tags the root with this binding and calls
 * invalidateAll. The layout has no variables or observed fields, so setVariable and onFieldChange
 * always return false, and executeBindings only resets the dirty state. bind checks the layout tag
 * before constructing.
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

public class ItemTranslateResultBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    private final LinearLayout root;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvWalkDistance;
    @NonNull
    public final TextView typeTv;
    // runtime
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.tv_title,1);
        sViewsWithIds.put(R.id.type_tv,2);
        sViewsWithIds.put(R.id.tv_time,3);
        sViewsWithIds.put(R.id.tv_price,4);
        sViewsWithIds.put(R.id.tv_walk_distance,5);
    }

    public ItemTranslateResultBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {

        super(bindingComponent, root, 0);

        final Object[] bindings = mapBindings(bindingComponent,root,6, sIncludes, sViewsWithIds);

        this.root = (LinearLayout) bindings[0];
        // The root's lookup tag is cleared immediately after the cast, before the other fields are
        // assigned.
        this.root.setTag(null);
        this.tvPrice = (TextView) bindings[4];
        this.tvTime = (TextView) bindings[3];
        this.tvTitle = (TextView) bindings[1];
        this.tvWalkDistance = (TextView) bindings[5];
        this.typeTv = (TextView) bindings[2];

        setRootTag(root);

        // This call must come after every field is assigned, because the rebind it schedules runs
        // against this object.
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemTranslateResultBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // This guards the slot casts in the constructor. A root from another layout is rejected
        // here instead of failing on a cast.
        if (!"layout/item_translate_result_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTranslateResultBinding(bindingComponent, view);
    }
}
