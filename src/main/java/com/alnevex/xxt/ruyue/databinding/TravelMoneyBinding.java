/*
 * Holds typed references to the views of the travel money screen and applies the icon-font adapter
 * to five of its text views. The constructor has mapBindings gather the views into an 11-slot
 * array, stores them as fields and calls invalidateAll, which sets the dirty bit and requests a
 * rebind. executeBindings takes and clears that flag and applies the font only when the bit was
 * set. The layout has no variables, observed fields or view stubs, so invalidateAll is the only
 * trigger for the font step.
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

public class TravelMoneyBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout layoutReset;
    @NonNull
    public final LinearLayout layoutTravelMoneyHelp;
    @NonNull
    public final RelativeLayout layoutUseRecord;
    @NonNull
    private final LinearLayout layoutRoot;
    @NonNull
    private final TextView tvUnit;
    @NonNull
    private final TextView tvPrice;
    @NonNull
    public final TextView tvAmount;
    @NonNull
    public final TextView tvReset;
    @NonNull
    public final TextView tvRecharge;
    @NonNull
    public final TextView tvTravelMoney;
    @NonNull
    public final TextView tvBalance;
    @Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(R.id.tv_travel_money, 6);
		sViewsWithIds.put(R.id.layout_use_record, 7);
		sViewsWithIds.put(R.id.layout_reset, 8);
		sViewsWithIds.put(R.id.tv_reset, 9);
		sViewsWithIds.put(R.id.layout_travel_money_help, 10);
	}
    // Non-zero while bindings are pending.
    private long mDirtyFlags = 0xffffffffffffffffL;

    public TravelMoneyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 11 is one past the highest slot, 10, used for layout_travel_money_help.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.layoutReset = (RelativeLayout) bindings[8];
        this.layoutTravelMoneyHelp = (LinearLayout) bindings[10];
        this.layoutUseRecord = (RelativeLayout) bindings[7];
        this.layoutRoot = (LinearLayout) bindings[0];
        // Views found by their binding tag (slots 0 to 5) have the tag cleared after capture;
        // tvReset and tvTravelMoney, found by id, keep theirs.
        this.layoutRoot.setTag(null);
        this.tvAmount = (TextView) bindings[5];
        this.tvAmount.setTag(null);
        this.tvReset = (TextView) bindings[9];
        this.tvRecharge = (TextView) bindings[3];
        this.tvRecharge.setTag(null);
        this.tvTravelMoney = (TextView) bindings[6];
        this.tvBalance = (TextView) bindings[1];
        this.tvBalance.setTag(null);
        this.tvUnit = (TextView) bindings[2];
        this.tvUnit.setTag(null);
        this.tvPrice = (TextView) bindings[4];
        this.tvPrice.setTag(null);
        this.setRootTag(root);
        // Sets the dirty bit so the first rebind applies the font to the five tagged text views.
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
            if (mDirtyFlags != 0) {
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
        return false;
	}

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flag under the lock keeps an invalidateAll that arrives
        // meanwhile from being lost; it simply causes another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After construction the flag is 1, so the five calls run once; later passes run them
        // again only after invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            com.alnevex.xxt.ruyue.adapter2.BindingAdapters.applyIconFont(this.tvAmount, true);
            com.alnevex.xxt.ruyue.adapter2.BindingAdapters.applyIconFont(this.tvRecharge, true);
            com.alnevex.xxt.ruyue.adapter2.BindingAdapters.applyIconFont(this.tvUnit, true);
            com.alnevex.xxt.ruyue.adapter2.BindingAdapters.applyIconFont(this.tvPrice, true);
            com.alnevex.xxt.ruyue.adapter2.BindingAdapters.applyIconFont(this.tvBalance, true);
        }
    }

    @NonNull
    public static TravelMoneyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's, including a view with no tag, makes bind throw.
        if (!"layout/fragment_travel_money_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TravelMoneyBinding(bindingComponent, view);
    }
}
