/*
 * Abstract holder for one TextView field. A subclass finds the view and hands it up through the
 * constructor, and the field cannot change afterwards.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

/**
 * Shared base for the two dialog_loading_progress variants (LoadDialogBinding and the v21
 * LoadingProgressBinding), so callers can set the message through the same field.
 */
public abstract class EmptyTipBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView messageText;

    /**
     * localFieldCount goes straight to ViewDataBinding, and messageText is stored exactly as
     * given, so the subclass must pass the view it located.
     */
    protected EmptyTipBinding(@Nullable DataBindingComponent bindingComponent, @Nullable View root, int localFieldCount
        , TextView messageText) {
        super(bindingComponent, root, localFieldCount);
        this.messageText = messageText;
    }

}
