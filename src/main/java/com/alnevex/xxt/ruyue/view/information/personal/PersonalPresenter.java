/*
 * Backs the personal-profile screen. start reads the UserDetailsResult from the fragment's
 * arguments, pushes each field to the view as text, loads the avatar with Glide and fills the
 * picker lists from string arrays. The edit methods open dialogs whose selections call
 * updateUserDetails. That method keeps at most one request in flight and queues later calls. On
 * success it copies the sent fields into userDetails, saves them through AppConfigManager,
 * refreshes the view and sets the screen result. stop unsubscribes the in-flight request.
 */
package com.alnevex.xxt.ruyue.view.information.personal;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.common.AppLog;
import com.alnevex.xxt.ruyue.common.RxUtils;
import com.alnevex.xxt.ruyue.data.api.ApiService;
import com.alnevex.xxt.ruyue.data.api.request.BaseRequest;
import com.alnevex.xxt.ruyue.data.preference.AppConfigManager;
import com.alnevex.xxt.ruyue.login.data.api.LoginResultTransformer;
import com.alnevex.xxt.ruyue.login.data.api.request.BaseLoginRequest;
import com.alnevex.xxt.ruyue.login.data.api.request.UserDetailsUpdateQuery;
import com.alnevex.xxt.ruyue.login.data.api.resultData.BaseLoginResult;
import com.alnevex.xxt.ruyue.login.data.api.resultData.UserDetailsResult;
import com.alnevex.xxt.ruyue.widget.MyPicker.PickerDialog;
import com.alnevex.xxt.ruyue.widget.dialog.EditDialog;
import com.alnevex.xxt.ruyue.widget.dialog.InputCallback;

import rx.functions.Action1;
import rx.Subscription;

import java.util.ArrayList;
import java.util.List;

public final class PersonalPresenter implements PersonalContract.PersonalPresenterApi {

    private final PersonalContract.PersonalView view;
    /**
     * Cached copy of the user's details, set in start and updated after each successful request,
     * so start must run before any edit.
     */
    private UserDetailsResult userDetails;

    private Dialog agePicker;
    private Dialog sexPicker;
    private Dialog travelPicker;
    private Dialog workPicker;

    /**
     * Picker rows, filled in start; row position p is sent as value p + 1.
     */
    private List<String> careerList = new ArrayList<>();
    private List<String> sexList = new ArrayList<>();
    private List<String> ageList = new ArrayList<>();
    private List<String> travelList = new ArrayList<>();

    /**
     * Labels from the last pick are stored but never read; the view shows labels from the option
     * arrays in refreshViews instead.
     */
    private String travelMode;
    private String workLabel;
    private String ageLabel;

    private String nickName;
    private String sex;
    private int age;
    private int career;
    private int travel;

    /**
     * The in-flight update; null or unsubscribed means a new request may start.
     */
    private Subscription request;
    /**
     * Updates that arrived while a request was running, replayed one at a time in arrival order.
     */
    private final List<Runnable> pendingUpdates = new ArrayList<>();
    private ApiService apiService = App.getInstance().getApiProvider().getApiService();
    private EditDialog nickNameDialog;

    /**
     * Index 0 is empty, so a stored value of 0 shows blank text. Picker position 0 maps to value
     * 1, and refreshViews shows ageOptions[1]. The valid ranges are 0 to 7 for age, 0 to 9 for
     * career and 0 to 6 for travel; any other stored value throws ArrayIndexOutOfBoundsException.
     */
    private String[] ageOptions = {"", "50后", "60后", "70后", "80后", "90后", "00后", "10后"};
    private String[] careerOptions = {"", "计算机/互联网/通信", "生产/工艺/制造", "商业/服务业/个体经营", "金融/银行/投资/保险", "娱乐/艺术/表演",
            "医疗/护理/制药", "律师/法务", "教育/培训", "学生",};
    private String[] travelOptions = {"", "地铁", "公车+地铁", "自驾车", "步行", "自行车", "公车",};

    public PersonalPresenter(PersonalContract.PersonalView view) {
        this.view = view;
    }


    @Override
    public void start() {
        // Needs arguments built by PersonalFragment.newInstance; if USER_DATA is missing, this
        // yields null and the next line throws.
        userDetails = view.getArguments().getParcelable(PersonalFragment.USER_DATA);
        view.setPhone(userDetails.getTel());

        nickName = userDetails.getNickname();
        view.showNickName(nickName = userDetails.getNickname());
        age = userDetails.getAgegroup();
        view.showAge(ageOptions[age]);

        sex = userDetails.getSex();
        view.showSex(sex);

        career = userDetails.getCareer();
        view.showCareer(careerOptions[career]);

        travel = userDetails.getTripmode();
        view.showTravel(travelOptions[travel]);

        // The avatar loads asynchronously, and the view receives it later through showAvatar.
        loadAvatar(userDetails.getHeadimgurl());

        initOptions();

        // Each start call appends to the lists, and the fragment calls start once per presenter.
        for (String tmp : view.getContext().getResources().getStringArray(R.array.CareerList))
            careerList.add(tmp);

        for (String tmp : view.getContext().getResources().getStringArray(R.array.AgeList))
            ageList.add(tmp);

        for (String tmp : view.getContext().getResources().getStringArray(R.array.SexList))
            sexList.add(tmp);

        for (String tmp : view.getContext().getResources().getStringArray(R.array.TravelList))
            travelList.add(tmp);
    }

    public void loadAvatar(String url) {
        // skipMemoryCache(true) makes Glide bypass its in-memory cache for this load, so a new
        // avatar behind the same URL is decoded again.
        Glide.with(view.getContext()).load(url).asBitmap().skipMemoryCache(true).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                view.showAvatar(resource);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                // A failed load falls back to the bundled default_headshot drawable, so the view
                // always gets a bitmap.
                view.showAvatar(BitmapFactory.decodeResource(view.getContext().getResources(), R.drawable.default_headshot));
            }
        });
    }

    @Override
    public void editPhone() {
    }

    @Override
    public void editNickName() {
        // The nickname dialog is built once and reused, unlike the pickers, which are rebuilt on
        // every call.
        if (nickNameDialog == null) {
            nickNameDialog = new EditDialog.Builder(view.getContext())
                    .setLeftText("取消")
                    .setRightText("确定")
                    .setCallback(new InputCallback() {
                        @Override
                        public void onInput(String input) {
                            super.onInput(input);
                            // Empty input only shows a toast and leaves the dialog open for
                            // another try.
                            if (input.isEmpty()) {
                                view.showToast("请重新输入你的昵称");

                            } else {
                                // Kept locally too; on success the nickname sent is copied into
                                // userDetails.
                                nickName = input;
                                view.showToast("昵称修改中");
                                updateUserDetails(userDetails.getUuid(), null, nickName, null, null, null, null);
                                nickNameDialog.dismiss();
                            }
                        }
                    }).create();
        }
        nickNameDialog.show();
    }

    @Override
    public void editSex() {
        // Sex is stored and sent as the picked row's text, not as an index.
        sexPicker = new PickerDialog.Builder(view.getContext())
                .setItems(sexList)
                .setColumns(1)
                .setCancelText("取消")
                .setTitle("性别")
                .setPickerListener(new PickerDialog.OnPickerListener() {
                    @Override
                    public void onPicked(String context, int position) {
                        sex = context;
                        updateUserDetails(userDetails.getUuid(), null, null, sex, null, null, null);
                    }

                    @Override
                    public void onCancel() {

                    }
                }).build();
        sexPicker.show();
    }

    @Override
    public void editAge() {
        agePicker = new PickerDialog.Builder(view.getContext())
                .setItems(ageList)
                .setColumns(1)
                .setCancelText("取消")
                .setTitle("年龄")
                .setPickerListener(new PickerDialog.OnPickerListener() {
                    @Override
                    public void onPicked(String context, int position) {
                        // Position is 0-based while stored values start at 1, so picking the
                        // second row (position 1) sends age 2.
                        age = position + 1;
                        ageLabel = context;
                        updateUserDetails(userDetails.getUuid(), null, null, null, age, null, null);
                    }

                    @Override
                    public void onCancel() {

                    }
                }).build();
        agePicker.show();
    }

    @Override
    public void editWork() {
        workPicker = new PickerDialog.Builder(view.getContext())
                .setItems(careerList)
                .setColumns(1)
                .setCancelText("取消")
                .setTitle("职业")
                .setPickerListener(new PickerDialog.OnPickerListener() {
                    @Override
                    public void onPicked(String context, int position) {
                        // Same mapping: picking position 0 sends career 1, shown as
                        // careerOptions[1].
                        career = position + 1;
                        workLabel = context;
                        updateUserDetails(userDetails.getUuid(), null, null, null, null, career, null);
                    }

                    @Override
                    public void onCancel() {

                    }
                }).build();
        workPicker.show();
    }

    @Override
    public void editTravel() {
        travelPicker = new PickerDialog.Builder(view.getContext())
                .setItems(travelList)
                .setColumns(1)
                .setCancelText("取消")
                .setTitle("出行方式")
                .setPickerListener(new PickerDialog.OnPickerListener() {
                    @Override
                    public void onPicked(String context, int position) {
                        travelMode = context;
                        // Position 2 sends travel 3, which refreshViews displays as
                        // travelOptions[3].
                        travel = position + 1;
                        updateUserDetails(userDetails.getUuid(), null, null, null, null, null, travel);
                    }

                    @Override
                    public void onCancel() {

                    }
                }).build();
        travelPicker.show();
    }

    @Override
    public void updateUserDetails(String uuid, String base64, String nickname, String sex, Integer age, Integer career, Integer travelMode) {
        // A new request starts only when none is held or the held one reports isUnsubscribed(). Otherwise the
        // call is queued and sent once the held one terminates. The value picked in the dialog stays in
        // the local field either way.
        if (request == null || request.isUnsubscribed()) {
            // Every argument is wrapped in the request, nulls included.
            UserDetailsUpdateQuery reqData = new UserDetailsUpdateQuery(uuid, base64, nickname, sex, age, career, travelMode);
            BaseRequest<UserDetailsUpdateQuery> reqBaseData = new BaseRequest<>(reqData);
            reqBaseData.setContext(view.getContext());
            // Example: picking sex and then age quickly sends the sex update and queues the age
            // one. When the sex request terminates, doAfterTerminate clears request and runs the
            // age update.
            request = apiService.updateUser((BaseLoginRequest) reqBaseData)
                    .compose(LoginResultTransformer.resultTransformer())
                    .compose(RxUtils.applySchedulers())
                    .doAfterTerminate(() -> {
                        // Clears request so the next update passes the guard above, then sends the
                        // oldest queued update, if any.
                        cancelRequest();
                        if (!pendingUpdates.isEmpty())
                            pendingUpdates.remove(0).run();
                    })
                    .subscribe(new Action1<BaseLoginResult<Parcelable>>() {
                        @Override
                        public void call(BaseLoginResult<Parcelable> baseLoginResult) {
                            onSuccess(baseLoginResult);
                        }

                        // The lambda captured the arguments of this call, so nickname, sex and the
                        // rest are this request's values, not the presenter's fields.
                        public void onSuccess(BaseLoginResult<Parcelable> baseLoginResult) {
                            // Only the fields sent in this update are copied into userDetails.
                            if (nickname != null) userDetails.setNickname(nickname);
                            if (sex != null) userDetails.setSex(sex);
                            if (age != null) userDetails.setAgegroup(age);
                            if (career != null) userDetails.setCareer(career);
                            if (travelMode != null) userDetails.setTripmode(travelMode);
                            //更新设置后需要修改用户信息
                            AppConfigManager.getInstance().edit().putUserDetailsResult(userDetails).apply();
                            refreshViews();
                            // A sex, age, career or travel change gives false; a nickname or
                            // avatar change gives true.
                            if (base64 == null && nickname == null)
                                view.setNeedReload(false);
                            else
                                view.setNeedReload(true);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            onError(throwable);
                        }

                        public void onError(Throwable e) {
                            AppLog.logThrowable(e);
                            view.showUpdateError(e);
                        }
                    });
        } else {
            // The queued call repeats this method with the same arguments, so it passes the guard
            // only once request has been cleared.
            pendingUpdates.add(() -> updateUserDetails(uuid, base64, nickname, sex, age, career, travelMode));
        }
    }

    /**
     * Clearing request is what lets the guard in updateUserDetails accept the next call.
     */
    private void cancelRequest() {
        RxUtils.unsubscribe(request);
        request = null;
    }

    @Override
    public void stop() {
        // Stopping unsubscribes any in-flight request; whether doAfterTerminate then runs depends
        // on RxJava's unsubscribe semantics.
        cancelRequest();
    }


    private void initOptions() {
    }

    /**
     * Redraws from userDetails after each successful update, using the same index-to-label arrays
     * as start.
     */
    public void refreshViews() {
        view.showNickName(userDetails.getNickname());
        view.showSex(userDetails.getSex());
        view.showAge(ageOptions[userDetails.getAgegroup()]);
        view.showCareer(careerOptions[userDetails.getCareer()]);
        view.showTravel(travelOptions[userDetails.getTripmode()]);
    }
}
