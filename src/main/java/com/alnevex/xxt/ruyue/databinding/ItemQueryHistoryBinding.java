/*
 * Keeps the views of one query history row and applies icon-font styling to its header text.
 * mapBindings fills 7 slots: slot 0 is the root, slot 1 is the header located by its binding tag,
 * and slots 2 to 6 come from the id table. invalidateAll sets the sole dirty bit and schedules
 * executeBindings. That method clears the flags under the lock and styles the header only when the
 * bit was set.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.adapter2.BindingAdapters;

public class ItemQueryHistoryBinding extends ViewDataBinding {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Each id is mapped to a slot. For example, R.id.item_busstation_tv_txt maps to 5, so
        // tvTxt is cast from bindings[5]. Every index must be below the 7 passed to mapBindings.
        sViewsWithIds.put(R.id.remove, 2);
        sViewsWithIds.put(R.id.content, 3);
        sViewsWithIds.put(R.id.item_busstation_tv_name, 4);
        sViewsWithIds.put(R.id.item_busstation_tv_txt, 5);
        sViewsWithIds.put(R.id.item_busstation_line, 6);
    }
    // views
    @android.support.annotation.NonNull
    public final RelativeLayout content;
    @android.support.annotation.NonNull
    public final View itemBusstationLine;
    @android.support.annotation.NonNull
    public final TextView tvName;
    @android.support.annotation.NonNull
    public final TextView tvTxt;
    @android.support.annotation.NonNull
    private final RelativeLayout rootLayout;
    @android.support.annotation.NonNull
    public final LinearLayout removeLayout;
    @android.support.annotation.NonNull
    public final TextView tvHeader;

    /**
     * Only bit 0x1 matters. The -1 start is overwritten by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1;

    public ItemQueryHistoryBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // 7 slots hold indices 0 to 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.content = (RelativeLayout) bindings[3];
        this.itemBusstationLine = (View) bindings[6];
        this.tvName = (TextView) bindings[4];
        this.tvTxt = (TextView) bindings[5];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.removeLayout = (LinearLayout) bindings[2];
        this.tvHeader = (TextView) bindings[1];
        // The binding tag used to find the header is cleared once the view is captured.
        this.tvHeader.setTag(null);
        setRootTag(root);
        // This comes after all fields are set, so the scheduled pass can style tvHeader.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Shares its lock with the swap in executeBindings, so an invalidation from another thread
        // is either bound now or kept pending.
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
        // The layout declares no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registered no observed fields, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and cleared together, so a request made while styling sets a new
            // bit.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            BindingAdapters.applyIconFont(this.tvHeader, true);
        }
    }

    @android.support.annotation.NonNull
    public static ItemQueryHistoryBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view from a different layout, or one with no tag, fails here with a RuntimeException.
        if (!"layout/item_query_history_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemQueryHistoryBinding(bindingComponent, view);
    }
}
