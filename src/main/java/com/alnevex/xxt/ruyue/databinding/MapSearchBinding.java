/*
 * Holds the views of the fragment_map_search layout and runs one fixed binding pass over them. The
 * constructor has mapBindings fill a 9-slot array, slots 0 to 2 from binding tags and 3 to 8 by
 * id, casts each slot into a field and calls invalidateAll. The pass that follows,
 * executeBindings, gives the title and subtitle views to BindingAdapters.applyIconFont once the
 * locked dirty flag shows bit 0.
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
import com.alnevex.xxt.ruyue.adapter2.BindingAdapters;
import com.alnevex.xxt.ruyue.widget.ConditionRecyclerView;

public class MapSearchBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Slot table for mapBindings covering slots 3 to 8; these views are found by id and keep their
     * tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Every bit starts set at -1; the constructor's invalidateAll leaves just 0x1.
     */
    private long mDirtyFlags = -1;

    @NonNull
    public final LinearLayout locationLayout;
    @NonNull
    public final LinearLayout mapLayout;
    @NonNull
    public final LinearLayout myLocationLayout;
    @NonNull
    public final ConditionRecyclerView historyRecyclerView;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView subtitleText;
    @NonNull
    public final TextView searchDistanceText;
    @NonNull
    public final TextView searchHintText;

    static {
        sViewsWithIds.put(R.id.layout_location, 3);
        sViewsWithIds.put(R.id.layout_myLocation, 4);
        sViewsWithIds.put(R.id.layout_map, 5);
        sViewsWithIds.put(R.id.textView6, 6);
        sViewsWithIds.put(R.id.search_tv_dis, 7);
        sViewsWithIds.put(R.id.lv_history_search, 8);
    }
    public MapSearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot count 9 spans 0 to 8; a view of another type in a slot makes its cast throw
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, includes, sViewsWithIds);
        this.locationLayout = (LinearLayout) bindings[3];
        this.mapLayout = (LinearLayout) bindings[5];
        this.myLocationLayout = (LinearLayout) bindings[4];
        this.historyRecyclerView = (ConditionRecyclerView) bindings[8];
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the tag-located slots 0 to 2 have their tags cleared after capture.
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[2];
        this.subtitleText.setTag(null);
        this.searchDistanceText = (TextView) bindings[7];
        this.searchHintText = (TextView) bindings[6];
        setRootTag(root);
        // Runs last so the rebind it schedules sees every field assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Requests a pass from ViewDataBinding, which later calls executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings zeroes the flags, then false until the next
            // invalidateAll.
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
        // Read-and-clear under one lock means an invalidateAll racing a pass re-marks the flag
        // rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs for 0x1, the only value invalidateAll writes; skipped once a previous pass has left
        // 0.
        if ((dirtyFlags & 0x1L) != 0) {
                BindingAdapters.applyIconFont(this.titleText, true);
                    BindingAdapters.applyIconFont(this.subtitleText, true);
                }
    }

    @NonNull
    public static MapSearchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws a RuntimeException naming the tag found when the view's tag is not this layout's
        // string, including when it is null.
        if (!"layout/fragment_map_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MapSearchBinding(bindingComponent, view);
    }
}
