/*
 * Shows the personal center: the user's head image and name, the travel score, the green-travel
 * distance and a card entry, each forwarding clicks to an InformationPresenterImpl. The fragment
 * is the passive view of the contract. onCreateView inflates the collapsing layout and wires the
 * toolbar, onActivityCreated creates the presenter, sets the listeners and starts it, and the
 * presenter pushes data back through the view setters. onResume resumes the presenter and, inside
 * a fixed time window when no coupon is flagged, overlays a tag image near the card entry;
 * onActivityResult relays reload requests.
 */
package com.alnevex.xxt.ruyue.view.information;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.common.LoadingHelper;
import com.alnevex.xxt.ruyue.common.UiUtils;
import com.alnevex.xxt.ruyue.data.preference.AppConfigManager;
import com.alnevex.xxt.ruyue.databinding.InformationCollapBinding;
import com.alnevex.xxt.ruyue.databinding.ToolbarMenuBinding;
import com.alnevex.xxt.ruyue.view.BaseFragment;
import com.alnevex.xxt.ruyue.view.bar.MainToolbarController;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class InformationFragment extends BaseFragment implements InformationContract.InformationView {

    /**
     * Created in onActivityCreated; onDestroy and the click and menu handlers dereference it, so
     * they assume that step has already run.
     */
    private InformationContract.InformationPresenter presenter;
    /**
     * Wave loaders over the three value text views: showWaves starts all three, hideWaves stops
     * them and onDestroy releases them.
     */
    private LoadingHelper travelScoreLoading;
    private LoadingHelper greenTravelLoading;
    private LoadingHelper myCardLoading;
    /**
     * Null until the delayed callback in onResume creates it. Removing it from barLayout does not
     * reset the field, so once removed it is never added again while this fragment lives.
     */
    private ImageView tagView;

    private InformationCollapBinding binding;

    public InformationFragment() {

    }

    public static InformationFragment newInstance() {
        return new InformationFragment();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_information_collap, container, false);

        travelScoreLoading = new LoadingHelper(binding.myTravelScoreText);
        greenTravelLoading = new LoadingHelper(binding.greenTravelText);
        myCardLoading = new LoadingHelper(binding.myCardText);

        // The toolbar controller is handed to the host activity through setToolbarHelper, and the
        // status bar is tinted green at the same point.
        MainToolbarController toolbarHelper = new MainToolbarController(activity, binding.toolbar, binding.toolbarTitle, binding.toolbarLayout);
        activity.setToolbarHelper(toolbarHelper);
        com.ykrank.library.StatusBarUtils.setColor(activity, ContextCompat.getColor(getContext(), R.color.color_green), 60);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setSubtitle("个人中心", 1);
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        ViewGroup.LayoutParams titleParams = binding.titleImage.getLayoutParams();

        // The header image height is 30% of the display height, e.g. 1920 px gives 576 px; the int
        // cast truncates any fraction.
        titleParams.height = (int) (dm.heightPixels * 0.3);
        binding.titleImage.setLayoutParams(titleParams);

        setToolbarColor(getResources().getColor(R.color.color_green));
        setToolbarOffset(2, 1);


        // The presenter is built with this fragment as its view, and start runs only after all
        // seven listeners are attached.
        presenter = new InformationPresenterImpl(this);
        binding.headImage.setOnClickListener(clickListener);
        binding.noticeLayout.setOnClickListener(clickListener);
        binding.commentLayout.setOnClickListener(clickListener);
        binding.yctLayout.setOnClickListener(clickListener);
        binding.greenTravelLayout.setOnClickListener(clickListener);
        binding.travelScoreLayout.setOnClickListener(clickListener);
        binding.myCardLayout.setOnClickListener(clickListener);

        presenter.start();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the host never calls onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.setting_menu, menu);

        MenuItem menuItem = menu.findItem(R.id.menu_setting);

        // The setting item uses a custom action view bound from toolbar_menu. Clicks land on that
        // view's listener, which calls presenter.onSettingClick, rather than going through
        // onOptionsItemSelected.
        ToolbarMenuBinding menuBinding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.toolbar_menu, null, false);
        menuBinding.getRoot().setOnClickListener(v -> {
            presenter.onSettingClick();
        });

        TextView menuTitle = menuBinding.actionView;
        menuTitle.setText(activity.getResources().getString(R.string.setting));
        menuTitle.setTextColor(getResources().getColor(R.color.background_white));

        MenuItemCompat.setActionView(menuItem, menuBinding.getRoot());

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDestroy() {
        // The presenter is stopped before the loaders are destroyed and before super.onDestroy
        // runs.
        presenter.stop();
        greenTravelLoading.destroy();
        travelScoreLoading.destroy();
        myCardLoading.destroy();
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.resume();

        // Compares whole epoch seconds against the two constants with both bounds exclusive. The
        // tag branch runs only inside that range and only when AppConfigManager reports no coupon.
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis/1000>1516377600
                &&currentTimeMillis/1000<1525103999
                && !AppConfigManager.getInstance().isCoupon()) {
            // The null check keeps repeated resumes from stacking tag images. The one-second delay
            // runs on the computation scheduler and hands off to the main thread before any view
            // is touched.
            if (tagView == null) {
                // the tag is placed relative to the card entry once its position is known
                Observable.just(null)
                        .delay(1, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((data) -> {
                            Rect myCardRect = new Rect();
                            binding.myCardLayout.getGlobalVisibleRect(myCardRect);
                            tagView = new ImageView(getContext());
                            RelativeLayout.LayoutParams tagParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT
                                    , RelativeLayout.LayoutParams.WRAP_CONTENT);
                            // Turns the card's on-screen rect into barLayout margins: 6dp right of
                            // its left edge, and its top minus the status bar height minus 18dp.
                            // For example, a top of 800 px, a 72 px status bar and 18dp = 54 px at
                            // density 3 give a top margin of 674 px.
                            tagParams.leftMargin = myCardRect.left + UiUtils.dp2px(getContext(), 6);
                            tagParams.topMargin = myCardRect.top - UiUtils.getStatusBarHeight(getContext()) - UiUtils.dp2px(getContext(), 18);
                            tagView.setImageResource(R.drawable.tag_user);
                            tagView.setLayoutParams(tagParams);
                            binding.barLayout.addView(tagView);
                        }, e -> {});
            }

        } else {
            // Outside the window, or once a coupon is flagged, an existing tag is taken off the
            // layout.
            if(tagView!=null) {
                binding.barLayout.removeView(tagView);
            }
        }
    }

    @Override
    public void showUserInfo(String userName, Bitmap headBitmap) {
        binding.nickNameText.setText(userName);
        binding.headImage.setImageBitmap(headBitmap);
    }

    @Override
    public void setCount(String count) {
        // setCount and setCountValue both write to myTravelScoreText, while setScore writes its
        // argument to myCardText.
        binding.myTravelScoreText.setText(count);
    }

    @Override
    public void setScore(String appName) {
        binding.myCardText.setText(appName);
    }

    @Override
    public void setCountValue(String count) {
        String vaule = "0".equals(count) ? "0" : count;
        binding.myTravelScoreText.setText(vaule);
    }

    @Override
    public void showWaves() {
        // All three loaders get the same green color and the same second argument, 3.
        greenTravelLoading.show(getResources().getColor(R.color.color_green), 3);
        travelScoreLoading.show(getResources().getColor(R.color.color_green), 3);
        myCardLoading.show(getResources().getColor(R.color.color_green), 3);


    }

    @Override
    public void hideWaves() {
        greenTravelLoading.hideLoading();
        travelScoreLoading.hideLoading();
        myCardLoading.hideLoading();
    }

    @Override
    public void setDistance(double distance) {
        // Concatenating the double keeps Java's formatting, e.g. 3.5 gives "3.5km" and 10 gives
        // "10.0km". The spans cover the last two characters, the unit, which is drawn gray at
        // 12dp.
        String distanceTxt = distance + "km";
        SpannableString span = new SpannableString(distanceTxt);
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.txt_gray_color))
                , distanceTxt.length() - 2
                , distanceTxt.length()
                , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(12, true)
                , distanceTxt.length() - 2, distanceTxt.length()
                , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.greenTravelText.setText(span);
    }

    @Override
    public Fragment asFragment() {
        return this;
    }

    /**
     * Initialized along with the fragment object, so it already exists when onActivityCreated
     * attaches it. It dispatches by view id, so the R.id cases must match the ids of the bound
     * views. The card case also takes the tag image off barLayout.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_head:
                    presenter.onHeadClick();
                    break;
                case R.id.notic_rela:
                    presenter.onNoticClick();
                    break;
                case R.id.comment_rela:
                    presenter.onCommentClick();
                    break;
                case R.id.yct_rela:
                    presenter.onYctClick();
                    break;
                case R.id.green_travel_linear:
                    presenter.onGreenTravelClick();
                    break;
                case R.id.travel_score_linear:
                    presenter.onTravelScoreClick();
                    break;
                case R.id.my_card_linear:
                    presenter.onMyCardClick();
                    if (tagView != null) {
                        binding.barLayout.removeView(tagView);
                    }
                    break;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 22 are handled. With no result Intent the presenter gets
        // false; otherwise it gets the NeedReload extra, which also defaults to false.
        if (requestCode == 22) {
            if (data == null) {
                presenter.reloadIfNeeded(false);
            } else {
                boolean needReload = data.getBooleanExtra("NeedReload", false);
                presenter.reloadIfNeeded(needReload);
            }
        }
    }


}
