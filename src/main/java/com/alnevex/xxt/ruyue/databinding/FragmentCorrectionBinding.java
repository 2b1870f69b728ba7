/*
 * Holds direct references to the views of the fragment_correction layout: a public LinearLayout
 * root and three TextViews found by id. With no layout variables, setVariable refuses every id and
 * executeBindings only clears the dirty flag. bind rejects any root whose tag does not name this
 * layout.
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

public class FragmentCorrectionBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 of the mapBindings array is the root, so these three ids take slots 1 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_route_error, 1);
        sViewsWithIds.put(R.id.tv_message_error, 2);
        sViewsWithIds.put(R.id.tv_no_message_error, 3);
    }

    /**
     * -1 marks everything dirty until invalidateAll sets it to 1 and executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView tvMessageError;
    @NonNull
    public final TextView tvNoMessageError;
    @NonNull
    public final TextView tvRouteError;

    public FragmentCorrectionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 4 is the slot count: the root plus three TextViews. Clearing the root's tag removes the
        // layout tag that bind checked, before setRootTag links the root to this binding.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvMessageError = (TextView) bindings[2];
        this.tvNoMessageError = (TextView) bindings[3];
        this.tvRouteError = (TextView) bindings[1];
        setRootTag(root);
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
        // True until executeBindings runs after the constructor or a later invalidateAll.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        // Every variable id is refused, since the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag; there are no expressions to re-evaluate.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static FragmentCorrectionBinding bind(@NonNull View view,
                                                 @Nullable DataBindingComponent bindingComponent) {
        // A mismatched or null tag raises RuntimeException, so only views inflated from
        // fragment_correction are accepted.
        if (!"layout/fragment_correction_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCorrectionBinding(bindingComponent, view);
    }
}
