/*
 * Collects and submits one route correction report. The type code from the arguments selects the
 * subtitle and which extra views show; for code 101, a feedback category list is loaded from the
 * server and a chosen item overwrites the type. An optional photo comes from the camera or album
 * through ImagePicker callbacks and is kept as a Base64 string. On submit, the description is
 * checked for special characters, length and emptiness, then sent with the type, route id, photo
 * and the user's phone number; both request subscriptions are released when they end or when the
 * fragment is destroyed.
 */
package com.alnevex.xxt.ruyue.view.correction;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.adapter.FeedBackAdapter;
import com.alnevex.xxt.ruyue.common.ImagePicker;
import com.alnevex.xxt.ruyue.common.LoadingHelper;
import com.alnevex.xxt.ruyue.common.RxUtils;
import com.alnevex.xxt.ruyue.common.UiUtils;
import com.alnevex.xxt.ruyue.data.api.ApiResultTransformer;
import com.alnevex.xxt.ruyue.data.api.ApiService;
import com.alnevex.xxt.ruyue.data.api.request.AddRouteErrorQuery;
import com.alnevex.xxt.ruyue.data.api.request.BaseRequest;
import com.alnevex.xxt.ruyue.data.api.request.GetFeedBackQuery;
import com.alnevex.xxt.ruyue.data.preference.AppConfigManager;
import com.alnevex.xxt.ruyue.databinding.FragmentSendCorrectionBinding;
import com.alnevex.xxt.ruyue.login.data.prefs.LoginManager;
import com.alnevex.xxt.ruyue.view.BaseFragment;
import com.alnevex.xxt.ruyue.viewmodel.correction.FeedBackModel;
import com.alnevex.xxt.ruyue.widget.ConditionRecyclerView;

import rx.Subscription;

import java.util.ArrayList;

/**
 * @Description 线路纠错界面
 */

public class SendCorrectionFragment extends BaseFragment implements ImagePicker.ImagePickCallback {
    private EditText descriptionEdit;
    private RelativeLayout routeInfoLayout;
    private ConditionRecyclerView feedbackList;
    private TextView routeNameView;
    private Button submitButton;
    private ImageView photoView;

    /**
     * Resolved from the App singleton when the fragment object is constructed, before any
     * lifecycle method runs.
     */
    private ApiService apiService = App.getInstance().getApiProvider().getApiService();
    /**
     * A non-null, still subscribed value means a request is in flight; submitFeedback and
     * loadFeedbackList check this so they do not start a duplicate.
     */
    private Subscription submitSubscription;
    private Subscription feedbackSubscription;

    private LoadingHelper photoLoading;
    private LoadingHelper submitLoading;

    /**
     * Starts as the argument code and, on the 101 screen, is replaced by the id of a selected
     * feedback item; submitFeedback sends whatever value it holds at that moment.
     */
    private int type;
    private String routeId;
    private String routeName;
    /**
     * Holds the Base64 text of the chosen bitmap, an empty string after delete, or null if no
     * photo was ever picked; it is sent as the picture field.
     */
    private String picturePath;

    /**
     * Created lazily on the first photo tap and reused afterwards, together with its inflated
     * view.
     */
    private BottomSheetDialog photoDialog;
    private View photoDialogView;

    private FeedBackAdapter feedbackAdapter;

    public static SendCorrectionFragment newInstance(int type, String routeId, String routeName) {
        SendCorrectionFragment fragment = new SendCorrectionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("route_id", routeId);
        bundle.putString("route_name", routeName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        FragmentSendCorrectionBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_send_correction, container, false);
        submitButton = binding.btnSubmit;
        routeInfoLayout = binding.relaNoMessage;
        feedbackList = binding.recycle;
        routeNameView = binding.tvRouteName;
        descriptionEdit = binding.edAppraise;
        photoView = binding.ivImg;
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments are copied into fields here because the switch below and the later submission
        // read type, routeId and routeName from them.
        type = getArguments().getInt("type");
        routeId = getArguments().getString("route_id");
        routeName = getArguments().getString("route_name");
        // The photo helper is driven by onImageStart and the image callbacks, and the submit
        // helper by submitFeedback.
        photoLoading = new LoadingHelper(photoView);
        submitLoading = new LoadingHelper(submitButton);
        descriptionEdit.setSingleLine(false);
        descriptionEdit.setHorizontallyScrolling(false);
        // Codes other than 101, 102 and 103 match no case, so no subtitle is set and no extra view
        // appears, but the listeners are still bound.
        switch (type) {
            case 102:
                setSubtitle("到站信息不准确", 2);
                break;
            case 103:
                setSubtitle("无法查看到站情况", 2);
                routeInfoLayout.setVisibility(View.VISIBLE);
                routeNameView.setText(routeName);
                break;
            case 101:
                setSubtitle("线路信息错误", 2);
                feedbackList.setVisibility(View.VISIBLE);
                feedbackList.setLayoutManager(new LinearLayoutManager(getContext()));
                // the selected feedback category replaces the submitted type
                feedbackAdapter = new FeedBackAdapter(activity, (view, item, i) -> {
                    type = Integer.valueOf(item.id);
                });
                ((SimpleItemAnimator) feedbackList.getmRecycler().getItemAnimator()).setSupportsChangeAnimations(false);
                feedbackList.setAdapter(feedbackAdapter);

                // Only this case fetches categories, since feedbackAdapter is created only here
                // and the load callback fills it.
                loadFeedbackList();

                break;
        }
        bindListeners();
    }

    private void bindListeners() {
        submitButton.setOnClickListener(view -> {
            // This check runs before the length and empty checks in submitFeedback, so text with
            // such characters is rejected with a toast regardless of its length.
            if (UiUtils.containsSpecialChars(descriptionEdit.getText().toString())) {
                showToast("请不要输入特殊字符");
            } else {
                submitFeedback();
            }
        });

        photoView.setOnClickListener(view -> {
            // The delete option shows only when a photo string is set; for example, after a delete
            // sets picturePath to "", the next tap hides it.
            if (photoDialog != null) {
                if (!TextUtils.isEmpty(picturePath)) {
                    photoDialogView.findViewById(R.id.tv_delete).setVisibility(View.VISIBLE);
                } else {
                    photoDialogView.findViewById(R.id.tv_delete).setVisibility(View.GONE);
                }
                photoDialog.show();
            } else {
                photoDialog = new BottomSheetDialog(getContext());
                photoDialogView = LayoutInflater.from(getContext()).inflate(R.layout.view_camera_album, null, false);
                photoDialogView.findViewById(R.id.tv_delete).setOnClickListener(view1 -> {
                    photoView.setImageResource(R.drawable.photo);
                    // Clearing to an empty string makes the next submission send an empty picture
                    // value and hides delete the next time the dialog opens.
                    picturePath = "";
                    photoDialog.cancel();
                });

                photoDialogView.findViewById(R.id.tv_camera).setOnClickListener(view1 -> {
                    ImagePicker.takePhoto(SendCorrectionFragment.this);
                    photoDialog.cancel();
                });

                photoDialogView.findViewById(R.id.tv_album).setOnClickListener(view1 -> {
                    ImagePicker.pickImage(SendCorrectionFragment.this);
                    photoDialog.cancel();
                });

                photoDialogView.findViewById(R.id.tv_cancel).setOnClickListener(view1 -> photoDialog.cancel());
                photoDialog.setContentView(photoDialogView);
                photoDialog.show();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed to both the camera and the album handler, each with this
        // fragment as callback; the camera handler also gets a file path built from the app's
        // external files directory.
        ImagePicker.handleCameraResult(getContext(), getContext().getExternalFilesDir(null) + "pic/Correction.jpg", requestCode, resultCode, this);
        ImagePicker.onPickResult(getContext(), requestCode, resultCode, data, this);
    }

    @Override
    public void onImageStart(int requestCode) {
        // Shows the grey loading indicator over the photo view until onImageReady or onImageError
        // hides it.
        photoLoading.show(getResources().getColor(R.color.grey_600), 3);
    }

    @Override
    public void onImageReady(int requestCode, Bitmap getBitmap) {
        photoLoading.hideLoading();
        photoView.setImageBitmap(getBitmap);
        // The bitmap is encoded once here, so submitFeedback sends the stored string without
        // encoding it again.
        picturePath = ImagePicker.bitmapToBase64(getBitmap);
    }

    @Override
    public void onImageError(int requestCode, Throwable err) {
        showError(err);
        photoLoading.hideLoading();
    }

    private void submitFeedback() {
        // Checks run in order. Over 150 characters, for example 151, gives the too-long toast;
        // then empty text gives the prompt toast. Only after both pass, and only when no
        // submission is in flight, is the request built.
        if (descriptionEdit.getText().toString().length() > 150) {
            showToast("已超出可输入字数，请简要说明");
        } else if (TextUtils.isEmpty(descriptionEdit.getText().toString())) {
            showToast("请简要说明相关建议");
        } else if (submitSubscription == null || submitSubscription.isUnsubscribed()) {
            submitLoading.show();
            AddRouteErrorQuery query = new AddRouteErrorQuery();
            query.setUuid(LoginManager.getInstance().getUuid());
            // The type is sent as text: 102 becomes "102", or a selected category id on the 101
            // screen.
            query.setTid(String.valueOf(type));
            query.setRouteid(routeId);
            query.setPicture(picturePath);
            query.setContent(descriptionEdit.getText().toString());
            query.setContact(AppConfigManager.getInstance().getUserDetailsResult().getTel());
            BaseRequest<AddRouteErrorQuery> request = new BaseRequest<>(query);
            request.setContext(getContext());
            // The response passes through the API result transformer and the scheduler helper.
            // After success or error, doAfterTerminate releases the subscription so a later tap
            // can submit again, and it hides the loading indicator.
            submitSubscription = apiService
                    .addRouteError(request)
                    .compose(ApiResultTransformer.responseTransformer())
                    .compose(RxUtils.applySchedulers())
                    .doAfterTerminate(() -> {
                        RxUtils.unsubscribe(submitSubscription);
                        submitLoading.hideLoading();
                    })
                    .subscribe(response -> {
                        // Success shows a toast, errors go to showError, and completion calls this
                        // fragment's finish.
                        Toast.makeText(getContext(), "您的建议已反馈到相关人员,我们会及时处理。", Toast.LENGTH_SHORT).show();
                    }, this::showError, this::finish);
        }
    }

    private void loadFeedbackList() {
        if (feedbackSubscription == null || feedbackSubscription.isUnsubscribed()) {
            GetFeedBackQuery feedBackQuery = new GetFeedBackQuery();
            feedBackQuery.setType(3);
            BaseRequest<GetFeedBackQuery> request = new BaseRequest<>(feedBackQuery);
            request.setContext(getContext());
            feedbackSubscription = apiService
                    .getFeedBacks(request)
                    .compose(ApiResultTransformer.responseTransformer())
                    .compose(RxUtils.applySchedulers())
                    .doAfterTerminate(() -> {
                        // Releasing the subscription on termination lets a later call start a new
                        // load.
                        RxUtils.unsubscribe(feedbackSubscription);
                    })
                    .subscribe(response -> {
                        // The raw list is converted to FeedBackModel items and the whole adapter
                        // is refreshed.
                        ArrayList result = response.getData();
                        feedbackAdapter.setItems(FeedBackModel.fromResults(result));
                        feedbackAdapter.notifyDataSetChanged();
                    }, this::showError);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both request subscriptions are released here as well, which covers requests still
        // running when the fragment goes away.
        RxUtils.unsubscribe(submitSubscription);
        RxUtils.unsubscribe(feedbackSubscription);
        photoLoading.destroy();
        submitLoading.destroy();
    }
}
