/*
 * Gives typed access to the seven id-bearing views of view_hongbao: the content block, the reward
 * and address texts, the view-reward row and its text, and the share and close controls. The share
 * and close controls are typed as TextView rather than Button. The constructor finds all of them
 * through mapBindings using the static id-to-slot table, then sets the dirty flag through
 * invalidateAll. Since there are no variables, executeBindings only clears that flag, so callers
 * must set any text these views show through the public fields.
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

/**
 * Binding for the view_hongbao layout: the root and its id-mapped views, with no expressions.
 */
public class HongbaoBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers 1 to 7 must stay contiguous and match the indexes used in the constructor.
        // Adding an id means raising the 8 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 1);
        sViewsWithIds.put(R.id.reward_text, 2);
        sViewsWithIds.put(R.id.address_text, 3);
        sViewsWithIds.put(R.id.view_reward_layout, 4);
        sViewsWithIds.put(R.id.view_reward_text, 5);
        sViewsWithIds.put(R.id.share_button, 6);
        sViewsWithIds.put(R.id.close_button, 7);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView rewardText;
    @NonNull
    public final TextView addressText;
    @NonNull
    public final LinearLayout viewRewardLayout;
    @NonNull
    public final TextView viewRewardText;
    @NonNull
    public final TextView shareButton;
    @NonNull
    public final TextView closeButton;
    /**
     * Starts at -1, with all bits set, so the binding reads as pending even before the
     * constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1;

    public HongbaoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots: the root at index 0 and the seven mapped views at 1 to 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's layout tag has already been checked by bind, and is cleared here so
        // setRootTag can store the binding on the root.
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.rewardText = (TextView) bindings[2];
        this.addressText = (TextView) bindings[3];
        this.viewRewardLayout = (LinearLayout) bindings[4];
        this.viewRewardText = (TextView) bindings[5];
        // Cast to TextView, so the layout must declare share_button and close_button as TextView
        // or a subclass of it.
        this.shareButton = (TextView) bindings[6];
        this.closeButton = (TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules a pass that ends in executeBindings, which resets the flag to 0.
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
        // There are no variables to accept, so callers get false for any id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static HongbaoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag differs from this layout's, including an untagged one, before
        // any cast can fail.
        if (!"layout/view_hongbao_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HongbaoBinding(bindingComponent, view);
    }
}
