/*
 * Binds the demand map layout to typed fields: a root LinearLayout, a title TextView, a back
 * ImageView, a search TextView and an AMap MapView. The constructor collects them in one
 * mapBindings pass and requests a rebind. Unlike the layouts with no expressions, executeBindings
 * here has work to do: when bit 1 of the dirty flags is set, it passes the title view to
 * BindingAdapters.applyIconFont.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.adapter2.BindingAdapters;

public class FragmentDemandMapBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Contains only the views bound by id; the title is absent because it is found through its
     * binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starting with all bits set means bit 1 is set too, so the first rebind applies the title
     * adapter even if invalidateAll has not yet run.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    public final TextView etSearch;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final MapView map;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView tvTitle;

    static

    {
        // Slots start at 2 because slot 1 belongs to the tagged title view.
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.et_search, 3);
        sViewsWithIds.put(R.id.map, 4);
    }

    public FragmentDemandMapBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        // Five slots: 0 root, 1 tvTitle, 2 iv_back, 3 et_search and 4 map.
        Object[] bindings = mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds);
        this.etSearch = ((TextView) bindings[3]);
        this.ivBack = ((ImageView) bindings[2]);
        this.map = ((MapView) bindings[4]);
        this.rootLayout = ((LinearLayout) bindings[0]);
        // Clears the root's layout tag after mapping.
        this.rootLayout.setTag(null);
        this.tvTitle = ((TextView) bindings[1]);
        // Clears the binding tag that let mapBindings place the title in slot 1.
        this.tvTitle.setTag(null);
        setRootTag(view);
        // Sets the flags to 1, so the next executeBindings sees bit 1 and applies the title
        // adapter.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work while any bit is set, including the bit that triggers the title
            // adapter.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        // The layout takes no variables, so any id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object,
                                    int fieldId) {
        // With 0 observed fields, nothing but invalidateAll can set the flags.
        return false;
    }

    @Override
    protected void executeBindings() {
        long l;
        synchronized (this) {
            // The flags are copied into a local so the test below can run outside the lock.
            l = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // the title adapter is applied only on a full rebind
        if (((l & 1L) != 0L))
            BindingAdapters.applyIconFont(this.tvTitle, true);
    }

    @NonNull
    public static FragmentDemandMapBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this layout's tag, or with no tag at all, causes a RuntimeException.
        if (!"layout/fragment_demand_map_0".equals(view.getTag()))
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        return new FragmentDemandMapBinding(bindingComponent, view);
    }
}
