/*
 * Holds typed references to the views of the travel main screen and applies its one binding step,
 * the icon-font adapter on the title text. The constructor has mapBindings gather the views into a
 * 16-slot array, stores them as fields, wraps the two view stubs in proxies and calls
 * invalidateAll, which sets the dirty bit and requests a rebind. When that rebind runs,
 * executeBindings clears the flag, applies the font if the bit was set, and then rebinds each stub
 * whose proxy already holds an inflated binding. The layout declares no variables or observed
 * fields, so only invalidateAll schedules the font step again.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;

public class FragmentTravelMainBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ImageView defaultIv;
    @NonNull
    public final RelativeLayout frameSearch;
    @NonNull
    public final FrameLayout layoutMainTop;
    @NonNull
    private final CoordinatorLayout root;
    @NonNull
    public final RecyclerView recycle;
    @NonNull
    public final FrameLayout search;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final CollapsingToolbarLayout toolbarLayout;
    @NonNull
    public final RelativeLayout toolbarRela;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final TextView tvSearch;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvTransfer;
    /**
     * A proxy rather than a view: it keeps working after the stub is inflated and exposes the
     * inflated layout's binding, which executeBindings rebinds.
     */
    @NonNull
    public final ViewStubProxy viewstubAdRollPager;
    @NonNull
    public final ViewStubProxy viewstubShowcase;
    @Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills; R.id.app_bar maps to 2,
     * so the AppBarLayout arrives in bindings[2] and is read into appBar. Slots 0 and 1 are absent
     * here, so they come from the views' binding tags instead.
     */
    @Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(R.id.app_bar, 2);
		sViewsWithIds.put(R.id.toolbar_layout, 3);
		sViewsWithIds.put(R.id.layout_main_top, 4);
		sViewsWithIds.put(R.id.default_iv, 5);
		sViewsWithIds.put(R.id.viewstub_adRollPager, 6);
		sViewsWithIds.put(R.id.toolbar, 7);
		sViewsWithIds.put(R.id.toolbar_title, 8);
		sViewsWithIds.put(R.id.toolbar_rela, 9);
		sViewsWithIds.put(R.id.recycle, 10);
		sViewsWithIds.put(R.id.viewstub_showcase, 11);
		sViewsWithIds.put(R.id.frame_search, 12);
		sViewsWithIds.put(R.id.search, 13);
		sViewsWithIds.put(R.id.tv_search, 14);
		sViewsWithIds.put(R.id.tv_transfer, 15);
	}
    // Non-zero while bindings are pending.
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentTravelMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 16 is one past the highest slot, 15, used in sViewsWithIds; a smaller size
        // would leave no room for tv_transfer.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.appBar = (AppBarLayout) bindings[2];
        this.defaultIv = (ImageView) bindings[5];
        this.frameSearch = (RelativeLayout) bindings[12];
        this.layoutMainTop = (FrameLayout) bindings[4];
        this.root = (CoordinatorLayout) bindings[0];
        // The root and tvTitle were found by their binding tags, so those tags are cleared once
        // the views are captured; views found by id keep their tags.
        this.root.setTag(null);
        this.recycle = (RecyclerView) bindings[10];
        this.search = (FrameLayout) bindings[13];
        this.toolbar = (Toolbar) bindings[7];
        this.toolbarLayout = (CollapsingToolbarLayout) bindings[3];
        this.toolbarRela = (RelativeLayout) bindings[9];
        this.toolbarTitle = (TextView) bindings[8];
        this.tvSearch = (TextView) bindings[14];
        this.tvTitle = (TextView) bindings[1];
        this.tvTitle.setTag(null);
        this.tvTransfer = (TextView) bindings[15];
        this.viewstubAdRollPager = new ViewStubProxy((ViewStub) bindings[6]);
        // Links the stub's binding to this one once the stub is inflated.
        this.viewstubAdRollPager.setContainingBinding(this);
        this.viewstubShowcase = new ViewStubProxy((ViewStub) bindings[11]);
        this.viewstubShowcase.setContainingBinding(this);
        // Attaches this binding to the root view so the binding can later be looked up from that
        // view.
        this.setRootTag(root);
        // Replaces the all-ones starting value with the single bit 0x1; this makes the first
        // rebind apply the font and leaves hasPendingBindings true until then.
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
        synchronized (this) {
            // Only this binding's own flag is checked; work pending in inflated stub bindings is
            // not counted here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        // The layout has no variables, so every variableId is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base constructor was given 0 observed fields, so no field change is ever handled.
        return false;
	}

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means an invalidateAll arriving during this pass
        // sets a new flag and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Trace: the constructor sets 1, this pass reads 1 and clears to 0, and 1 & 1 is non-zero,
        // so the font is applied; a later pass with no invalidateAll reads 0 and skips it.
        if ((dirtyFlags & 0x1L) != 0) {
            com.alnevex.xxt.ruyue.adapter2.BindingAdapters.applyIconFont(this.tvTitle, true);
        }
        // Runs on every pass, whatever the flag; getBinding stays null until the stub has been
        // inflated with a binding layout.
        if (viewstubAdRollPager.getBinding() != null) {
            executeBindingsOn(viewstubAdRollPager.getBinding());
        }
        if (viewstubShowcase.getBinding() != null) {
            executeBindingsOn(viewstubShowcase.getBinding());
        }
    }

    @NonNull
    public static FragmentTravelMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout is rejected, and so is a view with no tag, since equals(null)
        // is false; the message then shows "null".
        if (!"layout/fragment_travel_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTravelMainBinding(bindingComponent, view);
    }
}
