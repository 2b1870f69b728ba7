/*
 * Exposes the two-button dialog's title, message, divider and left and right buttons as typed
 * fields. These are filled once in the constructor from the slot array that mapBindings builds. No
 * data flows through the binding: setVariable rejects every id and executeBindings only resets the
 * dirty flag, so text and click handling are done by whoever holds these fields.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;

/**
 * Binding for the dialog_double_click layout: the root and its id-mapped views, with no expressions.
 */
public class DialogDoubleClickBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers run in the order listed, and index 0 is the root, so the five entries here
        // make the six slots requested in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dia_custom_title, 1);
        sViewsWithIds.put(R.id.dia_custom_message, 2);
        sViewsWithIds.put(R.id.dia_custom_line, 3);
        sViewsWithIds.put(R.id.btn_dia_custom_left, 4);
        sViewsWithIds.put(R.id.btn_dia_custom_right, 5);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView diaCustomTitle;
    @NonNull
    public final TextView diaCustomMessage;
    @NonNull
    public final View diaCustomLine;
    @NonNull
    public final Button btnDiaCustomLeft;
    @NonNull
    public final Button btnDiaCustomRight;
    private long mDirtyFlags = -1;

    public DialogDoubleClickBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.diaCustomTitle = (TextView) bindings[1];
        this.diaCustomMessage = (TextView) bindings[2];
        this.diaCustomLine = (View) bindings[3];
        this.btnDiaCustomLeft = (Button) bindings[4];
        this.btnDiaCustomRight = (Button) bindings[5];
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id because the layout declares no variables. A caller passing
        // any variable gets false rather than an exception.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DialogDoubleClickBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The string tag marks this layout's root. Any other view, or a root whose tag was already
        // cleared by an earlier binding, is rejected with a RuntimeException that includes the tag
        // found.
        if (!"layout/dialog_double_click_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogDoubleClickBinding(bindingComponent, view);
    }
}
