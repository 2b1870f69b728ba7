/*
 * Binds the views of the activity_html5 layout to typed fields. The constructor asks mapBindings
 * for five views, casts each one into a public final field, and then schedules a first rebind. The
 * layout declares no variables or observed fields, so setVariable and onFieldChange always return
 * false. A rebind does nothing more than clear mDirtyFlags. Callers get an instance through bind,
 * which checks the root view's tag before building the object.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.alnevex.xxt.ruyue.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class ActivityHtml5Binding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final MaterialProgressBar progress;
    @NonNull
    public final RelativeLayout webLayout;
    @NonNull
    public final WebView webView;
    // runtime
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.frame_layout,1);
        sViewsWithIds.put(R.id.web_layout,2);
        sViewsWithIds.put(R.id.web_view,3);
        sViewsWithIds.put(R.id.progress,4);
    }

    public ActivityHtml5Binding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {

        super(bindingComponent, root, 0);

        // Slots follow the id table, so web_view lands at index 3 and is cast to WebView below. If
        // the layout's view type differs from the cast, a ClassCastException is thrown.
        final Object[] bindings = mapBindings(bindingComponent,root,5, sIncludes, sViewsWithIds);

        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.frameLayout = (FrameLayout) bindings[1];
        this.progress = (MaterialProgressBar) bindings[4];
        this.webLayout = (RelativeLayout) bindings[2];
        this.webView = (WebView) bindings[3];

        setRootTag(root);

        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityHtml5Binding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // A root view whose tag is missing or different fails here, and the exception message
        // includes the tag that was actually found.
        if (!"layout/activity_html5_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityHtml5Binding(bindingComponent, view);
    }
}
