/*
 * Abstract base that holds the title TextView and progress View shared by the title-progress item
 * bindings; subclasses map the views and pass them in through the constructor.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

public abstract class TitleProgressBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView title;
    @NonNull
    public final View progress;

    /**
     * localFieldCount goes straight to ViewDataBinding. TitleProgressItemBinding and
     * TitleProgressAltItemBinding both pass 0, as they observe no fields.
     */
    protected TitleProgressBinding(@Nullable DataBindingComponent bindingComponent, @Nullable View root, int localFieldCount
        , TextView title, View progress) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
        this.progress = progress;
    }

}
