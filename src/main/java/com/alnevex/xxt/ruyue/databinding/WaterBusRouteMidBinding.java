/*
 * Gives typed access to the eight id-tagged views of an inflated item_water_bus_route_mid tree: a
 * line view, number, name and time texts, and an icon and a pass marker, each with an image and a
 * text form. The constructor fills a nine-slot array with mapBindings and casts each slot to its
 * field. It then requests a rebind, and executeBindings only clears the dirty mark because no
 * expressions are bound.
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

import com.alnevex.xxt.ruyue.R;

/**
 * Binding for the item_water_bus_route_mid layout: the root and its id-mapped views, with no expressions.
 */
public class WaterBusRouteMidBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 1 to 8 in layout order; for example tv_station_pass is slot 8, the
        // highest, which makes the array length 9.
        sViewsWithIds.put(R.id.view_line, 1);
        sViewsWithIds.put(R.id.tv_number, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.tv_time, 4);
        sViewsWithIds.put(R.id.iv_station_ico, 5);
        sViewsWithIds.put(R.id.tv_station_ico, 6);
        sViewsWithIds.put(R.id.iv_station_pass, 7);
        sViewsWithIds.put(R.id.tv_station_pass, 8);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final View viewLine;
    @NonNull
    public final TextView tvNumber;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final ImageView ivStationIco;
    @NonNull
    public final TextView tvStationIco;
    @NonNull
    public final ImageView ivStationPass;
    @NonNull
    public final TextView tvStationPass;
    private long mDirtyFlags = -1;

    public WaterBusRouteMidBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 9 is one more than the highest slot number, so every mapped view has a place.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the marker tag on the root after mapping.
        this.rootLayout.setTag(null);
        // The line is kept as a plain View, so any view type in the layout is accepted for this
        // id.
        this.viewLine = (View) bindings[1];
        this.tvNumber = (TextView) bindings[2];
        this.tvName = (TextView) bindings[3];
        this.tvTime = (TextView) bindings[4];
        // Image and text slots alternate from here; a wrong view type under any id fails the cast.
        this.ivStationIco = (ImageView) bindings[5];
        this.tvStationIco = (TextView) bindings[6];
        this.ivStationPass = (ImageView) bindings[7];
        this.tvStationPass = (TextView) bindings[8];
        setRootTag(root);
        // Starts the binding dirty (mark 1), so hasPendingBindings is true until the first pass.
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
        // Returns false because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing to bind; only the mark goes back to 0.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static WaterBusRouteMidBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws unless the tag is this layout's marker; a null tag throws too.
        if (!"layout/item_water_bus_route_mid_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WaterBusRouteMidBinding(bindingComponent, view);
    }
}
