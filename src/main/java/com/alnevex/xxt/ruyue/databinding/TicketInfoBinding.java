/*
 * Binds the ticket information layout's views to typed fields and applies an icon font to one
 * price label when bindings run. The constructor has mapBindings collect 28 views into an array
 * and then casts each slot into a field. The static id table supplies indices 2 to 27. It then
 * tags the root and calls invalidateAll, which sets the dirty flag and asks for a rebind.
 * executeBindings later copies and clears that flag under the lock and applies the font. No
 * variables or observable fields are declared, so setVariable and onFieldChange always return
 * false.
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
import com.alnevex.xxt.ruyue.adapter2.BindingAdapters;
import com.alnevex.xxt.ruyue.widget.FullListView;

/**
 * tvPriceLabel is the only private view field, and executeBindings is the only code here that
 * reads it.
 */
public class TicketInfoBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bits for bindings waiting to run. The field starts at -1 (all bits set), invalidateAll sets
     * it to 1 and executeBindings resets it to 0. It is only touched while holding the lock on
     * this.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final LinearLayout lnyAddTime;
    @NonNull
    public final LinearLayout lnyChooseDate;
    @NonNull
    public final LinearLayout lnyChoosePlace;
    @NonNull
    public final LinearLayout lnyChooseTime;
    @NonNull
    public final LinearLayout lnyMoreTime;
    @NonNull
    public final LinearLayout lnyTicketRoute;
    @NonNull
    public final LinearLayout lnyTicketTips;
    @NonNull
    public final FullListView lvRoute;
    @NonNull
    private final TextView tvPriceLabel;
    @NonNull
    public final RelativeLayout rlyConfirm;
    @NonNull
    public final RelativeLayout rlyRoot;
    @NonNull
    public final RelativeLayout rlyTotalPrice;
    @NonNull
    public final ScrollView slvTicketInfo;
    @NonNull
    public final TextView tvBuyTicket;
    @NonNull
    public final TextView tvChoose;
    @NonNull
    public final TextView tvChooseDate;
    @NonNull
    public final TextView tvChoosePlace;
    @NonNull
    public final TextView tvChooseTime;
    @NonNull
    public final TextView tvDescription;
    @NonNull
    public final TextView tvDestination;
    @NonNull
    public final TextView tvOrigin;
    @NonNull
    public final TextView tvSelectedTime;
    @NonNull
    public final TextView tvTicketNum;
    @NonNull
    public final TextView tvTips;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvTotalPrice;
    @NonNull
    public final TextView tvUnitPrice;
    @NonNull
    public final View vDivider;

    // View ids mapped to their index in the bindings array
    static {
        // Indices 0 and 1 have no entry here: 0 is the root and 1 is the price label, which
        // mapBindings locates without an id. Every index below must stay under the 28 slots the
        // constructor requests.
        sViewsWithIds.put(R.id.rly_confirm, 2);
        sViewsWithIds.put(R.id.tv_unit_price, 3);
        sViewsWithIds.put(R.id.rly_total_price, 4);
        sViewsWithIds.put(R.id.tv_total_price, 5);
        sViewsWithIds.put(R.id.tv_ticket_num, 6);
        sViewsWithIds.put(R.id.tv_buy_ticket, 7);
        sViewsWithIds.put(R.id.v_divider, 8);
        sViewsWithIds.put(R.id.slv_ticket_info, 9);
        sViewsWithIds.put(R.id.lny_ticket_route, 10);
        sViewsWithIds.put(R.id.tv_origin, 11);
        sViewsWithIds.put(R.id.tv_destination, 12);
        sViewsWithIds.put(R.id.tv_description, 13);
        sViewsWithIds.put(R.id.tv_choose_time, 14);
        sViewsWithIds.put(R.id.lny_add_time, 15);
        sViewsWithIds.put(R.id.lny_choose_time, 16);
        sViewsWithIds.put(R.id.lny_more_time, 17);
        sViewsWithIds.put(R.id.tv_choose_date, 18);
        sViewsWithIds.put(R.id.lny_choose_date, 19);
        sViewsWithIds.put(R.id.tv_choose, 20);
        sViewsWithIds.put(R.id.tv_selected_time, 21);
        sViewsWithIds.put(R.id.tv_choose_place, 22);
        sViewsWithIds.put(R.id.lny_choose_place, 23);
        sViewsWithIds.put(R.id.lv_route, 24);
        sViewsWithIds.put(R.id.lny_ticket_tips, 25);
        sViewsWithIds.put(R.id.tv_title, 26);
        sViewsWithIds.put(R.id.tv_tips, 27);
    }

    public TicketInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 28 covers indices 0 to 27. Giving any id an index of 28 or more would also need
        // this count raised.
        Object[] bindings = mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds);
        this.lnyAddTime = (LinearLayout) bindings[15];
        this.lnyChooseDate = (LinearLayout) bindings[19];
        this.lnyChoosePlace = (LinearLayout) bindings[23];
        this.lnyChooseTime = (LinearLayout) bindings[16];
        this.lnyMoreTime = (LinearLayout) bindings[17];
        this.lnyTicketRoute = (LinearLayout) bindings[10];
        this.lnyTicketTips = (LinearLayout) bindings[25];
        this.lvRoute = (FullListView) bindings[24];
        // Slot 1 is filled without an id, and its tag is cleared once it is mapped.
        this.tvPriceLabel = (TextView) bindings[1];
        this.tvPriceLabel.setTag(null);
        this.rlyConfirm = (RelativeLayout) bindings[2];
        // Slot 0 is the root view passed in. Its layout tag is cleared here, and setRootTag below
        // links the root to this binding.
        this.rlyRoot = (RelativeLayout) bindings[0];
        this.rlyRoot.setTag(null);
        this.rlyTotalPrice = (RelativeLayout) bindings[4];
        this.slvTicketInfo = (ScrollView) bindings[9];
        this.tvBuyTicket = (TextView) bindings[7];
        this.tvChoose = (TextView) bindings[20];
        this.tvChooseDate = (TextView) bindings[18];
        this.tvChoosePlace = (TextView) bindings[22];
        this.tvChooseTime = (TextView) bindings[14];
        this.tvDescription = (TextView) bindings[13];
        this.tvDestination = (TextView) bindings[12];
        this.tvOrigin = (TextView) bindings[11];
        this.tvSelectedTime = (TextView) bindings[21];
        this.tvTicketNum = (TextView) bindings[6];
        this.tvTips = (TextView) bindings[27];
        this.tvTitle = (TextView) bindings[26];
        this.tvTotalPrice = (TextView) bindings[5];
        this.tvUnitPrice = (TextView) bindings[3];
        this.vDivider = (View) bindings[8];
        setRootTag(root);
        // Marks everything dirty so that the first rebind applies the icon font to the price
        // label.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes under the same lock executeBindings uses. A flag set while a pass is running is
        // therefore seen by the next pass instead of being overwritten.
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // requestRebind schedules executeBindings to run later instead of running it inside this
        // call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the starting -1, counts as pending. The result stays
            // true until executeBindings has copied and cleared the flags.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        // No layout variables exist, so every id is rejected and nothing is stored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a concurrent invalidateAll leaves
        // a fresh flag for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Example: after invalidateAll the flags are 1, and 1 & 1 = 1, so the font is applied.
        // After this pass they are 0, so a second call does nothing.
        if ((dirtyFlags & 1) != 0) {
            // The price label is the only view this binding updates. It goes through
            // BindingAdapters.applyIconFont with true.
            BindingAdapters.applyIconFont(this.tvPriceLabel, true);
        }
    }

    @NonNull
    public static TicketInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root whose tag matches this layout's tag is accepted. Any other tag, including
        // null, leads to the exception below, which puts the tag in its message.
        if ("layout/fragment_ticket_info_0".equals(view.getTag())) {
            return new TicketInfoBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
