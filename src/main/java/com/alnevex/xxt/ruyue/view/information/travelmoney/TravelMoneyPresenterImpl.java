/*
 * Holds the view that TravelMoneyFragment passes in; the start and stop bodies, which the fragment
 * calls from its lifecycle, are empty.
 */
package com.alnevex.xxt.ruyue.view.information.travelmoney;

public class TravelMoneyPresenterImpl implements TravelMoneyContract.TravelMoneyPresenter {

    private TravelMoneyContract.TravelMoneyView view;

    public TravelMoneyPresenterImpl(TravelMoneyContract.TravelMoneyView view) {
        this.view = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }
}
