/*
 * Drives the custom-demand form: it opens a time picker whose choice goes back to the view through
 * setTime, and posts a SetDemandInfoQuery to the Ruyue bus API. A single Subscription field guards
 * submitDemand against overlapping sends. onFinish and stop hand it to RxUtils.unsubscribe, and
 * stop is called from the fragment's onDestroyView.
 */
package com.alnevex.xxt.ruyue.view.custombus.demand.diydemand;

import android.os.Parcelable;

import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.common.RxUtils;
import com.alnevex.xxt.ruyue.common.UiUtils;
import com.alnevex.xxt.ruyue.data.api.ApiResultTransformer;
import com.alnevex.xxt.ruyue.data.api.ApiSubscriber;
import com.alnevex.xxt.ruyue.data.api.RuyueBusApi;
import com.alnevex.xxt.ruyue.data.api.request.BaseRequest;
import com.alnevex.xxt.ruyue.data.api.resultData.BaseResponse;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.request.SetDemandInfoQuery;
import com.alnevex.xxt.ruyue.view.custombus.ticket.TicketResultActivity;
import com.alnevex.xxt.ruyue.widget.MyPicker.TimePicker;

import rx.Subscription;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DiyDemandPresenter implements DiyDemandContract.Presenter {

    private DiyDemandContract.View2 view;
    private Subscription subscription;
    private String selectedTime;
    private TimePicker datePicker;

    private RuyueBusApi api;

    public DiyDemandPresenter(DiyDemandContract.View2 view) {
        this.view = view;
        this.api = App.getInstance().getApiProvider().getRuyueBusApi();
    }

    public void showTimePicker() {
        // The picker dialog is created with the current date and time.
        Date date = new Date();
        TimePicker.Builder builder = new TimePicker.Builder(view.getContext());
        try {
            datePicker = builder.setOnPickListener(new TimePicker.OnPickListener() {
                @Override
                public void onTimePicked(String time) throws ParseException {
                    // The picked string is parsed with the "HH:mm" pattern, so the Date holds only
                    // hour and minute on the epoch day. setTime formats it back, so "09:30" shows
                    // as 09:30 and is also kept in selectedTime.
                    DiyDemandPresenter.this.view.setTime(new SimpleDateFormat("HH:mm").parse(time));
                    DiyDemandPresenter.this.selectedTime = UiUtils.formatDate(new SimpleDateFormat("HH:mm").parse(time), "HH:mm");
                }

                @Override
                public void onCancel() {

                }
            })
                    .createDialog(date, "请选择时间");

        } catch (ParseException ee) {
            ee.printStackTrace();
        }

        datePicker.show();
    }


    @Override
    public void start() {

    }

    @Override
    public void stop() {
        RxUtils.unsubscribe(subscription);
    }

    /**
     * 发起/添加需求
     */
    public void submitDemand(SetDemandInfoQuery query) {

        // A submit made while a subscription is held and isUnsubscribed() is false is ignored.
        if (subscription == null || subscription.isUnsubscribed()) {
            BaseRequest<SetDemandInfoQuery> request = new BaseRequest<>(query);
            request.setContext(view.getContext());
            // The send runs through ApiResultTransformer.responseTransformer and
            // RxUtils.applySchedulers; only onValue moves on, so a failed submit leaves the form
            // open.
            subscription = api.setDemandInfo(request)
                    .compose(ApiResultTransformer.responseTransformer())
                    .compose(RxUtils.applySchedulers())
                    .subscribe(new ApiSubscriber<BaseResponse<Parcelable>>() {
                        @Override
                        public void onValue(BaseResponse<Parcelable> response) {
                            // On success the result screen opens with DIY_DEMAND_SUCCESS and the
                            // host activity finishes, closing the form.
                            TicketResultActivity.launch(view.getContext(), TicketResultActivity.ResultType.DIY_DEMAND_SUCCESS);
                            view.getActivity().finish();
                        }
                        public boolean isSilent() {
                            return true;
                        }

                        @Override
                        public void onFinish() {
                            // Handing the finished subscription to RxUtils.unsubscribe lets the
                            // guard accept a later submit.
                            RxUtils.unsubscribe(subscription);
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            // Errors go to the view's showError; unlike the hot-demand presenter,
                            // nothing is printed.
                            view.showError(throwable);
                        }
                    });
        }
    }
}
