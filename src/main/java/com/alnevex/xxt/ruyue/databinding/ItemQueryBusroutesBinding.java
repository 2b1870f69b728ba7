/*
 * Caches the views of one bus route row in a query list, which includes a content area and a
 * remove area, and applies icon-font styling to the header text. mapBindings fills 15 slots: slot
 * 0 is the root, slot 1 is the header found by its binding tag, and slots 2 to 14 come from the id
 * table. Several fields are named differently from their ids, so the id table and constructor
 * casts must be read together. invalidateAll sets the one dirty bit and schedules executeBindings,
 * which clears the flags under the lock and styles the header.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.adapter2.BindingAdapters;

public class ItemQueryBusroutesBinding extends ViewDataBinding {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // This maps ids to slots, and the slot decides which field receives the view. For example,
        // R.id.remove maps to 2, so removeLayout is cast from bindings[2], and R.id.liner maps to
        // 5, which becomes linerLayout.
        sViewsWithIds.put(R.id.remove, 2);
        sViewsWithIds.put(R.id.tv_remove_txt, 3);
        sViewsWithIds.put(R.id.content, 4);
        sViewsWithIds.put(R.id.liner, 5);
        sViewsWithIds.put(R.id.item_query_tv_name, 6);
        sViewsWithIds.put(R.id.liner2, 7);
        sViewsWithIds.put(R.id.tv_1, 8);
        sViewsWithIds.put(R.id.item_query_tv_end, 9);
        sViewsWithIds.put(R.id.liner_clock, 10);
        sViewsWithIds.put(R.id.item_query_tv_time, 11);
        sViewsWithIds.put(R.id.item_query_tv_up, 12);
        sViewsWithIds.put(R.id.item_query_tv_number, 13);
        sViewsWithIds.put(R.id.item_query_line, 14);
    }
    // views
    @android.support.annotation.NonNull
    public final RelativeLayout content;
    @android.support.annotation.NonNull
    public final View itemQueryLine;
    @android.support.annotation.NonNull
    public final TextView tvEnd;
    @android.support.annotation.NonNull
    public final TextView tvName;
    @android.support.annotation.NonNull
    public final TextView tvNumber;
    @android.support.annotation.NonNull
    public final TextView tvTime;
    @android.support.annotation.NonNull
    public final TextView tvUp;
    @android.support.annotation.NonNull
    public final RelativeLayout linerLayout;
    @android.support.annotation.NonNull
    public final RelativeLayout liner2;
    @android.support.annotation.NonNull
    public final LinearLayout linerClock;
    @android.support.annotation.NonNull
    private final RelativeLayout rootLayout;
    @android.support.annotation.NonNull
    public final LinearLayout removeLayout;
    @android.support.annotation.NonNull
    public final TextView tv1;
    @android.support.annotation.NonNull
    public final TextView tvRemoveText;
    @android.support.annotation.NonNull
    public final TextView tvHeader;

    /**
     * Only bit 0x1 is tested. The starting -1 is replaced by 0x1 during construction.
     */
    private long mDirtyFlags = -1;

    public ItemQueryBusroutesBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // 15 slots cover indices 0 to 14. Adding a view id requires raising this count past its
        // new index.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.content = (RelativeLayout) bindings[4];
        this.itemQueryLine = (View) bindings[14];
        this.tvEnd = (TextView) bindings[9];
        this.tvName = (TextView) bindings[6];
        this.tvNumber = (TextView) bindings[13];
        this.tvTime = (TextView) bindings[11];
        this.tvUp = (TextView) bindings[12];
        // The id liner is held under the name linerLayout, and liner2 keeps its own name.
        this.linerLayout = (RelativeLayout) bindings[5];
        this.liner2 = (RelativeLayout) bindings[7];
        this.linerClock = (LinearLayout) bindings[10];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.removeLayout = (LinearLayout) bindings[2];
        this.tv1 = (TextView) bindings[8];
        this.tvRemoveText = (TextView) bindings[3];
        this.tvHeader = (TextView) bindings[1];
        // The header was located by its binding tag, which is dropped here once the view is
        // stored.
        this.tvHeader.setTag(null);
        setRootTag(root);
        // This schedules the first executeBindings after all fields are assigned, so the header is
        // non-null when it is styled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // It shares the lock with executeBindings, so an invalidation raised from another thread
        // is either consumed now or left pending for the next pass.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit is an invalidation that executeBindings has not processed yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        // No layout variables are declared, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registered zero observed fields, so no notification arrives for this
        // method to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and reset atomically with respect to invalidateAll, so a new request
        // made during the styling call survives.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The header is restyled only after an invalidateAll since the previous pass.
        if ((dirtyFlags & 0x1L) != 0) {
            BindingAdapters.applyIconFont(this.tvHeader, true);
        }
    }

    @android.support.annotation.NonNull
    public static ItemQueryBusroutesBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A mismatched or missing layout tag throws before any cast, which keeps rows from other
        // layouts from binding.
        if (!"layout/item_query_busroutes_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemQueryBusroutesBinding(bindingComponent, view);
    }
}
