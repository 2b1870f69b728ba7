/*
 * Binds the views of the item_subway layout, which holds a search area and a header row, to typed
 * fields. The constructor collects eleven views through mapBindings, casts each into a field, tags
 * the root with this binding and marks it dirty. Unlike a private root, the root LinearLayout here
 * is public. Since the layout has no variables or observed fields, rebinding only consumes the
 * dirty flags. bind is the checked entry point, refusing any root not tagged for this layout.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;

public class ItemSubwayBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final TextView etSearch;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final LinearLayout linerSearch;
    @NonNull
    public final LinearLayout linerSearchIntent;
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView tvCloser;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvNumber;
    @NonNull
    public final TextView tvSearch;
    @NonNull
    public final TextView tvTime1;
    @NonNull
    public final TextView tvTime2;
    // runtime
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.tv_number,1);
        sViewsWithIds.put(R.id.tv_name,2);
        sViewsWithIds.put(R.id.tv_closer,3);
        sViewsWithIds.put(R.id.liner_search,4);
        sViewsWithIds.put(R.id.tv_time1,5);
        sViewsWithIds.put(R.id.tv_time2,6);
        sViewsWithIds.put(R.id.liner_search_intent,7);
        sViewsWithIds.put(R.id.frame_layout,8);
        sViewsWithIds.put(R.id.et_search,9);
        sViewsWithIds.put(R.id.tv_search,10);
    }

    public ItemSubwayBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {

        super(bindingComponent, root, 0);

        // The size argument must cover the highest slot in the table plus one. A smaller value
        // would leave slot 10 out of range.
        final Object[] bindings = mapBindings(bindingComponent,root,11, sIncludes, sViewsWithIds);

        this.etSearch = (TextView) bindings[9];
        this.frameLayout = (FrameLayout) bindings[8];
        this.linerSearch = (LinearLayout) bindings[4];
        this.linerSearchIntent = (LinearLayout) bindings[7];
        this.root = (LinearLayout) bindings[0];
        // The root's tag is cleared after it is captured. The View parameter, which shadows the
        // field name, is the one passed to setRootTag below.
        this.root.setTag(null);
        this.tvCloser = (TextView) bindings[3];
        this.tvName = (TextView) bindings[2];
        this.tvNumber = (TextView) bindings[1];
        this.tvSearch = (TextView) bindings[10];
        this.tvTime1 = (TextView) bindings[5];
        this.tvTime2 = (TextView) bindings[6];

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
        // Returning false tells the caller that no variable with this id exists, whatever value is
        // passed.
        return false;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and reset inside one lock, so an invalidateAll on another thread
        // either lands before the reset or leaves a fresh pending flag.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemSubwayBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // This check runs before any cast, so a wrong view fails with a clear message instead of a
        // ClassCastException.
        if (!"layout/item_subway_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSubwayBinding(bindingComponent, view);
    }
}
