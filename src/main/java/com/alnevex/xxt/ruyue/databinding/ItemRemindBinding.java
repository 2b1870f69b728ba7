/*
 * Holds typed references to the views of one reminder list item and, on the first binding pass,
 * applies BindingAdapters.applyIconFont to four text views. The constructor lets mapBindings fill
 * a 17-slot array from the root view, with viewsWithIds placing the views that carry ids and
 * binding tags placing the rest, then casts each slot into a field. invalidateAll,
 * hasPendingBindings and executeBindings share dirtyFlags under the object lock. invalidateAll
 * sets bit 1 and asks for a rebind, and executeBindings takes and clears the flags and acts only
 * if that bit was set. bind is the entry point and checks the root tag before constructing.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.adapter2.BindingAdapters;

public class ItemRemindBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final RelativeLayout repeatRow;
    @NonNull
    public final RelativeLayout stationRow;
    @NonNull
    public final RelativeLayout timeRow;
    @NonNull
    public final TextView repeatText;
    @NonNull
    public final TextView stationNameText;
    @NonNull
    public final TextView stationNumberText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView txtText;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Pending-work bits guarded by synchronized(this). Bit 1 means the icon-font pass is still
     * due, and 0 means nothing is pending.
     */
    private long dirtyFlags;
    @NonNull
    public final FrameLayout frameSwitch;
    @NonNull
    public final LinearLayout linerMenu;
    @NonNull
    public final SwitchCompat remindSwitch;
    @NonNull
    public final TextView busText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView timeValueText;
    @NonNull
    public final TextView stationValueText;

    public ItemRemindBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Starts with every bit set so the binding already reads as pending, before invalidateAll
        // below narrows the flags to 1.
        this.dirtyFlags = -1L;
        // 17 is the slot count, indices 0 to 16, so every slot index in the static table below
        // must stay under it.
        Object[] bindings = mapBindings(bindingComponent, root, 17, includes, viewsWithIds);
        this.frameSwitch = (FrameLayout) bindings[8];
        this.linerMenu = (LinearLayout) bindings[10];
        this.repeatRow = (RelativeLayout) bindings[15];
        this.stationRow = (RelativeLayout) bindings[13];
        this.timeRow = (RelativeLayout) bindings[11];
        this.remindSwitch = (SwitchCompat) bindings[9];
        this.busText = (TextView) bindings[5];
        this.titleText = (TextView) bindings[1];
        // Slots 1 to 4 have no entry in viewsWithIds, so mapBindings finds these text views by
        // their binding tag. setTag(null) then clears that tag once it has served.
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[2];
        this.subtitleText.setTag(null);
        this.timeValueText = (TextView) bindings[3];
        this.timeValueText.setTag(null);
        this.stationValueText = (TextView) bindings[4];
        this.stationValueText.setTag(null);
        this.repeatText = (TextView) bindings[16];
        this.stationNameText = (TextView) bindings[7];
        this.stationNumberText = (TextView) bindings[14];
        this.timeText = (TextView) bindings[12];
        this.txtText = (TextView) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Marks the root view with this binding so the binding can be looked up from the view
        // later.
        setRootTag(root);
        // Queues the first pass, so the icon font is applied without any caller action.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites the flags rather than ORing them in. With only one bit in use, 1 is the full
        // dirty state.
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, for example flags 1 right after construction. False once
            // executeBindings has cleared them to 0.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        // This layout declares no variables, so every variableId is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and then zeroes the flags inside the lock. An invalidateAll arriving after this
        // sets a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Example: after construction the flags are 1, so 1 & 1 is nonzero and all four views get
        // the icon font. A later pass with flags 0 skips this.
        if ((dirtyFlags & 1) != 0) {
            BindingAdapters.applyIconFont(this.titleText, true);
            BindingAdapters.applyIconFont(this.subtitleText, true);
            BindingAdapters.applyIconFont(this.timeValueText, true);
            BindingAdapters.applyIconFont(this.stationValueText, true);
        }
    }

    @NonNull
    public static ItemRemindBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Only a root tagged layout/item_remind_0 is accepted. Any other tag, null included,
        // throws a RuntimeException whose message shows that tag.
        if ("layout/item_remind_0".equals(view.getTag())) {
            return new ItemRemindBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // Maps each layout view id to its slot in the bindings array. Slot 0 (the root) and slots
        // 1 to 4 are absent because they are found by tag.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.item_remind_tv_bus, 5);
        viewsWithIds.put(R.id.item_remind_tv_txt, 6);
        viewsWithIds.put(R.id.item_remind_tv_station, 7);
        viewsWithIds.put(R.id.item_remind_fram_switch, 8);
        viewsWithIds.put(R.id.item_remind_switch, 9);
        viewsWithIds.put(R.id.item_remind_liner_menu, 10);
        viewsWithIds.put(R.id.item_remind_rela_time, 11);
        viewsWithIds.put(R.id.item_remind_tv_time, 12);
        viewsWithIds.put(R.id.item_remind_rela_station, 13);
        viewsWithIds.put(R.id.item_remind_tv_stationnumber, 14);
        viewsWithIds.put(R.id.item_remind_rela_repeat, 15);
        viewsWithIds.put(R.id.item_remind_tv_repeat, 16);
    }
}
