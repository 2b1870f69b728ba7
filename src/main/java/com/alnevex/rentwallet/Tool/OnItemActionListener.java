/*
 * Callbacks for a tap and a long press on a list row, giving its position and data item.
 */
package com.alnevex.rentwallet.Tool;

public interface OnItemActionListener<T> {

	public void onItemClick(int position, T item);
	
	public void onItemLongClick(int position, T item);
}
