/*
 * Mixes two row kinds, search results and section titles, each drawn by its own delegate with a
 * distinct number. Only the result delegate gets the caller's BluetoothsearchModel listener, so
 * title rows report no clicks to it.
 */
package com.alnevex.xxt.ruyue.adapter;

import android.app.Activity;

import com.alnevex.xxt.ruyue.adapter.delegate.BaseDelegate;
import com.alnevex.xxt.ruyue.adapter.delegate.BluetoothSearchTitleDelegate;
import com.alnevex.xxt.ruyue.adapter.delegate.BluetoothsearchDelegate;
import com.alnevex.xxt.ruyue.viewmodel.search.BluetoothsearchModel;

public class BluetoothsearchAdapter extends BaseRecyclerViewAdapter {

    public BluetoothsearchAdapter(Activity activity, BaseDelegate.OnItemClickListener<BluetoothsearchModel> listener) {
        super(activity);
        BluetoothsearchDelegate delegate = new BluetoothsearchDelegate(activity, 2);
        BluetoothSearchTitleDelegate bluetoothSearchTitleDelegate = new BluetoothSearchTitleDelegate(activity, 1);
        delegate.setItemClickListener(listener);
        addDelegate(delegate);
        addDelegate(bluetoothSearchTitleDelegate);
        setHasStableIds(true);
    }
}
