/*
 * Holds direct references to the views of one bus leg row in a route plan, and applies icon-font
 * styling to its four plan text views. The constructor walks the inflated tree once through
 * mapBindings, which fills an 18-slot array: slot 0 is the root, slots 1 to 4 are views found by
 * their binding tags, and slots 5 to 17 come from the id table below. Each field is then cast from
 * its slot. Construction ends with invalidateAll, which sets the dirty bit and schedules
 * executeBindings; that method reads and clears the flags under the object lock and applies the
 * font only when the bit was set.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.adapter2.BindingAdapters;

public class ItemPlanBusBinding extends ViewDataBinding {

    /**
     * There are no included sub-layouts, so mapBindings receives null and resolves nothing from
     * includes.
     */
    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Each plain view id maps to its slot in the bindings array. For example,
        // R.id.btn_change_bus maps to 11, so bindings[11] becomes btnChangeBus. Every slot must
        // stay below the 18 passed to mapBindings, or the lookup runs past the array.
        sViewsWithIds.put(R.id.linear_line, 5);
        sViewsWithIds.put(R.id.view_line, 6);
        sViewsWithIds.put(R.id.linear_table, 7);
        sViewsWithIds.put(R.id.rela_title, 8);
        sViewsWithIds.put(R.id.item_plan_bus_tv_startpoint, 9);
        sViewsWithIds.put(R.id.item_plan_bus_tv_startstation, 10);
        sViewsWithIds.put(R.id.btn_change_bus, 11);
        sViewsWithIds.put(R.id.tv_bus_name, 12);
        sViewsWithIds.put(R.id.item_plan_bus_start_station_name, 13);
        sViewsWithIds.put(R.id.item_plan_bus_line_busstationlist, 14);
        sViewsWithIds.put(R.id.item_plan_bus_end_station_name, 15);
        sViewsWithIds.put(R.id.item_plan_bus_liner_switch, 16);
        sViewsWithIds.put(R.id.item_plan_bus_pass_station_number, 17);
    }
    // views
    @android.support.annotation.NonNull
    public final LinearLayout btnChangeBus;
    @android.support.annotation.NonNull
    public final TextView tvEndStationName;
    @android.support.annotation.NonNull
    public final LinearLayout lineBusStationList;
    @android.support.annotation.NonNull
    public final LinearLayout linerSwitch;
    @android.support.annotation.NonNull
    public final TextView tvPassStationNumber;
    @android.support.annotation.NonNull
    public final TextView tvStartStationName;
    @android.support.annotation.NonNull
    public final TextView tvPlanTextA;
    @android.support.annotation.NonNull
    public final TextView tvPlanTextB;
    @android.support.annotation.NonNull
    public final TextView tvStartPoint;
    @android.support.annotation.NonNull
    public final TextView tvStartStation;
    @android.support.annotation.NonNull
    public final TextView tvPlanTextC;
    @android.support.annotation.NonNull
    public final LinearLayout linearLine;
    @android.support.annotation.NonNull
    public final LinearLayout linearTable;
    @android.support.annotation.NonNull
    private final RelativeLayout rootLayout;
    @android.support.annotation.NonNull
    public final RelativeLayout relaTitle;
    @android.support.annotation.NonNull
    public final TextView tvBusName;
    @android.support.annotation.NonNull
    public final TextView tvPlanTextD;
    @android.support.annotation.NonNull
    public final View viewLine;

    /**
     * Only bit 0x1 is ever tested. The -1 starting value is replaced by invalidateAll before the
     * constructor returns.
     */
    private long mDirtyFlags = -1;

    public ItemPlanBusBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // 18 is the slot count, one past the highest index used, which is 17.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.btnChangeBus = (LinearLayout) bindings[11];
        this.tvEndStationName = (TextView) bindings[15];
        this.lineBusStationList = (LinearLayout) bindings[14];
        this.linerSwitch = (LinearLayout) bindings[16];
        this.tvPassStationNumber = (TextView) bindings[17];
        this.tvStartStationName = (TextView) bindings[13];
        this.tvPlanTextA = (TextView) bindings[4];
        // mapBindings found this view through its binding tag. The tag is cleared once the view is
        // captured, which leaves getTag free for other code.
        this.tvPlanTextA.setTag(null);
        this.tvPlanTextB = (TextView) bindings[2];
        this.tvPlanTextB.setTag(null);
        this.tvStartPoint = (TextView) bindings[9];
        this.tvStartStation = (TextView) bindings[10];
        this.tvPlanTextC = (TextView) bindings[3];
        this.tvPlanTextC.setTag(null);
        this.linearLine = (LinearLayout) bindings[5];
        this.linearTable = (LinearLayout) bindings[7];
        // Slot 0 is the root passed in, whose layout tag bind already checked. The tag is cleared
        // here before setRootTag stores this binding on the root.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.relaTitle = (RelativeLayout) bindings[8];
        this.tvBusName = (TextView) bindings[12];
        this.tvPlanTextD = (TextView) bindings[1];
        this.tvPlanTextD.setTag(null);
        this.viewLine = (View) bindings[6];
        setRootTag(root);
        // This must come after every field is assigned, because the executeBindings it schedules
        // reads the four plan text views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flag writes use the same lock that executeBindings uses to read and clear them. A call
        // from another thread therefore lands either before the swap and is bound in that pass, or
        // after it and triggers another pass through requestRebind.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A nonzero value means executeBindings has not yet consumed the last invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        // The layout declares no variables, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call declared zero observed fields, so there is nothing to handle here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and then zeroed in one locked step, so an invalidation that arrives
        // during the font calls sets a fresh bit instead of being wiped out.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 comes only from invalidateAll, so the font is applied once after construction
        // and again after each later invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            BindingAdapters.applyIconFont(this.tvPlanTextA, true);
            BindingAdapters.applyIconFont(this.tvPlanTextB, true);
            BindingAdapters.applyIconFont(this.tvPlanTextC, true);
            BindingAdapters.applyIconFont(this.tvPlanTextD, true);
        }
    }

    @android.support.annotation.NonNull
    public static ItemPlanBusBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null or mismatched tag means the view came from another layout. It throws here, before
        // any slot cast can fail.
        if (!"layout/item_plan_bus_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPlanBusBinding(bindingComponent, view);
    }
}
