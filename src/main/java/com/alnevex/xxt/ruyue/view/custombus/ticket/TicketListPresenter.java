package com.alnevex.xxt.ruyue.view.custombus.ticket;

/**
 * Presenter of the district pager (TicketFragment); each district page loads its own products,
 * so it only keeps its view, and start and stop are empty.
 */
public class TicketListPresenter implements TicketDetailContract.Presenter {
    private TicketDetailContract.View2 view;

    public TicketListPresenter(TicketDetailContract.View2 view) {
        this.view = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }
}
