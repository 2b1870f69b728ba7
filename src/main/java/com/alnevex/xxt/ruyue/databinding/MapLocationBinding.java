/*
 * Collects the views of the fragment_map_location layout, including an AMap MapView and a
 * ConditionRecyclerView, and applies one fixed binding pass. The constructor fills an 18-slot
 * array through mapBindings, slots 0 to 3 from binding tags and 4 to 17 from the id table, casts
 * each into a field and calls invalidateAll. The pass in executeBindings then calls
 * BindingAdapters.applyIconFont on three text views, under the same locked dirty flag that
 * hasPendingBindings reports.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.adapter2.BindingAdapters;
import com.alnevex.xxt.ruyue.widget.ConditionRecyclerView;

public class MapLocationBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps resource ids to slots 4 to 17 for mapBindings; the views found this way keep whatever
     * tags they have.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Initial -1 sets every bit, so a pass counts as pending until invalidateAll resets the value
     * to 0x1.
     */
    private long mDirtyFlags = -1;

    @NonNull
    public final ImageView locationImage;
    @NonNull
    public final ConditionRecyclerView busRecyclerView;
    @NonNull
    public final ImageView positionImage;
    @NonNull
    public final LinearLayout lineFunctionLeftLayout;
    @NonNull
    public final LinearLayout lineFunctionRightLayout;
    @NonNull
    public final LinearLayout functionMidLayout;
    @NonNull
    public final MapView mapView;
    @NonNull
    public final LinearLayout mapLocationLayout;
    @NonNull
    private final CoordinatorLayout rootLayout;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView subtitleText;
    @NonNull
    public final TextView searchDistanceText;
    @NonNull
    public final TextView functionLeftNameText;
    @NonNull
    public final TextView locationText;
    @NonNull
    public final TextView functionMidNameText;
    @NonNull
    public final TextView tipDesText;
    @NonNull
    public final TextView tipKmText;
    @NonNull
    public final TextView tipNameText;

    static {
        sViewsWithIds.put(R.id.map, 4);
        sViewsWithIds.put(R.id.iv_position, 5);
        sViewsWithIds.put(R.id.bus_map_iv_location, 6);
        sViewsWithIds.put(R.id.tv_tip_name, 7);
        sViewsWithIds.put(R.id.tv_tip_km, 8);
        sViewsWithIds.put(R.id.tv_tip_des, 9);
        sViewsWithIds.put(R.id.line_function_left, 10);
        sViewsWithIds.put(R.id.tv_function_left_name, 11);
        sViewsWithIds.put(R.id.liner_function_mid, 12);
        sViewsWithIds.put(R.id.tv_function_mid_name, 13);
        sViewsWithIds.put(R.id.line_function_right, 14);
        sViewsWithIds.put(R.id.map_liner_location, 15);
        sViewsWithIds.put(R.id.search_tv_dis, 16);
        sViewsWithIds.put(R.id.busmap_lv_location, 17);
    }
    public MapLocationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot count 18 spans 0 to 17; a view of the wrong type in any slot makes its cast throw
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, includes, sViewsWithIds);
        this.locationImage = (ImageView) bindings[6];
        // Slot 17 is found by id, so this list view is only referenced here and the binding pass
        // never touches it.
        this.busRecyclerView = (ConditionRecyclerView) bindings[17];
        this.positionImage = (ImageView) bindings[5];
        this.lineFunctionLeftLayout = (LinearLayout) bindings[10];
        this.lineFunctionRightLayout = (LinearLayout) bindings[14];
        this.functionMidLayout = (LinearLayout) bindings[12];
        // The map view is only captured here; this class makes no MapView lifecycle calls, so
        // those stay with the code that owns the binding.
        this.mapView = (MapView) bindings[4];
        this.mapLocationLayout = (LinearLayout) bindings[15];
        this.rootLayout = (CoordinatorLayout) bindings[0];
        // Slots 0 to 3 were found through binding tags, so each of those views has its tag cleared
        // after capture.
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[3];
        this.subtitleText.setTag(null);
        this.searchDistanceText = (TextView) bindings[16];
        this.functionLeftNameText = (TextView) bindings[11];
        // Slot 2 is tag-located like slots 1 and 3, which is why its tag is cleared and it takes
        // part in the binding pass.
        this.locationText = (TextView) bindings[2];
        this.locationText.setTag(null);
        this.functionMidNameText = (TextView) bindings[13];
        this.tipDesText = (TextView) bindings[9];
        this.tipKmText = (TextView) bindings[8];
        this.tipNameText = (TextView) bindings[7];
        setRootTag(root);
        // Placed after every field assignment so the scheduled pass only runs against a fully
        // built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x1 outright suffices because that is the only bit executeBindings
                // checks.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True between construction or invalidateAll and the next executeBindings.
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // One lock covers both the copy and the reset, so an invalidateAll arriving mid-pass sets
        // the flag again for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For flags 0x1 the test gives 1 and the block runs; with flags 0 from an earlier pass it
        // is skipped.
        if ((dirtyFlags & 0x1L) != 0) {
                // Passes the three tag-bound text views, slots 1 to 3, to
                // BindingAdapters.applyIconFont with true.
                BindingAdapters.applyIconFont(this.titleText, true);
                    BindingAdapters.applyIconFont(this.subtitleText, true);
                            BindingAdapters.applyIconFont(this.locationText, true);
                }
    }

    @NonNull
    public static MapLocationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view's tag must equal this layout's string exactly; anything else, null
        // included, throws a RuntimeException naming the tag.
        if (!"layout/fragment_map_location_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MapLocationBinding(bindingComponent, view);
    }
}
