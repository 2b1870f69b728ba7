/*
 * Binds the views of the item_station_select row to typed fields and sets the icon font on two of
 * its text views. mapBindings fills six slots: the root, two text views found by their binding
 * tags rather than by id, and three views listed by id. The constructor clears those tags, then
 * calls invalidateAll to mark the binding dirty. The next executeBindings sees bit 1 and passes
 * both text views to BindingAdapters.applyIconFont.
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

public class ItemStationSelectBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    private final LinearLayout root;
    @NonNull
    public final TextView selectFirstText;
    @NonNull
    public final TextView selectSecondText;
    @NonNull
    public final TextView selectName;
    @NonNull
    public final TextView selectNumber;
    @NonNull
    public final View selectViewDot;
    // runtime
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.select_view_dot,3);
        sViewsWithIds.put(R.id.select_tv_number,4);
        sViewsWithIds.put(R.id.select_tv_name,5);
    }

    public ItemStationSelectBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {

        super(bindingComponent, root, 0);

        final Object[] bindings = mapBindings(bindingComponent,root,6, sIncludes, sViewsWithIds);

        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.selectFirstText = (TextView) bindings[2];
        // Clearing these tags after lookup leaves the text views without the marker that
        // mapBindings used to find them.
        this.selectFirstText.setTag(null);
        this.selectSecondText = (TextView) bindings[1];
        this.selectSecondText.setTag(null);
        this.selectName = (TextView) bindings[5];
        // The fields do not follow the id names word for word: select_tv_number fills selectNumber
        // and select_tv_name fills selectName.
        this.selectNumber = (TextView) bindings[4];
        this.selectViewDot = (View) bindings[3];

        setRootTag(root);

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
        // After construction the flags equal 1, so 1 & 1 is nonzero and both calls run once. A
        // later pass with flags 0 skips them until invalidateAll is called again.
        if ((dirtyFlags & 1) != 0) {
            com.alnevex.xxt.ruyue.adapter2.BindingAdapters.applyIconFont(this.selectFirstText,true);
            com.alnevex.xxt.ruyue.adapter2.BindingAdapters.applyIconFont(this.selectSecondText,true);
        }
    }

    @NonNull
    public static ItemStationSelectBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        if (!"layout/item_station_select_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemStationSelectBinding(bindingComponent, view);
    }
}
