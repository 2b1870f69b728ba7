/*
 * Binds the bus navigation screen: the map, the info panel, station and trip text views, an alarm
 * switch, and a banner inflated later from a ViewStub. The constructor fills 17 slots with
 * mapBindings, wraps the banner stub in a ViewStubProxy, and links the proxy back to this binding.
 * The layout itself has no expressions, so executeBindings clears the dirty flag. If the banner
 * has been inflated with a binding of its own, it also runs that nested binding's pending work.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.amap.api.maps.MapView;

/**
 * Binding for the fragment_navigation_bus layout: the root and its id-mapped views, with no expressions.
 */
public class FragmentNavigationBusBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sixteen ids in slots 1 to 16, plus the root in slot 0, make the 17 slots passed to
        // mapBindings. Each index here must match the cast in the constructor; for example, slot 5
        // is banner_view and is read as a ViewStub.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.share_container, 1);
        sViewsWithIds.put(R.id.map_container, 2);
        sViewsWithIds.put(R.id.map_view, 3);
        sViewsWithIds.put(R.id.info_layout, 4);
        sViewsWithIds.put(R.id.banner_view, 5);
        sViewsWithIds.put(R.id.image_view, 6);
        sViewsWithIds.put(R.id.start_view, 7);
        sViewsWithIds.put(R.id.end_view, 8);
        sViewsWithIds.put(R.id.station_name_view, 9);
        sViewsWithIds.put(R.id.next_station_view, 10);
        sViewsWithIds.put(R.id.score_view, 11);
        sViewsWithIds.put(R.id.detail_view, 12);
        sViewsWithIds.put(R.id.more_view, 13);
        sViewsWithIds.put(R.id.end_trip_view, 14);
        sViewsWithIds.put(R.id.change_station_view, 15);
        sViewsWithIds.put(R.id.alarm_switch, 16);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RelativeLayout shareContainer;
    @NonNull
    public final RelativeLayout mapContainer;
    @NonNull
    public final MapView mapView;
    @NonNull
    public final LinearLayout infoLayout;
    /**
     * Held as a proxy rather than a view because the stub is replaced by its layout when inflated.
     * Its getBinding can be null, as the check in executeBindings allows.
     */
    @NonNull
    public final ViewStubProxy bannerView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView startView;
    @NonNull
    public final TextView endView;
    @NonNull
    public final TextView stationNameView;
    @NonNull
    public final TextView nextStationView;
    @NonNull
    public final TextView scoreView;
    @NonNull
    public final TextView detailView;
    @NonNull
    public final TextView moreView;
    @NonNull
    public final TextView endTripView;
    @NonNull
    public final TextView changeStationView;
    @NonNull
    public final SwitchCompat alarmSwitch;
    private long mDirtyFlags = -1;

    public FragmentNavigationBusBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.shareContainer = (RelativeLayout) bindings[1];
        this.mapContainer = (RelativeLayout) bindings[2];
        this.mapView = (MapView) bindings[3];
        this.infoLayout = (LinearLayout) bindings[4];
        this.bannerView = new ViewStubProxy((ViewStub) bindings[5]);
        // Gives the proxy this binding as its parent, which the proxy uses when the stub inflates
        // to bind the new layout with the same DataBindingComponent.
        this.bannerView.setContainingBinding(this);
        this.imageView = (ImageView) bindings[6];
        this.startView = (TextView) bindings[7];
        this.endView = (TextView) bindings[8];
        this.stationNameView = (TextView) bindings[9];
        this.nextStationView = (TextView) bindings[10];
        this.scoreView = (TextView) bindings[11];
        this.detailView = (TextView) bindings[12];
        this.moreView = (TextView) bindings[13];
        this.endTripView = (TextView) bindings[14];
        this.changeStationView = (TextView) bindings[15];
        this.alarmSwitch = (SwitchCompat) bindings[16];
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Before inflation, or if the inflated layout has no binding, getBinding is null and only
        // the flag reset happens. Otherwise the banner's bindings run in the same pass as this
        // one.
        if (bannerView.getBinding() != null) {
            executeBindingsOn(bannerView.getBinding());
        }
    }

    @NonNull
    public static FragmentNavigationBusBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Guards against binding a view from another layout: the view must be the
        // fragment_navigation_bus root and must still carry its string tag.
        if (!"layout/fragment_navigation_bus_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentNavigationBusBinding(bindingComponent, view);
    }
}
