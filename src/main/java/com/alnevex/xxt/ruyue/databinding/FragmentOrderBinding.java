/*
 * Exposes the fragment_order layout's three filter tabs and the order list as typed fields; each
 * tab is a container holding a label. The seven ids map to slots 1 to 7 of an eight-slot array,
 * with the root in slot 0. The constructor casts each slot to its field, tags the root and
 * schedules a first rebind. With no variables or observed fields, executeBindings only clears the
 * dirty flag, and hasPendingBindings is true only until that happens.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.widget.ConditionRecyclerView;

/**
 * Binding for the fragment_order layout: the root and its id-mapped views, with no expressions.
 */
public class FragmentOrderBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots alternate container then label, so tvAllOrder sits at 2 and tvWaitingOrder at 4.
        // The list ends the sequence at 7.
        sViewsWithIds.put(R.id.layout_all_order, 1);
        sViewsWithIds.put(R.id.tv_all_order, 2);
        sViewsWithIds.put(R.id.layout_waiting_order, 3);
        sViewsWithIds.put(R.id.tv_waiting_order, 4);
        sViewsWithIds.put(R.id.layout_refund_order, 5);
        sViewsWithIds.put(R.id.tv_refund_order, 6);
        sViewsWithIds.put(R.id.order_recycler, 7);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout allOrderLayout;
    @NonNull
    public final TextView tvAllOrder;
    @NonNull
    public final LinearLayout waitingOrderLayout;
    @NonNull
    public final TextView tvWaitingOrder;
    @NonNull
    public final LinearLayout refundOrderLayout;
    @NonNull
    public final TextView tvRefundOrder;
    @NonNull
    public final ConditionRecyclerView orderRecycler;
    private long mDirtyFlags = -1;

    public FragmentOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.allOrderLayout = (LinearLayout) bindings[1];
        this.tvAllOrder = (TextView) bindings[2];
        this.waitingOrderLayout = (LinearLayout) bindings[3];
        this.tvWaitingOrder = (TextView) bindings[4];
        this.refundOrderLayout = (LinearLayout) bindings[5];
        this.tvRefundOrder = (TextView) bindings[6];
        // The list is the app's ConditionRecyclerView, so this cast fails if the layout declares a
        // different class for order_recycler.
        this.orderRecycler = (ConditionRecyclerView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Hands the work to executeBindings through the library's rebind scheduling instead of
        // calling it directly.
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
    public static FragmentOrderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from fragment_order carries this tag. Any other view ends in a
        // RuntimeException that names the tag it found.
        if (!"layout/fragment_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentOrderBinding(bindingComponent, view);
    }
}
