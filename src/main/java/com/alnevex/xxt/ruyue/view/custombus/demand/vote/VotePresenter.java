/*
 * Collects a time and submits the user's vote for a demand. start sets both the shown time and
 * selectedTime to the current HH:mm, a pick from the time picker overwrites both, and submit sends
 * selectedTime together with the uid and demand in a SetDemandInfoQuery. The subscription field
 * keeps a second vote from being sent while one is running, and stop cancels it.
 */
package com.alnevex.xxt.ruyue.view.custombus.demand.vote;

import android.os.Parcelable;
import android.text.TextUtils;

import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.common.RxUtils;
import com.alnevex.xxt.ruyue.common.UiUtils;
import com.alnevex.xxt.ruyue.data.api.ApiResultTransformer;
import com.alnevex.xxt.ruyue.data.api.ApiSubscriber;
import com.alnevex.xxt.ruyue.data.api.RuyueBusApi;
import com.alnevex.xxt.ruyue.data.api.request.BaseRequest;
import com.alnevex.xxt.ruyue.data.api.resultData.BaseResponse;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.request.SetDemandInfoQuery;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.resultdata.GetDemandDetailResult;
import com.alnevex.xxt.ruyue.login.data.prefs.LoginManager;
import com.alnevex.xxt.ruyue.view.custombus.ticket.TicketResultActivity;
import com.alnevex.xxt.ruyue.widget.MyPicker.TimePicker;

import rx.Subscription;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class VotePresenter implements VoteContract.VotePresenterContract {

    private RuyueBusApi apiService;
    private Subscription subscription;
    private VoteContract.VoteViewContract view;
    private TimePicker timePicker;
    /**
     * HH:mm string sent with the vote; it stays empty only until start runs.
     */
    private String selectedTime;

    public VotePresenter(VoteContract.VoteViewContract view) {
        apiService = App.getInstance().getApiProvider().getRuyueBusApi();
        this.view = view;
    }

    /**
     * Each call builds a fresh dialog that starts at the current time, not at the previously
     * picked one.
     */
    public void showTimePicker() {
        Date selectedDate = new Date();
        TimePicker.Builder builder = new TimePicker.Builder(view.getContext());
        try {
            timePicker = builder.setOnPickListener(new TimePicker.OnPickListener() {
                @Override
                public void onTimePicked(String time) throws ParseException {
                    // The picked string is parsed and reformatted with HH:mm, so a pick such as
                    // 8:5 would be stored as 08:05 and shown that way.
                    view.showTime(new SimpleDateFormat("HH:mm").parse(time));
                    selectedTime = UiUtils.formatDate(new SimpleDateFormat("HH:mm").parse(time), "HH:mm");
                }

                @Override
                public void onCancel() {}
            }).createDialog(selectedDate, "请选择时间");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        timePicker.show();
    }

    public void submit(GetDemandDetailResult demand) {
        // With no time chosen yet, a tap opens the picker instead of sending; once start has run,
        // this branch is not taken.
        if (TextUtils.isEmpty(selectedTime)) {
            showTimePicker();
        } else {
            // A tap while a submission is still running is ignored.
            if (subscription == null || subscription.isUnsubscribed()) {
                SetDemandInfoQuery requestData = new SetDemandInfoQuery(
                        LoginManager.getInstance().getRuyuebusUid(), demand, selectedTime);
                BaseRequest<SetDemandInfoQuery> request = new BaseRequest<>(requestData);
                request.setContext(view.getContext());

                subscription = apiService.setDemandInfo(request)
                        .compose(ApiResultTransformer.responseTransformer())
                        .compose(RxUtils.applySchedulers())
                        .subscribe(new ApiSubscriber() {
                            @Override
                            public void onValue(Object o) {
                                onSuccess((BaseResponse) o);
                            }

                            @Override
                            public boolean isDone() {
                                return false;
                            }

                            public void onSuccess(BaseResponse<Parcelable> response) {
                                // On success the result screen opens and the hosting activity
                                // finishes, so going back does not return to the filled-in form.
                                TicketResultActivity.launch(view.getContext(),
                                        TicketResultActivity.ResultType.DEMAND_VOTE_SUCCESS);
                                view.getActivity().finish();
                            }

                            @Override
                            public void onFinish() {
                                // Unsubscribing at the end lets the next submit pass the in-flight
                                // check.
                                RxUtils.unsubscribe(subscription);
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                view.showError(e);
                            }
                        });
            }
        }
    }

    @Override
    public void start() {
        // The default time is now, so a vote sent without touching the picker carries the current
        // hour and minute; for example, at 07:30 selectedTime becomes 07:30.
        Date date = new Date();
        view.showTime(date);
        selectedTime = UiUtils.formatDate(date, "HH:mm");
    }

    @Override
    public void stop() {
        RxUtils.unsubscribe(subscription);
    }
}
