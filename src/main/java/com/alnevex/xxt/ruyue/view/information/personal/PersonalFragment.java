/*
 * Shows and edits the user's profile. onCreateView binds the rows and text views.
 * onActivityCreated creates the presenter, wires every row to one click listener and starts the
 * presenter, which fills the texts. The avatar row opens a camera/album sheet; results pass
 * through ImagePicker's crop flow back to the onImage callbacks, which upload the image. Other
 * rows call the presenter's edit methods.
 */
package com.alnevex.xxt.ruyue.view.information.personal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.common.ImagePicker;
import com.alnevex.xxt.ruyue.common.LoadingHelper;
import com.alnevex.xxt.ruyue.databinding.FragmentPersonalBinding;
import com.alnevex.xxt.ruyue.login.data.api.resultData.UserDetailsResult;
import com.alnevex.xxt.ruyue.login.data.prefs.LoginManager;
import com.alnevex.xxt.ruyue.view.BaseFragment;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalFragment extends BaseFragment implements ImagePicker.ImagePickCallback, PersonalContract.PersonalView {

    /**
     * Key for the user details under both the Intent extra in PersonalActivity and this fragment's
     * arguments.
     */
    public static final String USER_DATA = "user_data";

    private RelativeLayout phoneLayout;
    private RelativeLayout headLayout;
    private RelativeLayout nickNameLayout;
    private RelativeLayout sexLayout;
    private RelativeLayout ageLayout;
    private RelativeLayout workLayout;
    private RelativeLayout travelLayout;

    private TextView phoneText;
    private TextView nickNameText;
    private TextView sexText;
    private TextView ageText;
    private TextView careerText;
    private TextView travelText;

    private CircleImageView avatarView;
    /**
     * Built on the first avatar tap and reused afterwards.
     */
    private BottomSheetDialog avatarDialog;

    /**
     * Created after presenter.start, and only used by the image callbacks, which arrive from later
     * activity results.
     */
    private LoadingHelper loadingView;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentPersonalBinding binding = (FragmentPersonalBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_personal, container, false);
        phoneLayout = binding.layoutPhone;
        headLayout = binding.layoutHead;
        nickNameLayout = binding.layoutNickName;
        sexLayout = binding.layoutSex;
        ageLayout = binding.layoutAge;
        workLayout = binding.layoutWork;
        travelLayout = binding.layoutTravel;

        phoneText = binding.tvPhone;
        avatarView = binding.imgAvatar;
        nickNameText = binding.tvNickName;
        sexText = binding.tvSex;
        ageText = binding.tvAge;
        careerText = binding.tvWork;
        travelText = binding.tvTravel;

        return binding.getRoot();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The subtitle is set by the fragment here, not by its activity.
        setSubtitle("个人资料", 2);

        // The presenter has to exist before the listeners can fire and before start, which calls
        // back into the view setters.
        presenter = new PersonalPresenter(this);

        phoneLayout.setOnClickListener(clickListener);
        headLayout.setOnClickListener(clickListener);
        nickNameLayout.setOnClickListener(clickListener);
        sexLayout.setOnClickListener(clickListener);
        ageLayout.setOnClickListener(clickListener);
        workLayout.setOnClickListener(clickListener);
        travelLayout.setOnClickListener(clickListener);

        presenter.start();
        loadingView = new LoadingHelper(avatarView);
    }

    /**
     * A single listener serves all seven rows by switching on the clicked view's id; ids without a
     * case do nothing.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.layout_phone:
                    presenter.editPhone();
                    break;
                case R.id.layout_head:
                    showAvatarPicker();
                    break;
                case R.id.layout_nick_name:
                    presenter.editNickName();
                    break;
                case R.id.layout_sex:
                    presenter.editSex();
                    break;
                case R.id.layout_age:
                    presenter.editAge();
                    break;
                case R.id.layout_work:
                    presenter.editWork();
                    break;
                case R.id.layout_travel:
                    presenter.editTravel();
                    break;
            }
        }
    };

    /**
     * On the first call this builds the sheet with camera, album and cancel actions; later calls
     * only show it again.
     */
    private void showAvatarPicker() {

        if (avatarDialog != null) {
            avatarDialog.show();
        } else {
            avatarDialog = new BottomSheetDialog(getContext());
            View root = LayoutInflater.from(getContext()).inflate(R.layout.view_camera_album, null, false);
            // Each action starts its picker, then cancels the sheet so it is closed when the
            // result returns.
            root.findViewById(R.id.tv_camera).setOnClickListener(v -> {
                ImagePicker.takePhoto(this);
                avatarDialog.cancel();
            });

            root.findViewById(R.id.tv_album).setOnClickListener(v -> {
                ImagePicker.pickImage(this);
                avatarDialog.cancel();
            });
            root.findViewById(R.id.tv_cancel).setOnClickListener(v -> avatarDialog.cancel());
            avatarDialog.setContentView(root);
            avatarDialog.show();
        }
    }

    @Override
    public void onDestroy() {
        presenter.stop();
        super.onDestroy();
    }

    @Override
    public void setPhone(String phone) {
        phoneText.setText(phone);
    }

    @Override
    public void showAvatar(Bitmap bitmap) {
        avatarView.setImageBitmap(bitmap);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result goes to both ImagePicker steps: startCrop and then
        // handleCropResult with the target file.
        ImagePicker.startCrop(PersonalFragment.this, requestCode, resultCode, data);
        // getExternalFilesDir can return null when external storage is unavailable, and
        // concatenation then turns it into the text "null".
        String file = this.getContext().getExternalFilesDir(null) + "pic/head.jpg";
        ImagePicker.handleCropResult(this.getContext(), file, requestCode, resultCode, data, this);
    }

    @Override
    public void showNickName(String nickName) {
        nickNameText.setText(nickName);
    }

    @Override
    public void showSex(String sex) {
        sexText.setText(sex);
    }

    @Override
    public void showAge(String age) {
        ageText.setText(age);
    }

    @Override
    public void showCareer(String career) {
        careerText.setText(career);
    }

    @Override
    public void showTravel(String travel) {
        travelText.setText(travel);
    }

    @Override
    public void setNeedReload(boolean b) {
        // activity.setResult overwrites any earlier result, so only the last successful update
        // decides what the caller sees. For example, an avatar upload (true) followed by a sex
        // change (false) returns false.
        Intent intent = new Intent();
        intent.putExtra("NeedReload", b);
        activity.setResult(32, intent);
    }

    @Override
    public void showUpdateError(Throwable throwable) {
        showError(throwable);
    }

    /**
     * The details go into the arguments bundle, where PersonalPresenter.start reads them.
     */
    public static PersonalFragment newInstance(UserDetailsResult userDetails) {
        PersonalFragment fragment = new PersonalFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(USER_DATA, userDetails);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The loading overlay sits on the avatar view until onImageReady or onImageError hides it.
     */
    @Override
    public void onImageStart(int requestCode) {
        loadingView.show(getResources().getColor(R.color.grey_600), 3);
    }

    @Override
    public void onImageReady(int requestCode, Bitmap bitmap) {
        loadingView.hideLoading();
        avatarView.setImageBitmap(bitmap);
        // Only uuid and the base64 image are sent, so on success no profile field is copied, yet
        // setNeedReload(true) runs because base64 is non-null.
        presenter.updateUserDetails(LoginManager.getInstance().getUuid(), ImagePicker.bitmapToBase64(bitmap), null, null, null, null, null);
    }

    @Override
    public void onImageError(int requestCode, Throwable e) {
        // The loading overlay is hidden on failure as well, so it never stays up.
        showError(e);
        loadingView.hideLoading();
    }

    private PersonalContract.PersonalPresenterApi presenter;
}
