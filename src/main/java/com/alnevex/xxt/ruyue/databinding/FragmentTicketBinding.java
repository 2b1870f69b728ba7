/*
 * Binds a LinearLayout-rooted layout holding two ImageView fields, a TabLayout and a ViewPager. A
 * five-slot array holds the root at slot 0, found by its binding tag, and slots 1 to 4 from the id
 * table. The layout has no expressions, variables or observed fields, so a rebind only resets the
 * dirty flags, and callers work through the public fields.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alnevex.xxt.ruyue.R;

public class FragmentTicketBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Default image 1, back icon 2, tabs 3, pager 4; the root in slot 0 is found by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.default_iv, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.sliding_tabs, 3);
        sViewsWithIds.put(R.id.viewpager, 4);
    }

    @NonNull
    public final ImageView defaultImageView;

    @NonNull
    public final ImageView backImageView;

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    private long mDirtyFlags = -1L;

    public FragmentTicketBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots, the root plus the four id-mapped views.
        final Object[] fs = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.defaultImageView = (ImageView) fs[1];
        this.backImageView = (ImageView) fs[2];
        this.rootLayout = (LinearLayout) fs[0];
        // Only the root was found by tag, so only its tag is cleared.
        this.rootLayout.setTag(null);
        this.tabLayout = (TabLayout) fs[3];
        this.viewPager = (ViewPager) fs[4];
        setRootTag(root);
        // Sets the flag to 1 and schedules a pass that has nothing to bind.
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
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        // Always false, because no variables are declared.
        return false;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Zero observed fields were registered with super, so this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Zeroing under the lock is all a pass does; hasPendingBindings reads the same field under
        // the same lock.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentTicketBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // A null or mismatched root tag throws with that tag in the message instead of binding the
        // wrong layout.
        if (!"layout/fragment_ticket_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTicketBinding(bindingComponent, view);
    }
}
