/*
 * Builds the binding for an inflated tree whose only mapped child is the message TextView. The
 * mapping has to run before the superclass constructor so that slot 1 can be passed to
 * EmptyTipBinding, while the root stays in a private field. The dirty state follows a single-bit
 * cycle with no variables or observed fields, and the mapper picks this class over its sibling by
 * the root tag.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;

/**
 * Fills the shared message field from the layout/dialog_loading_progress layout; the mapper picks
 * this class by the root tag.
 */
public class LoadDialogBinding extends EmptyTipBinding {

    private static final IncludedLayouts includes = null;

    /**
     * Only message_text is mapped, to slot 1; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.message_text, 1);
    }
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Private to this class; set to 0x1 by invalidateAll and reset to 0 by executeBindings, always
     * under the instance lock.
     */
    private long dirtyFlags = -1L;
    public LoadDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A constructor must call this or super first, so the array is built as an argument here
        // and handed to the private constructor; the size 2 covers the root plus message_text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, sViewsWithIds));
    }
    private LoadDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the observed-field count; slot 1 is cast to TextView before it reaches
        // EmptyTipBinding.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's binding tag now that mapping is done.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This calls this class's override, which sets dirtyFlags to 1 and requests a rebind.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound to the message view here; clearing the flag only ends the pending
            // state.
            dirtyFlags = 0;
        }
    }

}
