/*
 * Wraps the marker-detail view tree, exposing its title row, text views, two linear containers and
 * a ConditionRecyclerView as public fields found once by id at construction. There are no
 * variables or observed fields, so the dirty-flag cycle only schedules a pass and clears the flag
 * without touching any view. bind is the checked way in and requires the root to carry this
 * layout's tag. The constructor itself assumes the tree is already correct.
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
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.widget.ConditionRecyclerView;

/**
 * Binding for the view_marker layout: the root and its id-mapped views, with no expressions.
 */
public class ViewMarkerBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine ids map to slots 1 through 9. Each value must match the index the constructor
        // reads, and slot 0 stays the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.big_title_rela, 1);
        sViewsWithIds.put(R.id.ico_tv, 2);
        sViewsWithIds.put(R.id.type_ico, 3);
        sViewsWithIds.put(R.id.market_title_tv, 4);
        sViewsWithIds.put(R.id.market_des_tv, 5);
        sViewsWithIds.put(R.id.market_dis_tv, 6);
        sViewsWithIds.put(R.id.navi_linear, 7);
        sViewsWithIds.put(R.id.zhujiangyou_linear, 8);
        sViewsWithIds.put(R.id.market_lv, 9);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final RelativeLayout bigTitleRela;
    @NonNull
    public final TextView icoTv;
    @NonNull
    public final TextView typeIco;
    @NonNull
    public final TextView marketTitleTv;
    @NonNull
    public final TextView marketDesTv;
    @NonNull
    public final TextView marketDisTv;
    @NonNull
    public final LinearLayout naviLinear;
    @NonNull
    public final LinearLayout zhujiangyouLinear;
    /**
     * This field is cast from its mapped slot. The view with id market_lv in the layout must be a
     * ConditionRecyclerView, or construction fails with a ClassCastException.
     */
    @NonNull
    public final ConditionRecyclerView marketLv;
    private long mDirtyFlags = -1;

    public ViewMarkerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 10 slots: the root plus the nine registered ids. An id-map value of 10 or more would
        // fall outside this array.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bigTitleRela = (RelativeLayout) bindings[1];
        this.icoTv = (TextView) bindings[2];
        this.typeIco = (TextView) bindings[3];
        this.marketTitleTv = (TextView) bindings[4];
        this.marketDesTv = (TextView) bindings[5];
        this.marketDisTv = (TextView) bindings[6];
        this.naviLinear = (LinearLayout) bindings[7];
        this.zhujiangyouLinear = (LinearLayout) bindings[8];
        this.marketLv = (ConditionRecyclerView) bindings[9];
        setRootTag(root);
        // Runs last, so that every field is assigned before a rebind is requested.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist here, so false tells the caller the id was not consumed.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ViewMarkerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only an exact tag match passes. A view inflated from another layout, or one with no tag,
        // throws.
        if (!"layout/view_marker_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewMarkerBinding(bindingComponent, view);
    }
}
