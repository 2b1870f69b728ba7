/*
 * Gives typed access to the amount-choice views and the confirm button of the inflated
 * fragment_recharge tree. A single mapBindings pass fills a 14-slot array, and each slot is cast
 * into its own final field in the constructor. The binding has no variables or expressions, so its
 * dirty-flag methods only run one empty cycle, and all text, selection state and click handling is
 * left to callers.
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

/**
 * Binding for the fragment_recharge layout: the root and its id-mapped views, with no expressions.
 */
public class RechargeBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The ids are paired: each amount has a layout at an odd slot and its text at the next
        // even slot (50 → 1 and 2, 100 → 3 and 4, up to 500 → 11 and 12); btn_recharge takes slot
        // 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_50_yuan, 1);
        sViewsWithIds.put(R.id.text_50_yuan, 2);
        sViewsWithIds.put(R.id.layout_100_yuan, 3);
        sViewsWithIds.put(R.id.text_100_yuan, 4);
        sViewsWithIds.put(R.id.layout_200_yuan, 5);
        sViewsWithIds.put(R.id.text_200_yuan, 6);
        sViewsWithIds.put(R.id.layout_300_yuan, 7);
        sViewsWithIds.put(R.id.text_300_yuan, 8);
        sViewsWithIds.put(R.id.layout_400_yuan, 9);
        sViewsWithIds.put(R.id.text_400_yuan, 10);
        sViewsWithIds.put(R.id.layout_500_yuan, 11);
        sViewsWithIds.put(R.id.text_500_yuan, 12);
        sViewsWithIds.put(R.id.btn_recharge, 13);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * The clickable row for the 50 option; its label is text50Yuan.
     */
    @NonNull
    public final LinearLayout layout50Yuan;
    @NonNull
    public final TextView text50Yuan;
    @NonNull
    public final LinearLayout layout100Yuan;
    @NonNull
    public final TextView text100Yuan;
    @NonNull
    public final LinearLayout layout200Yuan;
    @NonNull
    public final TextView text200Yuan;
    @NonNull
    public final LinearLayout layout300Yuan;
    @NonNull
    public final TextView text300Yuan;
    @NonNull
    public final LinearLayout layout400Yuan;
    @NonNull
    public final TextView text400Yuan;
    @NonNull
    public final LinearLayout layout500Yuan;
    @NonNull
    public final TextView text500Yuan;
    /**
     * Filled from the btn_recharge id, not an id named confirm_button.
     */
    @NonNull
    public final Button confirmButton;
    /**
     * -1 leaves the binding pending from creation until the first executeBindings.
     */
    private long mDirtyFlags = -1;

    public RechargeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 14 = root in slot 0 plus the 13 mapped ids; this number must stay one more than the
        // highest slot in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Drops the root's binding tag after mapping, so a later bind on this root fails.
        this.rootLayout.setTag(null);
        // Each cast must match the view's type in the layout; a wrong type throws
        // ClassCastException here.
        this.layout50Yuan = (LinearLayout) bindings[1];
        this.text50Yuan = (TextView) bindings[2];
        this.layout100Yuan = (LinearLayout) bindings[3];
        this.text100Yuan = (TextView) bindings[4];
        this.layout200Yuan = (LinearLayout) bindings[5];
        this.text200Yuan = (TextView) bindings[6];
        this.layout300Yuan = (LinearLayout) bindings[7];
        this.text300Yuan = (TextView) bindings[8];
        this.layout400Yuan = (LinearLayout) bindings[9];
        this.text400Yuan = (TextView) bindings[10];
        this.layout500Yuan = (LinearLayout) bindings[11];
        this.text500Yuan = (TextView) bindings[12];
        // Slot 13 is cast to Button, so btn_recharge must be a Button or a subclass of it.
        this.confirmButton = (Button) bindings[13];
        // Registers this binding on the root for later lookup by the library.
        setRootTag(root);
        // Sets the single dirty bit and requests a rebind.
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
            // Trace: -1 → 1 → 0; only after executeBindings does this return false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so the result is false for every id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 observed fields passed to super, nothing is ever reported here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view is written, so the text in the amount fields stays whatever callers set.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static RechargeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null or mismatched tag throws, with the tag found in the message.
        if (!"layout/fragment_recharge_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RechargeBinding(bindingComponent, view);
    }
}
