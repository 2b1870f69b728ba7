/*
 * Holds direct references to the views of the fragment_custom_bus layout: a public
 * CoordinatorLayout root, two FrameLayouts and a TabLayout found by id. With no layout variables,
 * setVariable refuses every id and executeBindings only clears the dirty flag. bind rejects any
 * root whose tag does not name this layout.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.alnevex.xxt.ruyue.R;

public class FragmentCustomBusBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The root occupies slot 0 of the mapBindings array, so frame_layout, frame_content and
        // tabLayout take slots 1 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frame_layout, 1);
        sViewsWithIds.put(R.id.frame_content, 2);
        sViewsWithIds.put(R.id.tabLayout, 3);
    }

    /**
     * -1 marks everything dirty; the constructor's invalidateAll sets it to 1, and executeBindings
     * clears it.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    public final CoordinatorLayout rootLayout;

    @NonNull
    public final FrameLayout frameContent;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final TabLayout tabLayout;

    public FragmentCustomBusBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 4 is the slot count: the root, two frames and the tabs. The root's layout tag is
        // cleared, and setRootTag then links the root view to this binding.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.frameContent = (FrameLayout) bindings[2];
        this.frameLayout = (FrameLayout) bindings[1];
        this.tabLayout = (TabLayout) bindings[3];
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
        // Reports true until executeBindings has run since the last invalidateAll.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        // The layout declares no variables, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag to 0, since no view property here depends on data.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static FragmentCustomBusBinding bind(@NonNull View view,
                                                @Nullable DataBindingComponent bindingComponent) {
        // Any view whose tag is not layout/fragment_custom_bus_0, including a null tag, raises
        // RuntimeException.
        if (!"layout/fragment_custom_bus_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCustomBusBinding(bindingComponent, view);
    }
}
