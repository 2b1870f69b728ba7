/*
 * Binds the custom-demand form layout to typed fields: three row containers with their text views
 * for start, end and time, plus a submit button. The constructor resolves all eight views in one
 * mapBindings pass and requests a rebind. With no variables or observed fields, each rebind only
 * resets the dirty flags.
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

public class FragmentDemandDiyBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Tells mapBindings which array slot each view id belongs in; slot 0 is left for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set, so the binding reports pending work until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final LinearLayout layoutEnd;
    @NonNull
    public final LinearLayout layoutStart;
    @NonNull
    public final LinearLayout layoutTime;
    /**
     * Private root LinearLayout, read from slot 0.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView tvEnd;
    @NonNull
    public final TextView tvStart;
    @NonNull
    public final TextView tvTime;

    static

    {
        // Each row sits one slot before its text: layout_start 1 and tv_start 2, layout_end 3 and
        // tv_end 4, layout_time 5 and tv_time 6, then btn_submit 7.
        sViewsWithIds.put(R.id.layout_start, 1);
        sViewsWithIds.put(R.id.tv_start, 2);
        sViewsWithIds.put(R.id.layout_end, 3);
        sViewsWithIds.put(R.id.tv_end, 4);
        sViewsWithIds.put(R.id.layout_time, 5);
        sViewsWithIds.put(R.id.tv_time, 6);
        sViewsWithIds.put(R.id.btn_submit, 7);
    }

    public FragmentDemandDiyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        // Eight slots: the root plus the seven mapped ids, with index 7 the highest used.
        Object[] bindings = mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds);
        this.btnSubmit = ((Button) bindings[7]);
        this.layoutEnd = ((LinearLayout) bindings[3]);
        this.layoutStart = ((LinearLayout) bindings[1]);
        this.layoutTime = ((LinearLayout) bindings[5]);
        this.rootLayout = ((LinearLayout) bindings[0]);
        // Removes the layout tag from the root once it has been matched.
        this.rootLayout.setTag(null);
        this.tvEnd = ((TextView) bindings[4]);
        this.tvStart = ((TextView) bindings[2]);
        this.tvTime = ((TextView) bindings[6]);
        setRootTag(view);
        // Leaves flag 1 set and a rebind posted.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings zeroes the flags.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        // No variable exists in this layout, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object,
                                    int fieldId) {
        // The super call registered 0 observed fields, so no field change is ever accepted.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared under the lock shared with invalidateAll; nothing is bound
            // from the copy.
            long l = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static FragmentDemandDiyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Refuses any view whose tag is not this layout's, null included, by throwing a
        // RuntimeException.
        if (!"layout/fragment_demand_diy_0".equals(view.getTag()))
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        return new FragmentDemandDiyBinding(bindingComponent, view);
    }
}
