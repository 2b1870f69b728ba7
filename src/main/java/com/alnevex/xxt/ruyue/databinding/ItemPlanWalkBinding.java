/*
 * Captures the views of one walking leg row in a route plan and applies icon-font styling to its
 * description and title text. mapBindings fills a 10-slot array from the root: slot 0 is the root,
 * slots 1 and 2 are views found by binding tags, and slots 3 to 9 come from the id table. The
 * constructor's closing invalidateAll marks the single dirty bit and schedules executeBindings,
 * which swaps the flags to zero under the lock and then styles both text views.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.adapter2.BindingAdapters;
import com.alnevex.xxt.ruyue.widget.VerticalDashView;

public class ItemPlanWalkBinding extends ViewDataBinding {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Each entry gives a view id its array slot. For example, R.id.verticalDashView maps to 5,
        // and bindings[5] is cast to VerticalDashView. Indices must stay below the 10 passed to
        // mapBindings.
        sViewsWithIds.put(R.id.linear_line, 3);
        sViewsWithIds.put(R.id.view_line, 4);
        sViewsWithIds.put(R.id.verticalDashView, 5);
        sViewsWithIds.put(R.id.item_plan_tv_tongzhan, 6);
        sViewsWithIds.put(R.id.item_plan_liner_walk, 7);
        sViewsWithIds.put(R.id.item_plan_tv_walk_long, 8);
        sViewsWithIds.put(R.id.item_plan_tv_walk_time, 9);
    }
    // views
    @android.support.annotation.NonNull
    public final LinearLayout linerWalk;
    @android.support.annotation.NonNull
    public final TextView tvTongzhan;
    @android.support.annotation.NonNull
    public final TextView tvWalkTitle;
    @android.support.annotation.NonNull
    public final TextView tvWalkLong;
    @android.support.annotation.NonNull
    public final TextView tvWalkTime;
    @android.support.annotation.NonNull
    public final LinearLayout linearLine;
    @android.support.annotation.NonNull
    private final RelativeLayout rootLayout;
    @android.support.annotation.NonNull
    public final TextView tvWalkDesc;
    @android.support.annotation.NonNull
    public final VerticalDashView verticalDashView;
    @android.support.annotation.NonNull
    public final View viewLine;

    /**
     * The initial -1 is overwritten with 0x1 by the constructor's invalidateAll; no other bit is
     * read.
     */
    private long mDirtyFlags = -1;

    public ItemPlanWalkBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // The count of 10 covers slots 0 through 9.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.linerWalk = (LinearLayout) bindings[7];
        this.tvTongzhan = (TextView) bindings[6];
        this.tvWalkTitle = (TextView) bindings[2];
        // The binding tag that let mapBindings find this view is removed once the view is
        // captured.
        this.tvWalkTitle.setTag(null);
        this.tvWalkLong = (TextView) bindings[8];
        this.tvWalkTime = (TextView) bindings[9];
        this.linearLine = (LinearLayout) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvWalkDesc = (TextView) bindings[1];
        this.tvWalkDesc.setTag(null);
        this.verticalDashView = (VerticalDashView) bindings[5];
        this.viewLine = (View) bindings[4];
        setRootTag(root);
        // This runs last so that the scheduled executeBindings sees both text fields already
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is locked against the read-and-clear in executeBindings, so a concurrent
            // invalidation is either consumed by the current pass or leaves a bit for the next
            // one.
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
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        // No layout variables exist, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observed fields were registered in the super call, so no change can be routed here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the flags and zeroing them in one locked step keeps invalidations raised mid-bind
        // from being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The text views are restyled only when invalidateAll has run since the last pass.
        if ((dirtyFlags & 0x1L) != 0) {
            BindingAdapters.applyIconFont(this.tvWalkTitle, true);
            BindingAdapters.applyIconFont(this.tvWalkDesc, true);
        }
    }

    @android.support.annotation.NonNull
    public static ItemPlanWalkBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view inflated from another layout, or an untagged one, is rejected with a
        // RuntimeException before construction.
        if (!"layout/item_plan_walk_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPlanWalkBinding(bindingComponent, view);
    }
}
