/*
 * Holds direct references to the views of the fragment_count_down layout: a RelativeLayout root,
 * an ImageView and a TextView found by id. The layout has no variables, so setVariable refuses
 * every id and executeBindings only clears the dirty flag. bind checks the root's tag before
 * building the object.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;

public class FragmentCountDownBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The root takes slot 0 of the mapBindings array, so the image takes slot 1 and the text
        // slot 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.count_bg_iv, 1);
        sViewsWithIds.put(R.id.count_tv, 2);
    }

    /**
     * -1 marks everything dirty until invalidateAll sets it to 1 and executeBindings resets it.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    public final ImageView countBgIv;
    @NonNull
    public final TextView countTv;
    @NonNull
    private final RelativeLayout rootLayout;

    public FragmentCountDownBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 3 is the slot count: root, image and text. The root's layout tag is cleared before
        // setRootTag links the root to this binding.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.countBgIv = (ImageView) bindings[1];
        this.countTv = (TextView) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        // True from construction or invalidateAll until executeBindings resets the flag.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        // No variables are declared, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag to 0; nothing is bound from data.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static FragmentCountDownBinding bind(@NonNull View view,
                                                @Nullable DataBindingComponent bindingComponent) {
        // Throws RuntimeException for any view not tagged layout/fragment_count_down_0, including
        // an untagged one.
        if (!"layout/fragment_count_down_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCountDownBinding(bindingComponent, view);
    }
}
