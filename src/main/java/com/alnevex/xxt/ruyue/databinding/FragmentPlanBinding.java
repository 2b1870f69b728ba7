/*
 * Collects the MapView, RecyclerView, share button, text views and header of the layout tagged
 * layout/fragment_plan_0 into typed fields with one mapBindings walk. Eleven views with ids fill
 * slots 2 to 12 through the static table, and the header comes from a binding tag in slot 1. The
 * only bound work is in executeBindings, which passes the header with true to
 * BindingAdapters.applyIconFont whenever the dirty bit set by invalidateAll is present.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.adapter2.BindingAdapters;

public class FragmentPlanBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 1 is skipped because the header view is matched by its binding tag, not by id.
        sViewsWithIds.put(R.id.map, 2);
        sViewsWithIds.put(R.id.fragment_plan_liner, 3);
        sViewsWithIds.put(R.id.fragment_plan_title, 4);
        sViewsWithIds.put(R.id.liner_title, 5);
        sViewsWithIds.put(R.id.plan_tv_route, 6);
        sViewsWithIds.put(R.id.plan_tv_time, 7);
        sViewsWithIds.put(R.id.plan_tv_price, 8);
        sViewsWithIds.put(R.id.plan_tv_walk_distance, 9);
        sViewsWithIds.put(R.id.view_line, 10);
        sViewsWithIds.put(R.id.plan_recycler, 11);
        sViewsWithIds.put(R.id.btn_share, 12);
    }

    // views
    @NonNull
    public final Button btnShare;
    @NonNull
    public final LinearLayout planLiner;
    @NonNull
    public final LinearLayout planTitle;
    @NonNull
    public final LinearLayout linerTitle;
    @NonNull
    public final MapView map;
    /**
     * The root is a CoordinatorLayout here; a different root widget type would make the slot-0
     * cast throw.
     */
    @NonNull
    private final CoordinatorLayout rootView;
    @NonNull
    public final RecyclerView planRecycler;
    @NonNull
    public final TextView planTvPrice;
    @NonNull
    public final TextView planTvRoute;
    @NonNull
    public final TextView tvHeader;
    @NonNull
    public final TextView planTvTime;
    @NonNull
    public final TextView planTvWalkDistance;
    @NonNull
    public final View viewLine;

    private long mDirtyFlags = -1L;

    public FragmentPlanBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Thirteen slots: the root at 0, the header at 1 and the eleven ids at 2 to 12.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        // views
        this.btnShare = (Button) bindings[12];
        // Field names differ from the ids: fragment_plan_liner fills planLiner and
        // fragment_plan_title fills planTitle, both through the slots in the table.
        this.planLiner = (LinearLayout) bindings[3];
        this.planTitle = (LinearLayout) bindings[4];
        this.linerTitle = (LinearLayout) bindings[5];
        this.map = (MapView) bindings[2];
        this.rootView = (CoordinatorLayout) bindings[0];
        this.rootView.setTag(null);

        this.planRecycler = (RecyclerView) bindings[11];
        this.planTvPrice = (TextView) bindings[8];
        this.planTvRoute = (TextView) bindings[6];
        this.tvHeader = (TextView) bindings[1];
        // Only the root and the header carry binding tags, so only those two are cleared.
        this.tvHeader.setTag(null);

        this.planTvTime = (TextView) bindings[7];
        this.planTvWalkDistance = (TextView) bindings[9];
        this.viewLine = (View) bindings[10];

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Cleared before the header call so an invalidation that lands during it is kept for
            // the next pass.
            mDirtyFlags = 0;
        }
        // Runs on the first pass, where the flags start at -1, and after each invalidateAll; a
        // pass with the flags already 0 does nothing.
        if ((dirtyFlags & 0x1L) != 0) {

                BindingAdapters.applyIconFont(this.tvHeader, (boolean) true);
        }
    }

    @NonNull
    public static FragmentPlanBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Any other tag, or none, ends in a RuntimeException that quotes the tag seen.
        if (!"layout/fragment_plan_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPlanBinding(component, view);
    }

}
