/*
 * Gives RecyclerView adapter delegates over a mixed List<Object> a shared base: each subclass
 * names a model class and claims every position whose item is an instance of it. Binding runs from
 * onBindViewHolder into dispatchBind, which attaches the optional click listener and then hands
 * the cast item and holder to the subclass's bindItem. The inflater made in the constructor is
 * shared with subclasses for building their holders.
 */
package com.alnevex.xxt.ruyue.adapter.delegate;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.hannesdorfmann.adapterdelegates.AbsAdapterDelegate;

import java.util.List;

/**
 * R must be the holder type the subclass's onCreateViewHolder returns, because dispatchBind casts
 * to it without a check.
 */
public abstract class BaseDelegate<T, R extends RecyclerView.ViewHolder> extends AbsAdapterDelegate<List<Object>> {
    /**
     * 模板类为adapter的泛型参数
     */
    @NonNull
    protected abstract Class<T> getModelClass();

    @Override
    @CallSuper
    public void onBindViewHolder(@NonNull List<Object> items, int position, @NonNull RecyclerView.ViewHolder holder) {
        dispatchBind(items, position, holder);
    }

    public interface OnItemClickListener<M> {
        void onItemClick(View itemView, M model, int position);
    }

    private OnItemClickListener<T> itemClickListener;

    protected final LayoutInflater mLayoutInflater;

    public BaseDelegate(Context context, int viewType) {
        super(viewType);
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * 子类判断
     */
    @CallSuper
    public boolean matchesItem(@NonNull List<Object> items, int position) {
        // isInstance also accepts subclasses of the model class and rejects a null item.
        return getModelClass().isInstance(items.get(position));
    }

    @Override
    @CallSuper
    public boolean isForViewType(@NonNull List<Object> items, int position) {
        return matchesItem(items, position);
    }

    /**
     * 分发绑定
     */
    @SuppressWarnings("unchecked")
    @CallSuper
    public void dispatchBind(@NonNull List<Object> items, int position,
                             @NonNull RecyclerView.ViewHolder holder) {
        Object item = items.get(position);
        if (itemClickListener != null) {
            // The click passes the item and position captured when the row was bound.
            holder.itemView.setOnClickListener(v -> itemClickListener.onItemClick(v, (T) item, position));
        }
        bindItem((T) items.get(position), position, (R) holder);

    }

    public abstract void bindItem(T model, int position,
                                  @NonNull R holder);

    /**
     * Only rows bound after this call get the listener, since it is attached in dispatchBind.
     */
    public final void setItemClickListener(OnItemClickListener<T> listener) {
        this.itemClickListener = listener;

    }
}
