/*
 * Binds the guide fragment layout, a RelativeLayout root holding a ViewPager, a LinearLayout and a
 * TextView, into final fields. Nothing is bound to data. The dirty-flag cycle still runs, but
 * executeBindings only reads and clears mDirtyFlags, so each rebind leaves no pending bindings and
 * changes no view.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;

public class GuideFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 come from these ids. Slot 0 is the root, which mapBindings finds by its
        // layout tag.
        sViewsWithIds.put(R.id.guide_viewpager, 1);
        sViewsWithIds.put(R.id.guide_btn_use, 2);
        sViewsWithIds.put(R.id.guide_liner, 3);
    }

    private long mDirtyFlags = -1L;

    @NonNull
    public final TextView guideBtnUse;
    @NonNull
    public final LinearLayout guideLiner;
    @NonNull
    public final ViewPager guideViewpager;
    @NonNull
    private final RelativeLayout layoutRoot;

    public GuideFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 4 spans slots 0 to 3. For example, bindings[1] is cast to ViewPager and becomes
        // guideViewpager.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.guideBtnUse = (TextView) bindings[2];
        this.guideLiner = (LinearLayout) bindings[3];
        this.guideViewpager = (ViewPager) bindings[1];
        this.layoutRoot = (RelativeLayout) bindings[0];
        this.layoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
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
        synchronized (this) {
            // Zeroing the flags is this pass's only effect, and it is what turns
            // hasPendingBindings back to false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static GuideFragmentBinding bind(@NonNull View root, @Nullable DataBindingComponent component) {
        final Object tag = root.getTag();
        // A root tagged with anything but this string, or with no tag, throws.
        if (!"layout/fragment_guide_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new GuideFragmentBinding(component, root);
    }
}
