/*
 * Binds the paid-ticket layout's 18 views to typed fields without applying any values to them. The
 * constructor fills 18 slots through mapBindings and then casts each slot into a field. Index 0 is
 * the root scroll view, and the static id table covers indices 1 to 17. invalidateAll sets the
 * dirty flag and requests a rebind, but executeBindings only clears that flag, so the binding does
 * no more than hold views. setVariable and onFieldChange always return false.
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.widget.FullListView;

public class TicketPaidBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bits for pending bindings: -1 at the start, 1 after invalidateAll and 0 after
     * executeBindings. It is only read and written under the lock on this.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final ImageView ivQrCode;
    @NonNull
    public final LinearLayout lnyChoosePlace;
    @NonNull
    public final LinearLayout lnyRefund;
    @NonNull
    public final LinearLayout lnyTicketRoute;
    @NonNull
    public final FullListView lvRoute;
    @NonNull
    public final ScrollView slvRoot;
    @NonNull
    public final TextView tvCarNo;
    @NonNull
    public final TextView tvDestination;
    @NonNull
    public final TextView tvDriver;
    @NonNull
    public final TextView tvLineNo;
    @NonNull
    public final TextView tvOrderTime;
    @NonNull
    public final TextView tvOrderTip;
    @NonNull
    public final TextView tvOrigin;
    @NonNull
    public final TextView tvRefund;
    @NonNull
    public final TextView tvRideTime;
    @NonNull
    public final TextView tvRouteInfo;
    @NonNull
    public final TextView tvTicketDetail;
    @NonNull
    public final TextView tvVerifyCode;

    // View ids mapped to their index in the bindings array
    static {
        // Index 0 is left out because the root fills that slot. The highest index, 17, must stay
        // below the 18 slots asked for in the constructor.
        sViewsWithIds.put(R.id.lny_ticket_route, 1);
        sViewsWithIds.put(R.id.tv_order_time, 2);
        sViewsWithIds.put(R.id.tv_order_tip, 3);
        sViewsWithIds.put(R.id.tv_origin, 4);
        sViewsWithIds.put(R.id.tv_destination, 5);
        sViewsWithIds.put(R.id.tv_verify_code, 6);
        sViewsWithIds.put(R.id.iv_qr_code, 7);
        sViewsWithIds.put(R.id.tv_ticket_detail, 8);
        sViewsWithIds.put(R.id.tv_line_no, 9);
        sViewsWithIds.put(R.id.tv_car_no, 10);
        sViewsWithIds.put(R.id.tv_ride_time, 11);
        sViewsWithIds.put(R.id.tv_driver, 12);
        sViewsWithIds.put(R.id.tv_route_info, 13);
        sViewsWithIds.put(R.id.lny_choose_place, 14);
        sViewsWithIds.put(R.id.lv_route, 15);
        sViewsWithIds.put(R.id.lny_refund, 16);
        sViewsWithIds.put(R.id.tv_refund, 17);
    }

    public TicketPaidBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 18 slots cover indices 0 to 17: one for each mapped view plus the root.
        Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.ivQrCode = (ImageView) bindings[7];
        this.lnyChoosePlace = (LinearLayout) bindings[14];
        this.lnyRefund = (LinearLayout) bindings[16];
        this.lnyTicketRoute = (LinearLayout) bindings[1];
        this.lvRoute = (FullListView) bindings[15];
        // The root is the scroll view itself. Its tag is cleared before setRootTag links it to
        // this binding.
        this.slvRoot = (ScrollView) bindings[0];
        this.slvRoot.setTag(null);
        this.tvCarNo = (TextView) bindings[10];
        this.tvDestination = (TextView) bindings[5];
        this.tvDriver = (TextView) bindings[12];
        this.tvLineNo = (TextView) bindings[9];
        this.tvOrderTime = (TextView) bindings[2];
        this.tvOrderTip = (TextView) bindings[3];
        this.tvOrigin = (TextView) bindings[4];
        this.tvRefund = (TextView) bindings[17];
        this.tvRideTime = (TextView) bindings[11];
        this.tvRouteInfo = (TextView) bindings[13];
        this.tvTicketDetail = (TextView) bindings[8];
        this.tvVerifyCode = (TextView) bindings[6];
        setRootTag(root);
        // Makes hasPendingBindings return true until the first executeBindings pass clears the
        // flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work from the flag alone, even though a pass on this binding changes
            // no view.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        // No variables are declared for this layout, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so field changes are never acted on.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are still copied and zeroed under the lock so that hasPendingBindings turns
        // false after a pass. The copy is not used afterward.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static TicketPaidBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root whose tag differs from this layout's tag, or is null, makes bind throw with the
        // tag in the message.
        if ("layout/fragment_ticket_paid_0".equals(view.getTag())) {
            return new TicketPaidBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
