/*
 * Sends a ticket refund request and reacts to its outcome. refund builds the request from the
 * given query and allows only one in flight through refundSubscription. On success it opens
 * TicketResultActivity with REFUND_SUCCESS and finishes the current activity; on failure it passes
 * the error to the view. stop cancels the stored subscription through RxUtils.
 */
package com.alnevex.xxt.ruyue.view.custombus.ticket;

import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.common.RxUtils;
import com.alnevex.xxt.ruyue.data.api.ApiResultTransformer;
import com.alnevex.xxt.ruyue.data.api.ApiSubscriber;
import com.alnevex.xxt.ruyue.data.api.request.BaseRequest;
import com.alnevex.xxt.ruyue.data.api.resultData.BaseStringResponse;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.request.SetRefundTicketQuery;

import rx.Subscription;

public class RefundPresenter implements RefundContract.Presenter {


    private RefundContract.View2 view;

    /**
     * Holds the latest refund request; refund tests it as a guard, and stop cancels it.
     */
    private Subscription refundSubscription;


    public RefundPresenter(RefundContract.View2 view) {
        this.view = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {
        // Cancelling here means a response arriving after stop does not launch the result screen
        // or finish the activity.
        RxUtils.unsubscribe(refundSubscription);
    }

    /**
     * 申请退款
     */
    public void refund(SetRefundTicketQuery query) {
        // A new request goes out only when none is stored or isUnsubscribed() returns true, so repeated taps
        // do not send duplicates while the guard holds.
        if (refundSubscription == null || refundSubscription.isUnsubscribed()) {
            BaseRequest baseRequest = new BaseRequest(query);
            baseRequest.setContext(view.getContext());
            refundSubscription = App.getInstance().getApiProvider().getRuyueBusApi().refundTicket(baseRequest)
                    .compose(ApiResultTransformer.responseTransformer())
                    .compose(RxUtils.applySchedulers())
                    .subscribe(new ApiSubscriber<BaseStringResponse>() {
                        @Override
                        public boolean isDone() {
                            return true;
                        }

                        @Override
                        public void onValue(BaseStringResponse value) {
                            // Success always shows REFUND_SUCCESS, and the response body is not
                            // read.
                            TicketResultActivity.ResultType resultType = TicketResultActivity.ResultType.REFUND_SUCCESS;
                            TicketResultActivity.launch(view.getContext(), resultType);
                            // The current activity is finished after the launch, so going back
                            // from the result screen does not return here.
                            view.getActivity().finish();
                        }

                        @Override
                        public void onFinish() {
                        }

                        @Override
                        public void onFailure(Throwable error) {
                            // REFUND_FAIL is never used here; a failure stays on the current
                            // screen and only shows the error.
                            view.showError(error);//显示错误
                        }
                    });
        }
    }
}
