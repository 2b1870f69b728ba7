/*
 * Holds typed references to the fragment_real_bus layout: direction and time texts, a switch
 * control, a map view, a station list and three action texts. The constructor maps eight ids into
 * a nine-slot array, casts each slot into its field, tags the root and requests a first rebind.
 * There are no variables or observed fields, so a rebind only resets the dirty flag, and bind()
 * only checks the layout tag.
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
import com.alnevex.xxt.ruyue.widget.ConditionRecyclerView;
import com.amap.api.maps.MapView;

/**
 * Binding for the fragment_real_bus layout: the root and its id-mapped views, with no expressions.
 */
public class FragmentRealBusBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.direction_text, 1);
        sViewsWithIds.put(R.id.bus_time_text, 2);
        sViewsWithIds.put(R.id.switch_direction_button, 3);
        // map_view takes slot 4 and is cast to the com.amap MapView, so the layout must declare
        // that class for this id.
        sViewsWithIds.put(R.id.map_view, 4);
        sViewsWithIds.put(R.id.station_list, 5);
        sViewsWithIds.put(R.id.refresh_button, 6);
        sViewsWithIds.put(R.id.collect_button, 7);
        sViewsWithIds.put(R.id.navigation_button, 8);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView directionText;
    @NonNull
    public final TextView busTimeText;
    /**
     * The switch, refresh, collect and navigation controls are all held as TextView. A layout that
     * makes any of them a Button still passes the cast, since Button extends TextView.
     */
    @NonNull
    public final TextView switchDirectionButton;
    @NonNull
    public final MapView mapView;
    @NonNull
    public final ConditionRecyclerView stationList;
    @NonNull
    public final TextView refreshButton;
    @NonNull
    public final TextView collectButton;
    @NonNull
    public final TextView navigationButton;
    private long mDirtyFlags = -1;

    public FragmentRealBusBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag string that bind() checks, before setRootTag attaches the binding
        // itself to the root.
        this.rootLayout.setTag(null);
        this.directionText = (TextView) bindings[1];
        this.busTimeText = (TextView) bindings[2];
        this.switchDirectionButton = (TextView) bindings[3];
        this.mapView = (MapView) bindings[4];
        this.stationList = (ConditionRecyclerView) bindings[5];
        this.refreshButton = (TextView) bindings[6];
        this.collectButton = (TextView) bindings[7];
        this.navigationButton = (TextView) bindings[8];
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
            // A nonzero flag means invalidateAll has run and executeBindings has not yet cleared
            // it.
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
        // The constructor passes 0 observable fields to the superclass, so no field ever reports a
        // change here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentRealBusBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_real_bus_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRealBusBinding(bindingComponent, view);
    }
}
