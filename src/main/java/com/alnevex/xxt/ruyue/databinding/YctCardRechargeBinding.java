/*
 * Binds the recharge form layout: a LinearLayout root, four TextViews for order number, card
 * number, amount and discount amount, an AppCompatCheckBox and a submit Button, all located by id.
 * The constructor maps a seven-slot array, casts each slot to its field's type, clears the root
 * tag and marks the binding dirty. No expression is bound, so executeBindings only resets the
 * flags, and callers read or change these views through the public fields.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;

public class YctCardRechargeBinding extends ViewDataBinding {

    private static final IncludedLayouts includes = null;

    /**
     * Six ids fill slots 1 to 6 in form order, from the order number down to the submit button;
     * slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_yct_order_number, 1);
        sViewsWithIds.put(R.id.tv_yct_card_number, 2);
        sViewsWithIds.put(R.id.tv_yct_money, 3);
        sViewsWithIds.put(R.id.cb_agreement, 4);
        sViewsWithIds.put(R.id.tv_yct_discount_money, 5);
        sViewsWithIds.put(R.id.btn_submit, 6);
    }
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final AppCompatCheckBox cbAgreement;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView tvCardNumber;
    @NonNull
    public final TextView tvDiscountMoney;
    @NonNull
    public final TextView tvMoney;
    @NonNull
    public final TextView tvOrderNumber;

    private long dirtyFlags = -1L;
    public YctCardRechargeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots, one more than the highest mapped slot, 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includes, sViewsWithIds);
        this.btnSubmit = (Button) bindings[6];
        // Typed as the support AppCompatCheckBox, so the layout must inflate that class or a
        // subclass for this cast to succeed.
        this.cbAgreement = (AppCompatCheckBox) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root's tag is cleared, since every other view here was found by id rather than
        // by binding tag.
        this.rootLayout.setTag(null);
        this.tvCardNumber = (TextView) bindings[2];
        this.tvDiscountMoney = (TextView) bindings[5];
        this.tvMoney = (TextView) bindings[3];
        this.tvOrderNumber = (TextView) bindings[1];
        setRootTag(root);
        // Runs last, after every field is assigned, so the scheduled pass never sees an unset
        // field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        // Rejects every id; no variable is declared for this form.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Synchronized with invalidateAll and hasPendingBindings, which read and write the same
        // field.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static YctCardRechargeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged with the fragment_yct_card_chongzhi layout passes; anything else
        // throws with the actual tag in the message.
        if (!"layout/fragment_yct_card_chongzhi_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new YctCardRechargeBinding(bindingComponent, view);
    }

}
