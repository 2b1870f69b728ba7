/*
 * Binds the time selection layout's views and applies an icon font to its two title labels when
 * bindings run with the dirty flag set. mapBindings fills seven slots: 0 is the root, 1 and 2 are
 * the title labels found without ids, and 3 to 6 come from the id table. The constructor calls
 * invalidateAll, which sets the flag to 1 and requests a rebind. executeBindings copies and clears
 * the flag under the lock before calling the adapter for both labels.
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
import com.alnevex.xxt.ruyue.adapter2.BindingAdapters;

public class TimeSelectBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Pending bits: -1 at the start, 1 after invalidateAll, 0 after executeBindings. Guarded by
     * the lock on this.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final RelativeLayout rlySelectTimeEnd;
    @NonNull
    public final RelativeLayout rlySelectTimeStart;
    @NonNull
    private final LinearLayout lnyRoot;
    @NonNull
    public final TextView tvSettingTimeEnd;
    @NonNull
    public final TextView tvSettingTimeStart;
    @NonNull
    public final TextView tvTitleStart;
    @NonNull
    public final TextView tvTitleEnd;

    // View ids mapped to their index in the bindings array
    static {
        // Slots 0 to 2 have no entry here. The root and the two titles are mapped without ids, and
        // the constructor then clears their tags.
        sViewsWithIds.put(R.id.layout_select_time_Start, 3);
        sViewsWithIds.put(R.id.setting_tv_time_Start, 4);
        sViewsWithIds.put(R.id.layout_select_time_End, 5);
        sViewsWithIds.put(R.id.setting_tv_time_End, 6);
    }

    public TimeSelectBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots cover indices 0 to 6. Each id index above must stay under this count.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.rlySelectTimeEnd = (RelativeLayout) bindings[5];
        this.rlySelectTimeStart = (RelativeLayout) bindings[3];
        this.lnyRoot = (LinearLayout) bindings[0];
        this.lnyRoot.setTag(null);
        this.tvSettingTimeEnd = (TextView) bindings[6];
        this.tvSettingTimeStart = (TextView) bindings[4];
        // Slots 1 and 2 hold the only views executeBindings updates, so these fields must keep
        // pointing at them.
        this.tvTitleStart = (TextView) bindings[1];
        this.tvTitleStart.setTag(null);
        this.tvTitleEnd = (TextView) bindings[2];
        this.tvTitleEnd.setTag(null);
        setRootTag(root);
        // Sets the flag so that the first scheduled pass applies the font to both titles.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                // True while any bit is set, including the starting -1, until a pass clears the
                // flags.
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        // No layout variables exist, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so no change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing together under the lock keeps a concurrent invalidateAll from
            // being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // With the flags at 1 after invalidateAll, 1 & 1 is nonzero and both titles get the font.
        // Once the flags are cleared to 0, a later pass skips them.
        if ((dirtyFlags & 1) != 0) {
            // Both labels get the same adapter call with true, start before end. Neither call
            // depends on the other.
            BindingAdapters.applyIconFont(this.tvTitleStart, true);
            BindingAdapters.applyIconFont(this.tvTitleEnd, true);
        }
    }

    @NonNull
    public static TimeSelectBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is bound. Any other tag, including null, throws.
        if ("layout/fragment_time_select_0".equals(view.getTag())) {
            return new TimeSelectBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
