/*
 * Binds a title-with-progress item: the title and progress views go to the shared
 * TitleProgressBinding base, and this class keeps only the RelativeLayout root and the dirty
 * flags. Construction must map the tree before calling super, so the public constructor computes
 * the binding array as an argument to a private one. executeBindings has no property to apply, and
 * this class offers no static bind method.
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

public class TitleProgressItemBinding extends TitleProgressBinding {

    private static final IncludedLayouts includes = null;

    /**
     * Same id-to-slot table as the alternate item binding: item_tv_title to 1, progress to 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.item_tv_title, 1);
        sViewsWithIds.put(R.id.progress, 2);
    }
    @NonNull
    private final RelativeLayout rootLayout;

    private long dirtyFlags = -1L;
    public TitleProgressItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is called in the argument of this(...), the only place Java lets work happen
        // before the superclass constructor runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, sViewsWithIds));
    }
    private TitleProgressItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order matches the base constructor: localFieldCount 0, then the title from
        // slot 1 and the progress view from slot 2.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (View) bindings[2]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the layout tag that mapBindings used to recognise slot 0, before setRootTag
        // records the binding on the same root.
        this.rootLayout.setTag(null);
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
        // No layout variable exists, so false is returned for every id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only the reset of the field matters. After it, hasPendingBindings reports false until
        // invalidateAll runs again.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

}
