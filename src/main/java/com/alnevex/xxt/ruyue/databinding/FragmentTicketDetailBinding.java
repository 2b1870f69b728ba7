/*
 * Binds a RelativeLayout-rooted ticket detail layout with state and payment rows, a route
 * FullListView and ten text views. A fifteen-slot array holds the root at slot 0, found by its
 * binding tag, and slots 1 to 14 from the id table. There are no expressions, variables or
 * observed fields, so executeBindings only resets the dirty flags. Callers fill the views directly
 * through the public fields.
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
import com.alnevex.xxt.ruyue.widget.FullListView;

public class FragmentTicketDetailBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps the fourteen ids to slots 1 to 14 in order; the root takes slot 0 by tag, which
        // makes fifteen slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lny_ticket_state, 1);
        sViewsWithIds.put(R.id.tv_ticket_state, 2);
        sViewsWithIds.put(R.id.lny_pay, 3);
        sViewsWithIds.put(R.id.tv_go_pay, 4);
        sViewsWithIds.put(R.id.tv_ticket_detail, 5);
        sViewsWithIds.put(R.id.tv_line_no, 6);
        sViewsWithIds.put(R.id.tv_car_no, 7);
        sViewsWithIds.put(R.id.tv_ride_time, 8);
        sViewsWithIds.put(R.id.tv_driver, 9);
        sViewsWithIds.put(R.id.tv_ticket_num, 10);
        sViewsWithIds.put(R.id.tv_pay_money, 11);
        sViewsWithIds.put(R.id.tv_route_info, 12);
        sViewsWithIds.put(R.id.lny_choose_place, 13);
        sViewsWithIds.put(R.id.lv_route, 14);
    }

    /**
     * Reads slot 13, which the id table assigns to lny_choose_place.
     */
    @NonNull
    public final LinearLayout ticketStateLayout;

    /**
     * Reads slot 3, the view with id lny_pay.
     */
    @NonNull
    public final LinearLayout payLayout;

    /**
     * Reads slot 1, which the id table assigns to lny_ticket_state.
     */
    @NonNull
    public final LinearLayout choosePlaceLayout;

    /**
     * Slot 14, the view with id lv_route.
     */
    @NonNull
    public final FullListView routeListView;

    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final TextView carNoTextView;

    @NonNull
    public final TextView driverTextView;

    @NonNull
    public final TextView goPayTextView;

    @NonNull
    public final TextView lineNoTextView;

    @NonNull
    public final TextView payMoneyTextView;

    @NonNull
    public final TextView rideTimeTextView;

    @NonNull
    public final TextView routeInfoTextView;

    @NonNull
    public final TextView ticketDetailTextView;

    @NonNull
    public final TextView ticketNumTextView;

    @NonNull
    public final TextView ticketStateTextView;

    private long mDirtyFlags = -1L;

    public FragmentTicketDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fifteen slots: the root plus the fourteen entries of the id table.
        final Object[] fs = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.ticketStateLayout = (LinearLayout) fs[13];
        this.payLayout = (LinearLayout) fs[3];
        this.choosePlaceLayout = (LinearLayout) fs[1];
        this.routeListView = (FullListView) fs[14];
        this.rootLayout = (RelativeLayout) fs[0];
        // Only the root was found by tag, so only its tag is cleared.
        this.rootLayout.setTag(null);
        // Each text view takes the slot its id maps to, e.g. carNoTextView reads slot 7,
        // tv_car_no, and ticketStateTextView reads slot 2, tv_ticket_state.
        this.carNoTextView = (TextView) fs[7];
        this.driverTextView = (TextView) fs[9];
        this.goPayTextView = (TextView) fs[4];
        this.lineNoTextView = (TextView) fs[6];
        this.payMoneyTextView = (TextView) fs[11];
        this.rideTimeTextView = (TextView) fs[8];
        this.routeInfoTextView = (TextView) fs[12];
        this.ticketDetailTextView = (TextView) fs[5];
        this.ticketNumTextView = (TextView) fs[10];
        this.ticketStateTextView = (TextView) fs[2];
        setRootTag(root);
        // Sets the flag to 1 and schedules a pass, which only resets it.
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
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        // The layout declares no variables, so every id is turned down.
        return false;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // With zero observed fields registered, no field change can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock is the whole pass; hasPendingBindings then reports
        // false until invalidateAll runs again.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentTicketDetailBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; null or another layout's tag throws a
        // RuntimeException naming it.
        if (!"layout/fragment_ticket_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTicketDetailBinding(bindingComponent, view);
    }
}
