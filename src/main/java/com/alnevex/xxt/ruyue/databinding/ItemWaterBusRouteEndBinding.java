/*
 * Binds the views of the item_water_bus_route_end row layout to typed fields. The constructor
 * collects nine views with mapBindings and casts them into ImageView, TextView or plain View
 * fields. It then tags the root with this binding and requests a first rebind. No variables or
 * observed fields exist, so the setter and change callback refuse everything, and executeBindings
 * only clears mDirtyFlags. bind accepts only a root carrying this layout's tag.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;

public class ItemWaterBusRouteEndBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final ImageView ivStationIco;
    @NonNull
    public final ImageView ivStationPass;
    @NonNull
    private final FrameLayout root;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvNumber;
    @NonNull
    public final TextView tvStationIco;
    @NonNull
    public final TextView tvStationPass;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final View viewLine;
    // runtime
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.tv_station_ico,1);
        sViewsWithIds.put(R.id.iv_station_ico,2);
        sViewsWithIds.put(R.id.tv_station_pass,3);
        sViewsWithIds.put(R.id.iv_station_pass,4);
        sViewsWithIds.put(R.id.view_line,5);
        sViewsWithIds.put(R.id.tv_number,6);
        sViewsWithIds.put(R.id.tv_name,7);
        sViewsWithIds.put(R.id.tv_time,8);
    }

    public ItemWaterBusRouteEndBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {

        super(bindingComponent, root, 0);

        // Each cast below must match the view type in the layout. Slot 2 must be an ImageView for
        // ivStationIco, and slot 1 a TextView for tvStationIco.
        final Object[] bindings = mapBindings(bindingComponent,root,9, sIncludes, sViewsWithIds);

        this.ivStationIco = (ImageView) bindings[2];
        this.ivStationPass = (ImageView) bindings[4];
        this.root = (FrameLayout) bindings[0];
        // The root's lookup tag is cleared after the cast. setRootTag below uses the shadowing
        // View parameter, not this field.
        this.root.setTag(null);
        this.tvName = (TextView) bindings[7];
        this.tvNumber = (TextView) bindings[6];
        this.tvStationIco = (TextView) bindings[1];
        this.tvStationPass = (TextView) bindings[3];
        this.tvTime = (TextView) bindings[8];
        this.viewLine = (View) bindings[5];

        setRootTag(root);

        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1;
        }
        // The flag is written first under the lock and the rebind is requested afterwards, so the
        // scheduled pass finds the work pending.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings, and again after each
            // later invalidateAll.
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
    public static ItemWaterBusRouteEndBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // A mismatched or null tag throws before any cast, and the message includes the tag that
        // was found.
        if (!"layout/item_water_bus_route_end_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemWaterBusRouteEndBinding(bindingComponent, view);
    }
}
