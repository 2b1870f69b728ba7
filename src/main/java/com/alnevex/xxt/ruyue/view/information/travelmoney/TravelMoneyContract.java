/*
 * Pairs the travel-money view with a presenter that declares nothing beyond BaseView.Lifecycle.
 */
package com.alnevex.xxt.ruyue.view.information.travelmoney;

import com.alnevex.xxt.ruyue.view.BaseView;

public interface TravelMoneyContract {

    interface TravelMoneyView extends BaseView.ActivityView<TravelMoneyPresenter>{

    }

    interface TravelMoneyPresenter extends BaseView.Lifecycle{

    }

}
