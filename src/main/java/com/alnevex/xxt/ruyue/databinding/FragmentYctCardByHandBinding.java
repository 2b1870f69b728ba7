/*
 * Holds direct references to the card number text, amount text, agreement checkbox, protocol text
 * and submit button of fragment_yct_card_by_hand, found once in the constructor through the static
 * id table. The root is not kept private; it is exposed as the public contentLayout. There are no
 * variables or observed fields, so the lifecycle is just a dirty flag. The constructor calls
 * invalidateAll to set the flag and request a rebind, executeBindings clears it without updating
 * any view, and hasPendingBindings reads it under the same lock.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;

/**
 * Binding for the fragment_yct_card_by_hand layout: the root and its id-mapped views, with no expressions.
 */
public class FragmentYctCardByHandBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids and values are slots in the bindings array. Slots 1 to 5 follow the
        // order below, and slot 0 is reserved for the root, which gives the size 6 passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_number_text, 1);
        sViewsWithIds.put(R.id.amount_text, 2);
        sViewsWithIds.put(R.id.agreement_check_box, 3);
        sViewsWithIds.put(R.id.protocol_text, 4);
        sViewsWithIds.put(R.id.submit_button, 5);
    }
    // views
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final TextView cardNumberText;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final CheckBox agreementCheckBox;
    @NonNull
    public final TextView protocolText;
    @NonNull
    public final Button submitButton;
    private long mDirtyFlags = -1;

    public FragmentYctCardByHandBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the tree once and fills a 6-slot array. Each cast below must match the
        // widget type the layout declares, or construction throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.contentLayout = (RelativeLayout) bindings[0];
        // Removes the layout tag from the root so that setRootTag can store this binding there.
        this.contentLayout.setTag(null);
        this.cardNumberText = (TextView) bindings[1];
        this.amountText = (TextView) bindings[2];
        this.agreementCheckBox = (CheckBox) bindings[3];
        this.protocolText = (TextView) bindings[4];
        this.submitButton = (Button) bindings[5];
        setRootTag(root);
        // Leaves mDirtyFlags at 1 and queues a rebind, so hasPendingBindings returns true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Synchronizes on this so that invalidateAll, hasPendingBindings and executeBindings all
        // read and write the flag under one monitor.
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
        // Always false, because the layout declares no variables.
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
    public static FragmentYctCardByHandBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated for this layout carries this exact tag. Any other tag, including
        // null, throws an exception whose message includes the tag.
        if (!"layout/fragment_yct_card_by_hand_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentYctCardByHandBinding(bindingComponent, view);
    }
}
