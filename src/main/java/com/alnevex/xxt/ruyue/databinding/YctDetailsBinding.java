/*
 * Binds the details layout: a LinearLayout root, card number and card money TextViews, and a
 * confirm Button, each looked up by id. Construction maps four slots, clears the root's tag,
 * records the binding on the root and marks it dirty. The pass that follows only resets
 * dirtyFlags, since the layout binds no values, so the public fields are the whole interface.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;

public class YctDetailsBinding extends ViewDataBinding {

    private static final IncludedLayouts includes = null;

    /**
     * Slots 1 to 3 in order: card number, card money, confirm button.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_yct_card_number, 1);
        sViewsWithIds.put(R.id.tv_yct_card_money, 2);
        sViewsWithIds.put(R.id.btn_confirm, 3);
    }
    @NonNull
    public final Button btnConfirm;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView tvCardMoney;
    @NonNull
    public final TextView tvCardNumber;

    private long dirtyFlags = -1L;
    public YctDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root plus the three id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, sViewsWithIds);
        // Assignment order differs from slot order; each field reads its own slot, so the order
        // here does not matter.
        this.btnConfirm = (Button) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvCardMoney = (TextView) bindings[2];
        this.tvCardNumber = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites any earlier flags with 0x1, the only bit this binding uses.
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
        // No variable is declared, so nothing is stored and false is returned.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // After this reset, hasPendingBindings returns false until the next invalidateAll.
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static YctDetailsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged as the root of fragment_yct_details passes; each bind succeeds once
        // per view because the constructor clears that tag.
        if (!"layout/fragment_yct_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new YctDetailsBinding(bindingComponent, view);
    }

}
