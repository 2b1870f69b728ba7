/*
 * Holds the views of one bus station row in a query list and applies icon-font styling to its
 * header text. mapBindings fills 7 slots: slot 0 is the root, slot 1 is the header found by its
 * binding tag, and slots 2 to 6 come from the id table. The constructor ends with invalidateAll,
 * which sets the dirty bit and schedules executeBindings; that method clears the flags under the
 * object lock and styles the header when the bit was set.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.adapter2.BindingAdapters;

public class ItemQueryBusstationBinding extends ViewDataBinding {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Each id is mapped to its slot. For example, R.id.remove goes to 2, which the constructor
        // casts into removeLayout. Slots must remain below the 7 given to mapBindings.
        sViewsWithIds.put(R.id.remove, 2);
        sViewsWithIds.put(R.id.content, 3);
        sViewsWithIds.put(R.id.item_busstation_tv_name, 4);
        sViewsWithIds.put(R.id.item_busstation_tv_number, 5);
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
    public final TextView tvNumber;
    @android.support.annotation.NonNull
    private final RelativeLayout rootLayout;
    @android.support.annotation.NonNull
    public final LinearLayout removeLayout;
    @android.support.annotation.NonNull
    public final TextView tvHeader;

    /**
     * 0x1 is the only bit read. The -1 start is replaced in the constructor.
     */
    private long mDirtyFlags = -1;

    public ItemQueryBusstationBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // 7 slots cover indices 0 through 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.content = (RelativeLayout) bindings[3];
        this.itemBusstationLine = (View) bindings[6];
        this.tvName = (TextView) bindings[4];
        this.tvNumber = (TextView) bindings[5];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.removeLayout = (LinearLayout) bindings[2];
        this.tvHeader = (TextView) bindings[1];
        // The header's binding tag is cleared after mapBindings has used it to locate the view.
        this.tvHeader.setTag(null);
        setRootTag(root);
        // This runs after every assignment, so the scheduled styling pass finds tvHeader set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes under the same lock as executeBindings' read-and-clear, so a concurrent request
        // is not dropped.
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
        // No variables exist in this layout, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observed fields were registered through the super call, so no change is handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing in one locked step keeps a request raised during styling for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            BindingAdapters.applyIconFont(this.tvHeader, true);
        }
    }

    @android.support.annotation.NonNull
    public static ItemQueryBusstationBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view without this exact layout tag throws a RuntimeException before any cast runs.
        if (!"layout/item_query_busstation_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemQueryBusstationBinding(bindingComponent, view);
    }
}
