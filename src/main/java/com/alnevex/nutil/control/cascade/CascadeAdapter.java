package com.alnevex.nutil.control.cascade;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Adapter interface supplying the item views of a cascade view.
 */
public interface CascadeAdapter {

	/**
	 * Get view for the given index
	 * 
	 * @param index
	 *            the item index
	 * @param convertView
	 *            the old view to reuse if possible
	 * @param parent
	 *            the parent that this view will eventually be attached to
	 * @return the item view
	 */
	View getView(int index, View convertView, ViewGroup parent);

	/**
	 * Register an observer that is called when changes happen to the data used by the adapter.
	 * 
	 * @param observer
	 *            the object that gets notified
	 */
	void registerDataSetObserver(DataSetObserver observer);

	/**
	 * Unregister an observer that has previously been registered with this adapter via registerDataSetObserver(DataSetObserver).
	 * 
	 * @param observer
	 *            the object to unregister
	 */
	void unregisterDataSetObserver(DataSetObserver observer);
	
	/**
	 * Get the header view
	 */
	View getHeaderView(View convertView, ViewGroup parent);

	/**
	 * Get adapter data count
	 * 
	 * @return the count of items
	 */
	int getCount();

}
