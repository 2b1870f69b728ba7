/*
 * Gives typed access to the views of the layout tagged layout/fragment_order_confirm_0, which the
 * data-binding library's mapBindings walk finds once in the inflated tree. The static id table
 * decides which array slot each view with an id lands in, and the constructor casts those slots
 * into fields. No variables or observables are declared, so executeBindings has no view work and
 * the dirty flag only tracks whether a pass is pending. bind is the entry point for an already
 * inflated root and rejects any root with a different tag.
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;

public class FragmentOrderConfirmBinding extends ViewDataBinding {

    /**
     * Null because the layout includes no other binding layouts, so mapBindings resolves no
     * included sub-bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array mapBindings returns; slot 0 is kept for the root, so
     * these use 1 to 16, all below the length 17 given in the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.lny_pay, 1);
        sViewsWithIds.put(R.id.tv_go_pay, 2);
        sViewsWithIds.put(R.id.slv_order_info, 3);
        sViewsWithIds.put(R.id.lny_ticket_route, 4);
        sViewsWithIds.put(R.id.tv_origin, 5);
        sViewsWithIds.put(R.id.tv_destination, 6);
        sViewsWithIds.put(R.id.tv_line_no, 7);
        sViewsWithIds.put(R.id.tv_car_no, 8);
        sViewsWithIds.put(R.id.tv_ride_time, 9);
        sViewsWithIds.put(R.id.tv_ride_station, 10);
        sViewsWithIds.put(R.id.tv_ticket_num, 11);
        sViewsWithIds.put(R.id.tv_pay_money, 12);
        sViewsWithIds.put(R.id.tv_pay_method, 13);
        sViewsWithIds.put(R.id.v_pay_wechat, 14);
        sViewsWithIds.put(R.id.v_pay_ali, 15);
        sViewsWithIds.put(R.id.v_pay_union, 16);
    }

    // views
    @NonNull
    public final LinearLayout lnyPay;
    @NonNull
    public final LinearLayout lnyTicketRoute;
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ScrollView slvOrderInfo;
    @NonNull
    public final TextView tvCarNo;
    @NonNull
    public final TextView tvDestination;
    @NonNull
    public final TextView tvGoPay;
    @NonNull
    public final TextView tvLineNo;
    @NonNull
    public final TextView tvOrigin;
    @NonNull
    public final TextView tvPayMethod;
    @NonNull
    public final TextView tvPayMoney;
    @NonNull
    public final TextView tvRideStation;
    @NonNull
    public final TextView tvRideTime;
    @NonNull
    public final TextView tvTicketNum;
    @NonNull
    public final View vPayAli;
    @NonNull
    public final View vPayUnion;
    @NonNull
    public final View vPayWechat;

    /**
     * Starts at -1, all bits set, so a fresh binding counts as pending; invalidateAll sets it to 1
     * and executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    public FragmentOrderConfirmBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Length 17 is the highest slot, 16, plus one, so each id in the table has a place.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        // views
        this.lnyPay = (LinearLayout) bindings[1];
        this.lnyTicketRoute = (LinearLayout) bindings[4];
        this.rootView = (RelativeLayout) bindings[0];
        // The root's layout tag is cleared once slot 0 is read; setRootTag below then records this
        // binding on that view.
        this.rootView.setTag(null);

        this.slvOrderInfo = (ScrollView) bindings[3];
        this.tvCarNo = (TextView) bindings[8];
        this.tvDestination = (TextView) bindings[6];
        this.tvGoPay = (TextView) bindings[2];
        this.tvLineNo = (TextView) bindings[7];
        this.tvOrigin = (TextView) bindings[5];
        this.tvPayMethod = (TextView) bindings[13];
        this.tvPayMoney = (TextView) bindings[12];
        this.tvRideStation = (TextView) bindings[10];
        this.tvRideTime = (TextView) bindings[9];
        this.tvTicketNum = (TextView) bindings[11];
        this.vPayAli = (View) bindings[15];
        this.vPayUnion = (View) bindings[16];
        this.vPayWechat = (View) bindings[14];

        setRootTag(root);
        // Construction ends with every flag dirty and a rebind scheduled, so hasPendingBindings is
        // true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        // The layout has no variables, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen under one lock; nothing follows because no expressions are
        // bound, so a pass only clears the pending state.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentOrderConfirmBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // A null or different tag fails the equals check and throws, naming the tag found; for
        // example a root tagged layout/fragment_order_detail_0 is refused before any cast.
        if (!"layout/fragment_order_confirm_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentOrderConfirmBinding(component, view);
    }

}
