/*
 * Concrete binding for a title-with-progress layout that fills the title and progress fields of
 * TitleProgressBinding and keeps a RelativeLayout root of its own. A public constructor maps a
 * three-slot array and forwards it to a private one, which passes slots 1 and 2 up to the base
 * class. No bind method is declared here, and executeBindings only resets the dirty flags.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;

public class TitleProgressAltItemBinding extends TitleProgressBinding {

    private static final IncludedLayouts includes = null;

    /**
     * item_tv_title goes to slot 1 and progress to slot 2; slot 0 is the root, found by its layout
     * tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.item_tv_title, 1);
        sViewsWithIds.put(R.id.progress, 2);
    }
    @NonNull
    private final RelativeLayout rootLayout;

    private long dirtyFlags = -1L;
    public TitleProgressAltItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Chained through this(...) because the base class takes the views as constructor
        // arguments, and Java allows no statements before the super call. The array is therefore
        // built inside the argument list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, sViewsWithIds));
    }
    private TitleProgressAltItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast of slot 1 to TextView fails if item_tv_title is not a TextView. Slot 2 is
        // accepted as any View.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (View) bindings[2]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after super has stored title and progress, so any pass it schedules sees both
        // fields set.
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
        // The lock pairs with invalidateAll, so a flag set during the pass is not lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

}
