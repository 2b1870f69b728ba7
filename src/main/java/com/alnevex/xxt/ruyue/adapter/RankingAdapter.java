/*
 * Sets up a ranking list from two delegates on the shared base adapter. The ranking rows send
 * their taps to the given listener, and the footer row has no listener. The footer delegate is
 * registered before the ranking delegate, and item ids are declared stable.
 */
package com.alnevex.xxt.ruyue.adapter;

import com.alnevex.xxt.ruyue.adapter.delegate.BaseDelegate;
import com.alnevex.xxt.ruyue.adapter.delegate.FooterDelegate;
import com.alnevex.xxt.ruyue.adapter.delegate.RankingDelegate;
import com.alnevex.xxt.ruyue.view.BaseActivity;
import com.alnevex.xxt.ruyue.viewmodel.greentravel.RankingModel;

public class RankingAdapter extends BaseRecyclerViewAdapter {
    public RankingAdapter(BaseActivity context, BaseDelegate.OnItemClickListener<RankingModel> deleteItemClickListener) {
        super(context);
        BaseDelegate rankingDelegate = new RankingDelegate(context, 1);
        BaseDelegate footerDelegate = new FooterDelegate(context, 2);
        rankingDelegate.setItemClickListener(deleteItemClickListener);
        addDelegate(footerDelegate);
        addDelegate(rankingDelegate);
        setHasStableIds(true);
    }
}
