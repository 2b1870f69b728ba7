/*
 * Adapter backed by a full data list and a shown list. getCount, getItem, getView and item clicks
 * all read the shown list. setData replaces both lists. The Filter builds a new shown list from
 * data on each call.
 */
package com.alnevex.nutil.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A ListView adapter over a list of items: it sets itself on the list view, hands row views and
 * row clicks to the subclass, and filters the rows by a constraint with the subclass's matches
 * (an empty constraint shows every item).
 */
public abstract class FilterListAdapter<T> extends BaseAdapter implements Filterable {
    private final Context context;
    /**
     * data holds every item, and shown holds the rows currently displayed.
     */
    private List<T> data = new ArrayList<>();
    /**
     * shown is the same list as data until a filter result replaces it.
     */
    private List<T> shown = data;

    public FilterListAdapter(ListView listView, Context context) {
        this.context = context;
        // Registers itself while still being constructed.
        listView.setAdapter(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the shown list, so a click on a filtered row gets the filtered
                // item.
                FilterListAdapter.this.onItemClick(getItem(position), position, view);
            }
        });
    }

    public abstract boolean matches(T item, Object constraint);

    public abstract View getItemView(int position, View convertView, ViewGroup parent, Context context, T item);

    protected abstract void onItemClick(T item, int position, View view);

    public void setData(List<T> data) {
        // The list is stored as given, not copied, so later changes the caller makes to it show up
        // here. Null becomes an empty list.
        this.data = data == null ? new ArrayList<T>() : data;
        // Any active filter is dropped, and all of the new data is shown.
        this.shown = this.data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        // Returns the shown rows, which after filtering are only a subset of data.
        return shown;
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public T getItem(int position) {
        return shown.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row position, so it changes when filtering moves a row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent, context, getItem(position));
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<T> kept = new ArrayList<>();
                // Always filters from the full data, so narrowing and widening a constraint both
                // work.
                for (T item : data) {
                    // A null or empty constraint keeps every item, and matches is not called for
                    // it.
                    if (constraint == null || constraint.length() == 0 || matches(item, constraint)) {
                        kept.add(item);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = kept;
                results.count = kept.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Only shown is replaced, and data is left alone. For example, with data [a, b, c]
                // and only b matching, getCount becomes 1 and getItem(0) is b.
                shown = (List<T>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
