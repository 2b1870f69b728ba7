/*
 * Sends the user's feedback for a route to the server and closes the screen on success. start()
 * reads the AppRaiseModel from the view arguments and has the view render its options.
 * submitFeedback then checks login, an in-flight request, a non-empty selection, special
 * characters and a 150-character limit, in that order. Only then does it build the request from
 * the selection, the text and the model fields.
 */
package com.alnevex.xxt.ruyue.view.appraise;

import android.widget.Toast;

import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.common.AppLog;
import com.alnevex.xxt.ruyue.common.RxUtils;
import com.alnevex.xxt.ruyue.common.UiUtils;
import com.alnevex.xxt.ruyue.data.api.ApiResultTransformer;
import com.alnevex.xxt.ruyue.data.api.ApiService;
import com.alnevex.xxt.ruyue.data.api.request.BaseRequest;
import com.alnevex.xxt.ruyue.login.data.api.request.AddDriverQuery;
import com.alnevex.xxt.ruyue.login.data.prefs.LoginManager;
import com.alnevex.xxt.ruyue.viewmodel.AppRaiseModel;

import rx.Subscription;

/**
 * Usage：意见反馈
 */
public class AppraisePresenter implements AppraiseContract.Presenter {

    private AppraiseContract.View2 view;
    private ApiService feedbackApiService = App.getInstance().getApiProvider().getApiService();
    private Subscription disposable;
    private AppRaiseModel feedbackModel;

    public AppraisePresenter(AppraiseContract.View2 view) {
        this.view = view;
    }

    @Override
    public void start() {
        // Stored for submitFeedback, which copies the route and extra fields from it, so start
        // must run before any submit.
        feedbackModel = view.getArguments().getParcelable("feedbackdata");
        view.showFeedbackItems(feedbackModel);
    }

    @Override
    public void stop() {

    }

    @Override
    public void submitFeedback() {
        // Not being logged in ends the submit silently, with no message to the user.
        if (!LoginManager.getInstance().isLoggedIn()) return;
        if (disposable == null || disposable.isUnsubscribed()) {
            if ("".equals(view.getSelectedIds())) {
                view.showToast("请至少选择一项建议作为反馈");
                return;
            }
            if (UiUtils.containsSpecialChars(view.getFeedbackText())){
                view.showToast("请不要输入特殊字符");
                return;
            }
            // Length counts Java chars: 150 is allowed, while 151 shows the too-long toast.
            if (view.getFeedbackText().length() > 150) {
                view.showToast("已超出可输入字数，请简要说明");
                return;
            }
            // The fourth argument is always an empty string.
            AddDriverQuery query = new AddDriverQuery(LoginManager.getInstance().getUuid(),
                    view.getSelectedIds(), view.getFeedbackText(), "",
                    feedbackModel.routename, feedbackModel.routeid,
                    feedbackModel.extraA, feedbackModel.extraB, feedbackModel.extraC,
                    feedbackModel.extraD, feedbackModel.extraE);
            BaseRequest<AddDriverQuery> request = new BaseRequest<>(query);
            request.setContext(view.getContext());
            disposable = feedbackApiService.addDriver(request)
                    .compose(ApiResultTransformer.responseTransformer())
                    .compose(RxUtils.applySchedulers())
                    .doAfterTerminate(() -> {
                        // disposable is not reset to null here, so the guard above relies on isUnsubscribed()
                        // to allow another submit.
                        AppLog.error("doOnTerminate");
                        RxUtils.unsubscribe(disposable);
                    })
                    .subscribe(response -> {
                        // On success a toast thanks the user and the view finishes; on error the
                        // view shows the error and stays open for another submit.
                        Toast.makeText(view.getContext(), "感谢您的宝贵建议，小如会牢牢记住的哦。", Toast.LENGTH_SHORT).show();
                        view.finish();
                    }, e -> {
                        //失败
                        view.showError(e);
                    });

        }
    }

}
