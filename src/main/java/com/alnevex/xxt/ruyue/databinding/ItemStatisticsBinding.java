/*
 * Binds the views of the item_statistics row layout to typed fields. The constructor collects five
 * views with mapBindings, casts them into fields, records this binding on the root and marks
 * everything dirty. The layout has no variables or observed fields, so no setter or change
 * callback ever reports handling anything. Instances are made through bind, which checks the
 * root's layout tag first.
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

public class ItemStatisticsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final LinearLayout linerName;
    @NonNull
    private final RelativeLayout root;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvKm;
    @NonNull
    public final TextView tvType;
    // runtime
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.liner_name,1);
        sViewsWithIds.put(R.id.tv_date,2);
        sViewsWithIds.put(R.id.tv_type,3);
        sViewsWithIds.put(R.id.tv_km,4);
    }

    public ItemStatisticsBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {

        super(bindingComponent, root, 0);

        final Object[] bindings = mapBindings(bindingComponent,root,5, sIncludes, sViewsWithIds);

        this.linerName = (LinearLayout) bindings[1];
        this.root = (RelativeLayout) bindings[0];
        // The root's layout tag was only needed to find it, so it is cleared once the view is
        // stored.
        this.root.setTag(null);
        this.tvDate = (TextView) bindings[2];
        this.tvKm = (TextView) bindings[4];
        this.tvType = (TextView) bindings[3];

        setRootTag(root);

        // This sets the flags to 1 and asks for a rebind. Until executeBindings runs,
        // hasPendingBindings returns true.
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
            // A result of true means the flags were set by invalidateAll and not yet consumed.
            // Zero appears only after executeBindings has run.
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
    public static ItemStatisticsBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Any other tag, including null, raises a RuntimeException naming the tag that was found.
        if (!"layout/item_statistics_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemStatisticsBinding(bindingComponent, view);
    }
}
