/*
 * Holds typed references to the views of a station message item and applies
 * BindingAdapters.applyIconFont to its message text on the first pass. mapBindings fills a 10-slot
 * array. Slots 2 to 9 come from the id table, and slots 0 and 1, the root and the message text,
 * are found by tag, which is then cleared. invalidateAll sets dirtyFlags and asks for a rebind.
 * executeBindings takes and clears the flags under the lock and runs the adapter only when bit 1
 * was set. bind checks the root tag before constructing.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.adapter2.BindingAdapters;

public class ItemStationMsgBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final TextView busNameText;
    @NonNull
    public final TextView endStationText;
    @NonNull
    public final TextView fenText;
    @NonNull
    public final TextView remainStationText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final FrameLayout timeRow;
    @NonNull
    public final TextView stationMsgText;
    @NonNull
    public final LinearLayout layoutTime;
    @NonNull
    public final RelativeLayout topLayout;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Pending-work bits guarded by synchronized(this). 1 means the icon-font pass is due, and 0
     * means idle.
     */
    private long dirtyFlags;

    public ItemStationMsgBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // Ten slots, 0 to 9. Every cast below must match the view type at its slot, or a
        // ClassCastException is thrown.
        Object[] bindings = mapBindings(bindingComponent, root, 10, includes, viewsWithIds);
        this.busNameText = (TextView) bindings[3];
        this.endStationText = (TextView) bindings[4];
        this.fenText = (TextView) bindings[8];
        this.layoutTime = (LinearLayout) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.remainStationText = (TextView) bindings[9];
        this.timeText = (TextView) bindings[7];
        this.timeRow = (FrameLayout) bindings[5];
        this.topLayout = (RelativeLayout) bindings[2];
        this.stationMsgText = (TextView) bindings[1];
        // stationMsgText was located by tag, since slot 1 has no id entry, so its tag is cleared
        // once mapped.
        this.stationMsgText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with 1, the full dirty state when only one bit is used.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True right after construction or invalidateAll, and false once a pass has cleared
            // the flags.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        // No variables are declared, so any id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is tracked, so no change requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and zeroes the flags under the lock, so a concurrent invalidateAll is kept
            // for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Example: flags 1 give 1 & 1 = 1, so the message text gets the icon font. A later pass
        // with flags 0 skips it.
        if ((dirtyFlags & 1) != 0) {
            BindingAdapters.applyIconFont(this.stationMsgText, true);
        }
    }

    @NonNull
    public static ItemStationMsgBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Only the layout/item_station_msg_0 tag is accepted. Any other tag, or none, throws a
        // RuntimeException naming it.
        if ("layout/item_station_msg_0".equals(view.getTag())) {
            return new ItemStationMsgBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // Maps view ids to slots 2 to 9. The root and message text are absent because they are
        // found by tag.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.top, 2);
        viewsWithIds.put(R.id.bus_name, 3);
        viewsWithIds.put(R.id.endstation, 4);
        viewsWithIds.put(R.id.time_rela, 5);
        viewsWithIds.put(R.id.layout_time, 6);
        viewsWithIds.put(R.id.time, 7);
        viewsWithIds.put(R.id.fen, 8);
        viewsWithIds.put(R.id.remain_station, 9);
    }
}
