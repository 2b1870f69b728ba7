/*
 * Gives typed access to the five row layouts of fragment_alert_gap, each paired with a dot View.
 * The field names follow row order, not the ids: gapOneLayout holds R.id.fragment_gap_rela_one,
 * and so on up to five. Construction maps the tree once, attaches the binding to the root and
 * schedules a rebind. The only state is the dirty flag word, guarded by the instance lock.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alnevex.xxt.ruyue.R;

/**
 * Binding for the fragment_alert_gap layout: the root and its id-mapped views, with no expressions.
 */
public class AlertGapFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Rows and dots alternate: odd slots 1 to 9 hold rows, and the even slot after each, 2 to
        // 10, holds its dot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_gap_rela_one, 1);
        sViewsWithIds.put(R.id.dot1, 2);
        sViewsWithIds.put(R.id.fragment_gap_rela_two, 3);
        sViewsWithIds.put(R.id.dot2, 4);
        sViewsWithIds.put(R.id.fragment_gap_rela_three, 5);
        sViewsWithIds.put(R.id.dot3, 6);
        sViewsWithIds.put(R.id.fragment_gap_rela_four, 7);
        sViewsWithIds.put(R.id.dot4, 8);
        sViewsWithIds.put(R.id.fragment_gap_rela_five, 9);
        sViewsWithIds.put(R.id.dot5, 10);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RelativeLayout gapOneLayout;
    @NonNull
    public final View dot1;
    @NonNull
    public final RelativeLayout gapTwoLayout;
    @NonNull
    public final View dot2;
    @NonNull
    public final RelativeLayout gapThreeLayout;
    @NonNull
    public final View dot3;
    @NonNull
    public final RelativeLayout gapFourLayout;
    @NonNull
    public final View dot4;
    @NonNull
    public final RelativeLayout gapFiveLayout;
    @NonNull
    public final View dot5;
    private long mDirtyFlags = -1;

    public AlertGapFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eleven slots: the root at 0 plus ten mapped ids; slot 9 is R.id.fragment_gap_rela_five
        // and becomes gapFiveLayout, and slot 10 becomes dot5.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.gapOneLayout = (RelativeLayout) bindings[1];
        // The dots are typed only as View, so any view class in the layout passes this cast.
        this.dot1 = (View) bindings[2];
        this.gapTwoLayout = (RelativeLayout) bindings[3];
        this.dot2 = (View) bindings[4];
        this.gapThreeLayout = (RelativeLayout) bindings[5];
        this.dot3 = (View) bindings[6];
        this.gapFourLayout = (RelativeLayout) bindings[7];
        this.dot4 = (View) bindings[8];
        this.gapFiveLayout = (RelativeLayout) bindings[9];
        this.dot5 = (View) bindings[10];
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
            // Reads the flag under the same lock that invalidateAll and executeBindings use when
            // writing it, so a write from another thread is seen.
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
            // No expressions exist, so clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static AlertGapFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged for fragment_alert_gap is accepted; any other tag throws.
        if (!"layout/fragment_alert_gap_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AlertGapFragmentBinding(bindingComponent, view);
    }
}
