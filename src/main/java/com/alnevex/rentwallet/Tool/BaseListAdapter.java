/*
 * Adapts an in-memory list to a ListView: subclasses build each row view and react to taps, while
 * external OnItemActionListener objects are also told of clicks and long clicks. The constructor
 * attaches the adapter to the list right away. setItems replaces the data, refreshes the list and
 * installs the click handlers, so taps are only routed after the first setItems call. Both click
 * handlers shift the list position by one when a header row is present before looking up the item.
 */
package com.alnevex.rentwallet.Tool;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

@SuppressLint("NewApi")
public abstract class BaseListAdapter<T> extends BaseAdapter {
    /**
     * Backing data; setItems locks on this list while it swaps the contents.
     */
    protected ArrayList<T> items = new ArrayList<T>();
    protected Context context = null;
    protected AbsListView listView = null;
    /**
     * When true, list position 0 is a header, so a tap at position 3 maps to items index 2 and a
     * tap on the header (position 0, index -1) is ignored.
     */
    protected boolean hasHeaderRow = false;
    
    /**
     * External listeners in registration order; addItemListener skips any listener already present
     * by equals.
     */
    private List<OnItemActionListener<T>> listeners = new LinkedList<OnItemActionListener<T>>();

    /**
     * 创建视图
     *
     * @param position --当前所在的列表位置
     * @param curView  --当前视图
     * @param parent   --父视图
     * @param context  --视图上下文
     * @param data     --用于构建视图的数据项
     */
    public abstract View createItemView(int position, View curView, ViewGroup parent, Context context, T data);

    /**
     * 点击一个列表项
     *
     * @param item     --用于构建列表项的数据
     * @param position --列表项位置
     * @param view     --列表项视图
     */
    protected abstract void onItemClicked(T item, int position, View view);

    /**
     * 长点击一个列表项
     *
     * @param item     --用于构建列表项的数据
     * @param position --列表项位置
     * @param view     --列表项视图
     */
    public void onItemLongClicked(T item, int position, View view) {
    }

    public BaseListAdapter(ListView listView, Context context) {
        super();
        this.context = context;
        this.listView = listView;
        // Registering here means the list starts asking this adapter for rows as soon as it is
        // constructed, while items is still empty and getCount returns 0.
        this.listView.setAdapter(this);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public void setItems(List<T> dataset) {
        synchronized (items) {
            items.clear();
            items.addAll(dataset);

            notifyDataSetChanged();

            // The same listener objects are set on every call, so repeated setItems calls only
            // reassign them.
            listView.setOnItemClickListener(itemClickListener);
            listView.setOnItemLongClickListener(itemLongClickListener);
        }
    }

    @Override
    public Object getItem(int position) {
        // An out-of-range position yields null instead of an exception; getView, by contrast,
        // reads items directly and would throw.
        T item = null;
        try {
            item = items.get(position);
        } catch (Exception e) {
        }
        return item;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever items are reordered or replaced.
        return position;
    }

    @Override
    public View getView(int position, View curView, ViewGroup parent) {
        return createItemView(position, curView, parent, context, items.get(position));
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            int pos = position;
            if (hasHeaderRow) {
                pos--;
            }
            if (pos < 0) {
                return;
            }

            // Listeners get the raw list position, including any header offset, while the item
            // comes from the shifted index.
            for (OnItemActionListener<T> listener : listeners) {
                listener.onItemClick(position, items.get(pos));
            }

            onItemClicked(items.get(pos), position, view);
        }
    };

    private AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view,
                                       int position, long id) {
            int pos = position;
            if (hasHeaderRow) {
                pos--;
            }
            if (pos < 0) {
                return false;
            }

            for (OnItemActionListener<T> listener : listeners) {
                listener.onItemLongClick(position, items.get(pos));
            }

            onItemLongClicked(items.get(pos), position, view);
            // Returning false leaves the long press unconsumed.
            return false;
        }
    };

    public void addItemListener(OnItemActionListener<T> listener) {
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

}
