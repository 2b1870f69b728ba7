/*
 * Sets up a statistics list on the shared base adapter from a statistics-row delegate and a footer
 * delegate. Row taps go to the listener passed in, and the footer has no listener. The footer is
 * registered first, as in the ranking list, and item ids are declared stable.
 */
package com.alnevex.xxt.ruyue.adapter;

import com.alnevex.xxt.ruyue.adapter.delegate.BaseDelegate;
import com.alnevex.xxt.ruyue.adapter.delegate.FooterDelegate;
import com.alnevex.xxt.ruyue.adapter.delegate.StatisticsDelegate;
import com.alnevex.xxt.ruyue.view.BaseActivity;
import com.alnevex.xxt.ruyue.viewmodel.greentravel.StatisticsModel;

public class StatisticsAdapter extends BaseRecyclerViewAdapter {
    public StatisticsAdapter(BaseActivity context, BaseDelegate.OnItemClickListener<StatisticsModel> deleteItemClickListener) {
        super(context);
        BaseDelegate statisticsDelegate = new StatisticsDelegate(context, 1);
        BaseDelegate footerDelegate = new FooterDelegate(context, 2);
        statisticsDelegate.setItemClickListener(deleteItemClickListener);
        addDelegate(footerDelegate);
        addDelegate(statisticsDelegate);
        setHasStableIds(true);
    }
}
