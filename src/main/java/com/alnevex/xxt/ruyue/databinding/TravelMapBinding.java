/*
 * Holds typed references to the views of the travel map screen, including the map view, the tab
 * strip, a list and three view stubs, and applies the icon-font adapter to ten of its text views.
 * The constructor has mapBindings collect the views into a 33-slot array, stores them as fields,
 * wraps each stub in a proxy linked to this binding and calls invalidateAll. That call sets the
 * single dirty bit and requests a rebind; executeBindings then takes and clears the flag, applies
 * the font to the ten text views if the bit was set, and rebinds every stub that has been inflated
 * with a binding. No variables or observed fields exist, so invalidateAll alone brings the font
 * step back.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.widget.ConditionRecyclerView;

public class TravelMapBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvBusLine;
    @NonNull
    public final RelativeLayout busmapListRela;
    @NonNull
    public final ConditionRecyclerView busmapLvLocation;
    @NonNull
    public final LinearLayout buttonTipLinear;
    @NonNull
    public final TextView tvCurrentCity;
    @NonNull
    public final CoordinatorLayout root;
    @NonNull
    public final TextView fenTv;
    @NonNull
    public final TextView tvNearStation;
    @NonNull
    public final MapView map;
    /**
     * Proxy for the marker stub; its binding, once the stub is inflated, is rebound on each pass
     * of executeBindings.
     */
    @NonNull
    public final ViewStubProxy markerViewStub;
    @NonNull
    public final RelativeLayout marketRela;
    /**
     * Kept private: besides clearing its tag in the constructor, it is used only by
     * executeBindings for the font step, like tvStationName and tvStationDistance.
     */
    @NonNull
    private final TextView tvDistance;
    @NonNull
    private final TextView tvStationName;
    @NonNull
    private final TextView tvStationDistance;
    @NonNull
    public final LinearLayout menuLinear;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ImageView myIv;
    @NonNull
    public final ViewStubProxy popupMenuViewStub;
    @NonNull
    public final TextView remainStationTv;
    @NonNull
    public final TextView searchTv;
    @NonNull
    public final TextView tvLocation;
    @NonNull
    public final RelativeLayout showTipRela;
    @NonNull
    public final TabLayout slidingTabs;
    @NonNull
    public final TextView tvBusName;
    @NonNull
    public final TextView tvDirection;
    @NonNull
    public final LinearLayout timeLinear;
    @NonNull
    public final TextView timeTv;
    @NonNull
    public final TextView tipDesTv;
    @NonNull
    public final TextView tipNameTv;
    @NonNull
    public final RelativeLayout tipRela;
    @NonNull
    public final TextView tipTv;
    @NonNull
    public final LinearLayout transferLinear;
    @NonNull
    public final ViewStubProxy viewstubShowcase;
    @Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array mapBindings fills; R.id.map maps to 13, so the
     * MapView arrives in bindings[13] and is read into map. Slots 1 to 10 are not listed here and
     * are filled from the views' binding tags, which is why those are the views that get the font.
     */
    @Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(R.id.my_iv, 11);
		sViewsWithIds.put(R.id.search_tv, 12);
		sViewsWithIds.put(R.id.map, 13);
		sViewsWithIds.put(R.id.sliding_tabs, 14);
		sViewsWithIds.put(R.id.show_tip_rela, 15);
		sViewsWithIds.put(R.id.tip_rela, 16);
		sViewsWithIds.put(R.id.tip_tv, 17);
		sViewsWithIds.put(R.id.tip_name_tv, 18);
		sViewsWithIds.put(R.id.tip_des_tv, 19);
		sViewsWithIds.put(R.id.time_linear, 20);
		sViewsWithIds.put(R.id.time_tv, 21);
		sViewsWithIds.put(R.id.fen_tv, 22);
		sViewsWithIds.put(R.id.remain_station_tv, 23);
		sViewsWithIds.put(R.id.menu_linear, 24);
		sViewsWithIds.put(R.id.transfer_linear, 25);
		sViewsWithIds.put(R.id.busmap_list_rela, 26);
		sViewsWithIds.put(R.id.busmap_lv_location, 27);
		sViewsWithIds.put(R.id.button_tip_linear, 28);
		sViewsWithIds.put(R.id.popup_menu_viewstub, 29);
		sViewsWithIds.put(R.id.market_rela, 30);
		sViewsWithIds.put(R.id.marker_viewstub, 31);
		sViewsWithIds.put(R.id.viewstub_showcase, 32);
	}
    // Non-zero while bindings are pending.
    private long mDirtyFlags = 0xffffffffffffffffL;

    public TravelMapBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 33 is one past the highest slot, 32 for viewstub_showcase; slot 0 is the root.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds);
        this.busmapListRela = (RelativeLayout) bindings[26];
        this.busmapLvLocation = (ConditionRecyclerView) bindings[27];
        this.buttonTipLinear = (LinearLayout) bindings[28];
        this.fenTv = (TextView) bindings[22];
        this.tvNearStation = (TextView) bindings[8];
        // tvNearStation sits in slot 8, found by its binding tag, so the tag is cleared after
        // capture; views found by id, such as map, keep their tags.
        this.tvNearStation.setTag(null);
        this.map = (MapView) bindings[13];
        this.markerViewStub = new ViewStubProxy((ViewStub) bindings[31]);
        // Linking the proxy to this binding lets the marker layout's binding be tied to this one
        // when the stub inflates; the popup menu and showcase stubs are linked the same way.
        this.markerViewStub.setContainingBinding(this);
        this.marketRela = (RelativeLayout) bindings[30];
        this.menuLinear = (LinearLayout) bindings[24];
        this.myIv = (ImageView) bindings[11];
        this.popupMenuViewStub = new ViewStubProxy((ViewStub) bindings[29]);
        this.popupMenuViewStub.setContainingBinding(this);
        this.remainStationTv = (TextView) bindings[23];
        this.searchTv = (TextView) bindings[12];
        this.showTipRela = (RelativeLayout) bindings[15];
        this.slidingTabs = (TabLayout) bindings[14];
        this.timeLinear = (LinearLayout) bindings[20];
        this.timeTv = (TextView) bindings[21];
        this.tipDesTv = (TextView) bindings[19];
        this.tipNameTv = (TextView) bindings[18];
        this.tipRela = (RelativeLayout) bindings[16];
        this.tipTv = (TextView) bindings[17];
        this.transferLinear = (LinearLayout) bindings[25];
        this.viewstubShowcase = new ViewStubProxy((ViewStub) bindings[32]);
        this.viewstubShowcase.setContainingBinding(this);
        this.root = (CoordinatorLayout) bindings[0];
        // Every view taken from slots 0 to 10 has its tag cleared in the same way; that covers the
        // root and the ten text views the font is applied to.
        this.root.setTag(null);
        this.tvTitle = (TextView) bindings[3];
        this.tvTitle.setTag(null);
        this.tvBusName = (TextView) bindings[1];
        this.tvBusName.setTag(null);
        this.tvBusLine = (TextView) bindings[5];
        this.tvBusLine.setTag(null);
        this.tvCurrentCity = (TextView) bindings[4];
        this.tvCurrentCity.setTag(null);
        this.tvDistance = (TextView) bindings[10];
        this.tvDistance.setTag(null);
        this.tvDirection = (TextView) bindings[6];
        this.tvDirection.setTag(null);
        this.tvLocation = (TextView) bindings[7];
        this.tvLocation.setTag(null);
        this.tvStationName = (TextView) bindings[2];
        this.tvStationName.setTag(null);
        this.tvStationDistance = (TextView) bindings[9];
        this.tvStationDistance.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        this.setRootTag(root);
        // Sets the dirty bit to 0x1, replacing the all-ones starting value, so the first rebind
        // applies the font to all ten text views.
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
            // Any non-zero flag means a rebind is pending; only this binding's own flag is read,
            // not those of the inflated stubs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        // The layout declares no variables, so every variableId is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base constructor was given 0 observed fields, so there is no field change to react
        // to.
        return false;
	}

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flag is read and reset in one locked step; an invalidateAll during the rest of this
        // pass sets 0x1 again and schedules another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 is set only by invalidateAll; for example after construction the flag is 1, so
        // all ten calls run once, and a later pass with flag 0 skips all of them.
        if ((dirtyFlags & 0x1L) != 0) {
            com.alnevex.xxt.ruyue.adapter2.BindingAdapters.applyIconFont(this.tvNearStation, true);
            com.alnevex.xxt.ruyue.adapter2.BindingAdapters.applyIconFont(this.tvDistance, true);
            com.alnevex.xxt.ruyue.adapter2.BindingAdapters.applyIconFont(this.tvStationName, true);
            com.alnevex.xxt.ruyue.adapter2.BindingAdapters.applyIconFont(this.tvStationDistance, true);
            com.alnevex.xxt.ruyue.adapter2.BindingAdapters.applyIconFont(this.tvTitle, true);
            com.alnevex.xxt.ruyue.adapter2.BindingAdapters.applyIconFont(this.tvBusName, true);
            com.alnevex.xxt.ruyue.adapter2.BindingAdapters.applyIconFont(this.tvBusLine, true);
            com.alnevex.xxt.ruyue.adapter2.BindingAdapters.applyIconFont(this.tvCurrentCity, true);
            com.alnevex.xxt.ruyue.adapter2.BindingAdapters.applyIconFont(this.tvDirection, true);
            com.alnevex.xxt.ruyue.adapter2.BindingAdapters.applyIconFont(this.tvLocation, true);
        }
        // The three stub checks run on every pass regardless of the flag; a stub not yet inflated
        // with a binding layout returns null and is skipped.
        if (markerViewStub.getBinding() != null) {
            executeBindingsOn(markerViewStub.getBinding());
        }
        if (popupMenuViewStub.getBinding() != null) {
            executeBindingsOn(popupMenuViewStub.getBinding());
        }
        if (viewstubShowcase.getBinding() != null) {
            executeBindingsOn(viewstubShowcase.getBinding());
        }
    }

    @NonNull
    public static TravelMapBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged for this layout is accepted; any other tag, or none, throws and puts
        // the actual tag in the message.
        if (!"layout/fragment_travel_map_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TravelMapBinding(bindingComponent, view);
    }
}
