/*
 * Binds the views of one alert dialog list item to typed fields: a RelativeLayout root, a title
 * TextView found by its binding tag, and name and link TextViews found through sViewsWithIds. The
 * constructor walks the inflated tree once and clears the tags it mapped. It then calls
 * invalidateAll, so the first executeBindings pass hands the title to
 * BindingAdapters.applyIconFont. No variable or observable field is accepted, so invalidateAll is
 * the only path that sets the dirty bit and repeats that call.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;

public class AlertDialogListItemBinding extends ViewDataBinding {

    private static final IncludedLayouts includes = null;

    /**
     * Maps view ids to slots in the array mapBindings returns. Slots 0 and 1 are absent because
     * the root and title are located by binding tags instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.tv_link, 3);
    }
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView tvAlertTitle;
    @NonNull
    public final TextView tvLink;
    @NonNull
    public final TextView tvName;

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x1 before any pass
     * runs.
     */
    private long dirtyFlags = -1L;
    public AlertDialogListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: root, title, name, link. The casts below throw ClassCastException if the
        // layout's view types differ.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvAlertTitle = (TextView) bindings[1];
        this.tvAlertTitle.setTag(null);
        this.tvLink = (TextView) bindings[3];
        this.tvName = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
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
        synchronized(this) {
            // Snapshot and clear under the lock. An invalidateAll that arrives during the pass
            // then sets the bit again and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // the fixed layout attributes are applied only after invalidateAll()
        if ((dirtyFlags & 0x1L) != 0) {
            com.alnevex.xxt.ruyue.adapter2.BindingAdapters.applyIconFont(this.tvAlertTitle, true);
        }
    }
    @NonNull
    public static AlertDialogListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view with no tag or with another layout's tag fails here. Because the constructor
        // clears the root's tag, binding the same view a second time also throws.
        if (!"layout/item_alertdialog_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AlertDialogListItemBinding(bindingComponent, view);
    }

}
