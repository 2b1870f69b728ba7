package com.alnevex.xxt.ruyue.view.custombus.ticket;

import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.common.RxUtils;
import com.alnevex.xxt.ruyue.data.api.ApiResultTransformer;
import com.alnevex.xxt.ruyue.data.api.ApiSubscriber;
import com.alnevex.xxt.ruyue.data.api.request.BaseRequest;
import com.alnevex.xxt.ruyue.data.api.resultData.BaseResponse;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.model.Tklist;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.request.GetTicketDetailQuery;

import rx.Subscription;

/**
 * Loads one paid ticket (orderOdrTicketDetail.do) for the QR-code screen.
 */
public class TicketPaidPresenter implements TicketListContract.Presenter {
    private TicketListContract.View2 view;
    private Subscription subscription;

    public TicketPaidPresenter(TicketListContract.View2 view) {
        this.view = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {
        RxUtils.unsubscribe(subscription);
    }

    public void loadTicket(String ticketId) {
        view.showEmptyState();
        GetTicketDetailQuery query = new GetTicketDetailQuery();
        query.oid = ticketId;
        BaseRequest<GetTicketDetailQuery> request = new BaseRequest<>(query);
        request.setContext(view.getContext());
        subscription = App.getInstance().getApiProvider().getRuyueBusApi().getTicketDetail(request)
                .compose(ApiResultTransformer.responseTransformer())
                .compose(RxUtils.applySchedulers())
                .subscribe(new ApiSubscriber<BaseResponse<Tklist>>() {
                    @Override
                    public void onValue(BaseResponse<Tklist> response) {
                        view.showTicketList(response.getData());
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        view.showError(e);
                    }
                });
    }
}
