/*
 * Binds a FrameLayout-rooted layout holding a MapView, a RelativeLayout list panel, a stretch
 * ImageView, two LinearLayouts and a ViewPager. A seven-slot array holds the root at slot 0, found
 * by tag, and slots 1 to 6 from the id table. The layout has no expressions, variables or observed
 * fields. executeBindings only resets the dirty flags, and the public fields are how callers reach
 * the views.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.amap.api.maps.MapView;
import com.alnevex.xxt.ruyue.R;

public class FragmentSubWayBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Map 1, list panel 2, stretch icon 3, list container 4, tab container 5, view pager 6;
        // slot 0, the root, is found by its tag instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.map, 1);
        sViewsWithIds.put(R.id.busmap_rela_list, 2);
        sViewsWithIds.put(R.id.busmap_iv_stretch, 3);
        sViewsWithIds.put(R.id.liner_list, 4);
        sViewsWithIds.put(R.id.liner_tab, 5);
        sViewsWithIds.put(R.id.viewpager, 6);
    }

    @NonNull
    public final ImageView stretchImageView;

    @NonNull
    public final RelativeLayout busRelativeLayout;

    @NonNull
    public final LinearLayout listLayout;

    @NonNull
    public final LinearLayout tabLayout;

    @NonNull
    public final MapView mapView;

    @NonNull
    private final FrameLayout frameLayout;

    @NonNull
    public final ViewPager viewPager;

    private long mDirtyFlags = -1L;

    public FragmentSubWayBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots, one more than the id table holds because of the root.
        final Object[] fs = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.stretchImageView = (ImageView) fs[3];
        this.busRelativeLayout = (RelativeLayout) fs[2];
        this.listLayout = (LinearLayout) fs[4];
        this.tabLayout = (LinearLayout) fs[5];
        this.mapView = (MapView) fs[1];
        this.frameLayout = (FrameLayout) fs[0];
        // The root's binding tag is cleared after lookup; the id-mapped views are left untouched.
        this.frameLayout.setTag(null);
        this.viewPager = (ViewPager) fs[6];
        setRootTag(root);
        // Sets the flag to 1 and schedules a pass, which finds nothing to bind.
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
        // Always false, because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // The super call passed zero observed fields, so this is never asked to act.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing under the lock is all this pass does, and it is what turns hasPendingBindings
        // back to false.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentSubWayBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // The root's tag must name this layout; a null or foreign tag throws and shows the tag in
        // the message.
        if (!"layout/fragment_sub_way_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSubWayBinding(bindingComponent, view);
    }
}
