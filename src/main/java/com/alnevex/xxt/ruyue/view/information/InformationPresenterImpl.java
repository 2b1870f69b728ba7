/*
 * Drives the personal-information screen, which shows the user's name and avatar and three account
 * numbers, and routes taps on its menu entries. Profile display reads the cached details in
 * AppConfigManager. A forced reload instead fetches fresh details from the server, stores them
 * back in that cache and then loads the avatar through Glide. Account numbers come from a separate
 * request that runs on every start, resume and reload. Four Subscription fields prevent duplicate
 * requests: each request starts only when its field is null or already unsubscribed. Features that
 * need an account send logged-out users to LoginActivity with request code 22.
 */
package com.alnevex.xxt.ruyue.view.information;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.common.AppLog;
import com.alnevex.xxt.ruyue.common.RxUtils;
import com.alnevex.xxt.ruyue.data.preference.AppConfigManager;
import com.alnevex.xxt.ruyue.data.api.ApiResultTransformer;
import com.alnevex.xxt.ruyue.data.api.ApiService;
import com.alnevex.xxt.ruyue.data.api.ApiSubscriber;
import com.alnevex.xxt.ruyue.data.api.BusApi;
import com.alnevex.xxt.ruyue.data.api.bus.model.AppConfigModel;
import com.alnevex.xxt.ruyue.data.api.bus.model.UserAccountModel;
import com.alnevex.xxt.ruyue.data.api.request.BaseRequest;
import com.alnevex.xxt.ruyue.data.api.request.GetTicketQuery;
import com.alnevex.xxt.ruyue.data.api.resultData.BaseListResponse;
import com.alnevex.xxt.ruyue.data.api.resultData.GetTicketResult;
import com.alnevex.xxt.ruyue.login.data.prefs.LoginManager;
import com.alnevex.xxt.ruyue.login.data.api.request.UserAccountQuery;
import com.alnevex.xxt.ruyue.login.data.api.resultData.BaseLoginResult;
import com.alnevex.xxt.ruyue.login.data.api.resultData.UserDetailsResult;
import com.alnevex.xxt.ruyue.login.view.LoginActivity;
import com.alnevex.xxt.ruyue.login.AuthApi;
import com.alnevex.xxt.ruyue.view.Html5Activity;
import com.alnevex.xxt.ruyue.view.greentravel.GreenTravelActivity;
import com.alnevex.xxt.ruyue.view.information.mycard.MyCardActivity;
import com.alnevex.xxt.ruyue.view.information.personal.PersonalActivity;
import com.alnevex.xxt.ruyue.view.information.setting.SettingActivity;
import com.alnevex.xxt.ruyue.view.information.travel_score.TravelScoreActivity;
import com.alnevex.xxt.ruyue.view.yct.YCTActivity;
import com.alnevex.xxt.ruyue.viewmodel.mycard.CouponCardModel;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the personal-information page: loads the user's profile and avatar, account stats
 * (travel score, coupons, distance), and routes menu taps, sending logged-out users to login with
 * request code 22.
 */
public final class InformationPresenterImpl implements InformationContract.InformationPresenter {
    /**
     * Supplies the Context, the Fragment used for startForResult calls, and every display method;
     * it is used from async callbacks as well as from direct calls.
     */
    private InformationContract.InformationView view;
    /**
     * Cached values from the last account response. travelScore is also passed on to
     * TravelScoreActivity, so it stays 0 until a response arrives.
     */
    private int travelScore;
    private int coupons;
    private double distance;

    /**
     * Carries both the account request and the ticket request.
     */
    private ApiService apiService = App.getInstance().getApiProvider().getApiService();
    private BusApi apiProvider = App.getInstance().getApiProvider().getBusApi();
    /**
     * Each field guards one request type. A new request starts only while its field is null or
     * unsubscribed, so a second tap or reload during a call starts nothing.
     */
    private Subscription accountSubscription, userDataSubscription, ticketSubscription, cardSubscription;

    /**
     * Kept so that a failed load, or a switch to the logged-out state, can cancel the last avatar
     * request.
     */
    private SimpleTarget<Bitmap> avatarTarget;

    public InformationPresenterImpl(InformationContract.InformationView view) {
        this.view = view;
    }

    @Override
    public void start() {
        // Passing false never reaches the server for profile data: it shows cached details and
        // only refreshes the account numbers.
        reloadIfNeeded(false);
    }

    @Override
    public void stop() {
        // Cancels every tracked request. userDataSubscription is also set to null so that the
        // check in reloadIfNeeded passes on the next call.
        RxUtils.unsubscribe(accountSubscription);
        RxUtils.unsubscribe(userDataSubscription);
        RxUtils.unsubscribe(ticketSubscription);
        RxUtils.unsubscribe(cardSubscription);
        userDataSubscription = null;
    }

    @Override
    public void onHeadClick() {
        // Cached details act as the login test here. With none the user goes to login; otherwise
        // the details are handed to the personal page. Both use request code 22.
        UserDetailsResult userModel = AppConfigManager.getInstance().getUserDetailsResult();
        if (userModel == null) {
            LoginActivity.startForResult(view.asFragment(), 22);
            return;
        }
        PersonalActivity.start(view.asFragment(), userModel, 22);
    }

    @Override
    public void onNoticClick() {
        List<AppConfigModel> configList = AppConfigManager.getInstance().getAppConfigs();
        if (configList == null || configList.size() == 0) {
            return;
        }
        // The loop does not break, so every entry named h5.info opens a page. An empty or missing
        // config list does nothing.
        for (AppConfigModel appConfigModel : configList) {
            if ("h5.info".equals(appConfigModel.getName())) {
                Html5Activity.start(view.getContext(), appConfigModel.getUrl(), "公告栏");
            }
        }
    }

    @Override
    public void onCommentClick() {
        List<AppConfigModel> configList = AppConfigManager.getInstance().getAppConfigs();
        if (configList == null || configList.size() == 0) {
            return;
        }
        for (AppConfigModel appConfigModel : configList) {
            if ("h5.feedback".equals(appConfigModel.getName())) {
                // Login is checked only after a feedback entry is found. Without such an entry a
                // logged-out tap also does nothing.
                if (LoginManager.getInstance().isLoggedIn()) {
                    Html5Activity.start(view.getContext(), appConfigModel.getUrl(), "意见反馈");
                } else {
                    LoginActivity.startForResult(view.asFragment(), 22);
                }
            }
        }
    }

    @Override
    public void onSettingClick() {
        SettingActivity.startForResult(view.asFragment(), 22);
    }

    @Override
    public void resume() {
        // Resume refreshes only the account numbers, not the name or avatar.
        loadAccountStats();
    }

    private void loadAvatar(String userName, String url) {
        // skipMemoryCache makes every call fetch from disk or network instead of reusing a decoded
        // bitmap. The forced reload path clears Glide's caches before fetching new details.
        avatarTarget = Glide.with(view.getContext())
                .load(url)
                .asBitmap()
                .skipMemoryCache(true)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        AppLog.debug("图片内存:" + resource);
                        view.showUserInfo(userName, resource);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        // On failure the default headshot is shown under the same name, and the
                        // stored target is cleared to release the request.
                        view.showUserInfo(userName, BitmapFactory.decodeResource(view.getContext().getResources(), R.drawable.default_headshot));
                        Glide.clear(avatarTarget);
                    }
                });
    }

    @Override
    public void reloadIfNeeded(boolean isForceLoadServer) {
        AppLog.debugTagged("Information", "getUserData");
        // Account numbers refresh on every call, whichever profile branch runs below, and even
        // when the profile guard skips the rest.
        loadAccountStats();

        // Read before any network call and captured by the callbacks. The error and empty-result
        // paths therefore fall back to details cached before this reload, not to the fresh ones.
        final UserDetailsResult userDetails = AppConfigManager.getInstance().getUserDetailsResult();
        // While an earlier details fetch is still active, the whole profile section is skipped,
        // including the cached-only branch.
        if (userDataSubscription == null || userDataSubscription.isUnsubscribed()) {
            // The server is contacted only when the user is logged in and the caller forces it.
            // Every other case uses the cached details.
            if (LoginManager.getInstance().isLoggedIn() && isForceLoadServer) {
                // Clears the image disk cache, then the image memory cache
                Observable.create((Observable.OnSubscribe<Object>) emitter -> {
                    AppLog.debug("清理图片本地缓存");
                    Glide.get(view.getContext()).clearDiskCache();

                    emitter.onNext(true);
                    emitter.onCompleted();
                })
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(ret -> {
                            AppLog.debug("清理图片内存缓存");
                            Glide.get(view.getContext()).clearMemory();
                            return true;
                        })
                        .subscribeOn(Schedulers.io())
                        .subscribe(done -> {
                        }, Throwable::printStackTrace);

                userDataSubscription = new AuthApi(view.getContext())
                        .fetchUserDetails(LoginManager.getInstance().getUuid())
                        .subscribe(new Action1<BaseLoginResult>() {
                            @Override
                            public void call(BaseLoginResult result){
                                // A null payload is treated like a failure: the name comes from
                                // the earlier cached details, or the login prompt is shown if
                                // there are none.
                                if (result.getRetData() == null) {
                                    // Name rule used throughout: the nickname, unless it equals
                                    // the empty string, in which case uname is used. For example,
                                    // nickname "" with uname "abc" shows "abc".
                                    view.showUserInfo(userDetails == null ? "请用户登录" : ("".equals(userDetails.getNickname()) ? userDetails.getUname() : userDetails.getNickname()), BitmapFactory.decodeResource(view.getContext().getResources(), R.drawable.default_headshot));
                                } else {
                                    UserDetailsResult user = (UserDetailsResult) result.getRetData();
                                    // Stores the fresh details so that later non-forced loads and
                                    // onHeadClick see them.
                                    AppConfigManager.getInstance().edit().putUserDetailsResult(user).apply();
                                    if (user.getHeadimgurl() == null || "".equals(user.getHeadimgurl())) {
                                        view.showUserInfo("".equals(user.getNickname()) ? user.getUname() : user.getNickname(), BitmapFactory.decodeResource(view.getContext().getResources(), R.drawable.default_headshot));
                                    } else {
                                        // Uses the same nickname-or-uname rule, read again from
                                        // the result. The avatar and name appear together once
                                        // Glide delivers the bitmap.
                                        loadAvatar("".equals(((UserDetailsResult) result.getRetData()).getNickname()) ? ((UserDetailsResult) result.getRetData()).getUname() : ((UserDetailsResult) result.getRetData()).getNickname(), user.getHeadimgurl());
                                    }
                                }
                            }
                        }, new Action1<Throwable>(){
                            @Override
                            public void call(Throwable throwable){
                                // On any error the display falls back exactly as for a null
                                // payload.
                                view.showUserInfo(userDetails == null ? "请用户登录" : ("".equals(userDetails.getNickname()) ? userDetails.getUname() : userDetails.getNickname()), BitmapFactory.decodeResource(view.getContext().getResources(), R.drawable.default_headshot));
                            }

                        });
            } else {
                // Cached path: an avatar load needs details with a URL that is non-null and
                // non-empty.
                if (userDetails != null && userDetails.getHeadimgurl() != null && ! "".equals(userDetails.getHeadimgurl())) {
                    loadAvatar("".equals(userDetails.getNickname())?userDetails.getUname():userDetails.getNickname(), userDetails.getHeadimgurl());
                } else {
                    if (userDetails != null) {
                        view.showUserInfo("".equals(userDetails.getNickname())?userDetails.getUname():userDetails.getNickname(), BitmapFactory.decodeResource(view.getContext().getResources(), R.drawable.default_headshot));
                    } else {
                        // With no details, any earlier avatar request is cancelled so that its
                        // late callback cannot replace the login prompt shown next.
                        if (avatarTarget != null) {
                            Glide.clear(avatarTarget);
                        }
                        view.showUserInfo("请用户登录", BitmapFactory.decodeResource(view.getContext().getResources(), R.drawable.default_headshot));
                    }
                }
            }
        }
    }

    private void loadAccountStats() {
        if (LoginManager.getInstance().isLoggedIn()) {
            // showWaves is called even when a request is already running. That running request's
            // doAfterTerminate calls hideWaves.
            view.showWaves();
            if (accountSubscription == null || accountSubscription.isUnsubscribed()) {
                UserAccountQuery accountRequest = new UserAccountQuery(LoginManager.getInstance().getUuid());
                BaseRequest<UserAccountQuery> request = new BaseRequest<>(accountRequest);
                request.setContext(view.getContext());
                // Unwraps the API result, applies the shared schedulers, then stores the numbers.
                accountSubscription = apiService.getUserAccount(request)
                        .compose(ApiResultTransformer.responseTransformer())
                        .compose(RxUtils.applySchedulers())
                        .doAfterTerminate(() -> {
                            view.hideWaves();
                            // Runs after either success or error, so the guard above lets the next
                            // call start a fresh request.
                            RxUtils.unsubscribe(accountSubscription);
                        })
                        .subscribe(response -> {
                            // Mapping as coded: dot goes to travelScore, ticket to coupons,
                            // mileage to distance. setScore receives coupons, and both count
                            // setters receive travelScore.
                            travelScore = ((UserAccountModel) response.getData()).getDot();
                            coupons = ((UserAccountModel) response.getData()).getTicket();
                            distance = ((UserAccountModel) response.getData()).getMileage();
                            view.setScore(String.valueOf(coupons));
                            view.setCount(String.valueOf(travelScore));
                            view.setCountValue(String.valueOf(travelScore));
                            view.setDistance(distance);
                        }, Throwable::printStackTrace);
            }
        } else {
            // Logged-out users see zeros. The cached fields are not reset, so travelScore keeps
            // its last value.
            view.setScore(String.valueOf(0));
            view.setCount(String.valueOf(0));
            view.setCountValue(String.valueOf(0));
            view.setDistance(0.0);
        }
    }

    @Override
    public void onTravelScoreClick() {
        if (LoginManager.getInstance().isLoggedIn()) {
            // Passes the score from the most recent account response, or 0 if none has arrived.
            TravelScoreActivity.launch(view.getContext(), travelScore);
        } else {
            LoginActivity.startForResult(view.asFragment(), 22);
        }
    }

    @Override
    public void onGreenTravelClick() {
        if (!LoginManager.getInstance().isLoggedIn()) {
            LoginActivity.startForResult(view.asFragment(), 22);
            return;
        }
        GreenTravelActivity.start(view.getContext());
    }

    @Override
    public void onYctClick(){
        if (LoginManager.getInstance().isLoggedIn()) {
            // This screen uses request code 1, unlike the 22 used by the other entries.
            YCTActivity.start(view.asFragment(), 1);
        } else {
            LoginActivity.startForResult(view.asFragment(), 22);
        }
    }

    @Override
    public void onMyCardClick() {
        if (!LoginManager.getInstance().isLoggedIn()) {
            LoginActivity.startForResult(view.asFragment(), 22);
        } else {
            // The coupon flag is stored as true before the request and stays true even if the
            // request fails.
            AppConfigManager.getInstance().edit().putCoupon(true).apply();
            if (ticketSubscription == null || ticketSubscription.isUnsubscribed()) {
                GetTicketQuery query = new GetTicketQuery(LoginManager.getInstance().getUuid(), 1);
                BaseRequest<GetTicketQuery> request = new BaseRequest<>(query);
                request.setContext(view.getContext());
                // A tap while a ticket request is active does nothing. The subscription is
                // released both after termination and in onCompleted.
                ticketSubscription = apiService.getTickets(request)
                        .compose(ApiResultTransformer.responseTransformer())
                        .compose(RxUtils.applySchedulers())
                        .doAfterTerminate(() -> RxUtils.unsubscribe(ticketSubscription))
                        .subscribe(new ApiSubscriber<BaseListResponse<GetTicketResult>>() {
                            @Override
                            public boolean isDone() {
                                return true;
                            }

                            @Override
                            public void onValue(BaseListResponse<GetTicketResult> response) {
                                // The raw ArrayList cast succeeds only when fromTicketResults
                                // returns an ArrayList. Any other List type throws
                                // ClassCastException here.
                                MyCardActivity.startWithCoupons(view.getContext(), (ArrayList) CouponCardModel.fromTicketResults(response.getData()));
                            }

                            @Override
                            public void onFailure(Throwable throwable) {
                                // Failures are shown by the view, and MyCardActivity is not
                                // opened.
                                view.showError(throwable);
                            }

                            @Override
                            public void onCompleted() {
                                RxUtils.unsubscribe(ticketSubscription);
                            }
                        });
            }
        }
    }
}
