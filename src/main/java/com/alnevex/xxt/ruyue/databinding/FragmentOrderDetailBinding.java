/*
 * Resolves the views of the layout tagged layout/fragment_order_detail_0 into typed fields through
 * one mapBindings walk, using the static table to place each view with an id in its array slot.
 * With no variables or observed fields, binding passes do no view work; the dirty flag set by
 * invalidateAll and cleared by executeBindings only records whether a pass is pending. bind checks
 * the root's layout tag before building the object.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;

public class FragmentOrderDetailBinding extends ViewDataBinding {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 8 for the views with ids; slot 0 stays for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.lny_refund, 1);
        sViewsWithIds.put(R.id.tv_refund, 2);
        sViewsWithIds.put(R.id.lny_refund_result, 3);
        sViewsWithIds.put(R.id.lny_select_all, 4);
        sViewsWithIds.put(R.id.iv_select_all, 5);
        sViewsWithIds.put(R.id.tv_refund_money, 6);
        sViewsWithIds.put(R.id.lny_order_list, 7);
        sViewsWithIds.put(R.id.lv_orders, 8);
    }

    // views
    @NonNull
    public final ImageView ivSelectAll;
    @NonNull
    public final LinearLayout lnyOrderList;
    @NonNull
    public final LinearLayout lnyRefund;
    @NonNull
    public final LinearLayout lnyRefundResult;
    @NonNull
    public final LinearLayout lnySelectAll;
    @NonNull
    public final ListView lvOrders;
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView tvRefund;
    @NonNull
    public final TextView tvRefundMoney;

    private long mDirtyFlags = -1L;

    public FragmentOrderDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine slots: the root plus the eight ids in the table.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        // views
        this.ivSelectAll = (ImageView) bindings[5];
        this.lnyOrderList = (LinearLayout) bindings[7];
        this.lnyRefund = (LinearLayout) bindings[1];
        this.lnyRefundResult = (LinearLayout) bindings[3];
        this.lnySelectAll = (LinearLayout) bindings[4];
        this.lvOrders = (ListView) bindings[8];
        this.rootView = (RelativeLayout) bindings[0];
        // Only the root has its tag cleared here, since every other view is found by id.
        this.rootView.setTag(null);

        this.tvRefund = (TextView) bindings[2];
        this.tvRefundMoney = (TextView) bindings[6];

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Synchronized so this write cannot interleave with the read-and-clear in executeBindings;
        // requestRebind runs after the lock is released.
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
        // No observed fields exist, so every localFieldId falls to default and the change is
        // ignored.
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
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentOrderDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        if (!"layout/fragment_order_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentOrderDetailBinding(component, view);
    }

}
