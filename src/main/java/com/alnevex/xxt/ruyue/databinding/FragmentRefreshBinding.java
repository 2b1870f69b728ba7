/*
 * Gives typed access to the fragment_refresh layout: two rows that each hold a SwitchCompat, and a
 * block of three choice groups. Each group is a row with a label and a dot view. The constructor
 * maps fourteen ids into slots 1 to 14 of a fifteen-slot array, with slot 0 for the root, and
 * casts each slot into its field. The binding applies no expressions, so its rebind only clears
 * the dirty flag.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;

/**
 * Binding for the fragment_refresh layout: the root and its id-mapped views, with no expressions.
 */
public class FragmentRefreshBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Switch rows take slots 1 to 4 as row then switch. Each choice group then takes three
        // slots in the order row, label, dot: 6 to 8 for layout_ten_second, 9 to 11 for
        // layout_fifteen_second and 12 to 14 for layout_thirty_second.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rela_refresh_switch, 1);
        sViewsWithIds.put(R.id.sc_refresh_switch, 2);
        sViewsWithIds.put(R.id.rela_autorefresh_switch, 3);
        sViewsWithIds.put(R.id.sc_autorefresh_switch, 4);
        sViewsWithIds.put(R.id.refresh_time_layout, 5);
        sViewsWithIds.put(R.id.layout_ten_second, 6);
        sViewsWithIds.put(R.id.ten_second_text, 7);
        sViewsWithIds.put(R.id.select_dot1, 8);
        sViewsWithIds.put(R.id.layout_fifteen_second, 9);
        sViewsWithIds.put(R.id.fifteen_second_text, 10);
        sViewsWithIds.put(R.id.select_dot2, 11);
        sViewsWithIds.put(R.id.layout_thirty_second, 12);
        sViewsWithIds.put(R.id.thirty_second_text, 13);
        sViewsWithIds.put(R.id.select_dot3, 14);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RelativeLayout refreshSwitchLayout;
    /**
     * Both switches are the support library's SwitchCompat, so the layout must use that class and
     * not the platform Switch, or the cast fails.
     */
    @NonNull
    public final SwitchCompat refreshSwitch;
    @NonNull
    public final RelativeLayout autoRefreshSwitchLayout;
    @NonNull
    public final SwitchCompat autoRefreshSwitch;
    @NonNull
    public final LinearLayout refreshTimeLayout;
    @NonNull
    public final LinearLayout layoutTenSecond;
    @NonNull
    public final TextView tenSecondText;
    /**
     * The dots are held as plain View, so any view class the layout uses for them passes the cast.
     */
    @NonNull
    public final View selectDot1;
    @NonNull
    public final LinearLayout layoutFifteenSecond;
    @NonNull
    public final TextView fifteenSecondText;
    @NonNull
    public final View selectDot2;
    @NonNull
    public final LinearLayout layoutThirtySecond;
    @NonNull
    public final TextView thirtySecondText;
    @NonNull
    public final View selectDot3;
    private long mDirtyFlags = -1;

    public FragmentRefreshBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fifteen is the fourteen mapped ids plus the root. Adding an id to the table means
        // raising this count and adding a matching cast below.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.refreshSwitchLayout = (RelativeLayout) bindings[1];
        this.refreshSwitch = (SwitchCompat) bindings[2];
        this.autoRefreshSwitchLayout = (RelativeLayout) bindings[3];
        this.autoRefreshSwitch = (SwitchCompat) bindings[4];
        this.refreshTimeLayout = (LinearLayout) bindings[5];
        this.layoutTenSecond = (LinearLayout) bindings[6];
        this.tenSecondText = (TextView) bindings[7];
        this.selectDot1 = (View) bindings[8];
        this.layoutFifteenSecond = (LinearLayout) bindings[9];
        this.fifteenSecondText = (TextView) bindings[10];
        this.selectDot2 = (View) bindings[11];
        this.layoutThirtySecond = (LinearLayout) bindings[12];
        this.thirtySecondText = (TextView) bindings[13];
        this.selectDot3 = (View) bindings[14];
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
            // This stays true from construction until executeBindings runs, because only that
            // method resets the flag to 0.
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
            // Nothing else is applied, because the binding has no variables and no observed
            // fields.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentRefreshBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_refresh_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRefreshBinding(bindingComponent, view);
    }
}
