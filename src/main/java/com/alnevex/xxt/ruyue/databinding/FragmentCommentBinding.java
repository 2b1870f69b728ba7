/*
 * Holds direct references to the views of the fragment_comment layout: a LinearLayout root and
 * four TextViews found by id. The layout declares no variables, so setVariable refuses every id
 * and executeBindings only clears the dirty flag. mDirtyFlags serves just invalidateAll and
 * hasPendingBindings. bind checks the root's tag before building the object.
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

public class FragmentCommentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array filled by mapBindings. Slot 0 is the root, so
        // these four ids take slots 1 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_position_location, 1);
        sViewsWithIds.put(R.id.tv_interface_function, 2);
        sViewsWithIds.put(R.id.tv_new_require, 3);
        sViewsWithIds.put(R.id.tv_others, 4);
    }

    /**
     * Starts at -1, which marks everything dirty. The constructor's invalidateAll sets it to 1,
     * and the first executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView tvInterfaceFunction;
    @NonNull
    public final TextView tvNewRequire;
    @NonNull
    public final TextView tvOthers;
    @NonNull
    public final TextView tvPositionLocation;

    public FragmentCommentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 5 is the slot count: the root plus four TextViews. The root's layout tag, which bind
        // checked, is cleared, and setRootTag then links the root view to this binding.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvInterfaceFunction = (TextView) bindings[2];
        this.tvNewRequire = (TextView) bindings[3];
        this.tvOthers = (TextView) bindings[4];
        this.tvPositionLocation = (TextView) bindings[1];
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
        // Reports true from construction or invalidateAll until executeBindings resets the flag.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        // No variables exist in this layout, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag to 0, since the layout has no bound expressions to evaluate.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static FragmentCommentBinding bind(@NonNull View view,
                                              @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag differs from layout/fragment_comment_0, including a null tag, gets a
        // RuntimeException.
        if (!"layout/fragment_comment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCommentBinding(bindingComponent, view);
    }
}
