/*
 * Keeps the view passed to its constructor; start and stop hold no logic, and no other member uses
 * the view.
 */
package com.alnevex.xxt.ruyue.view.custombus.ticket;

public class TicketViewPresenter implements TicketViewContract.Presenter {
    private TicketViewContract.View2 view;

    public TicketViewPresenter(TicketViewContract.View2 view) {
        this.view = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }
}
