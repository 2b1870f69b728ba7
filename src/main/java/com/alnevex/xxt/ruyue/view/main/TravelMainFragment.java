/*
 * Builds the travel home screen: a header sized to the screen width, a card laid over it, a grid
 * of function rows, a first-run guide, a pop-up of stored ads, and a rolling ad banner once ads
 * arrive. TravelMainPresenterImpl is built with this fragment as its MainView. The fragment
 * forwards clicks to the presenter, and the presenter calls back to update station counts, show
 * ads, open lines, or report search results and errors. The presenter follows the fragment
 * lifecycle: it starts after setup, resumes, pauses with tracking stopped, and is destroyed.
 */
package com.alnevex.xxt.ruyue.view.main;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.adapter.MainFunctionAdapter;
import com.alnevex.xxt.ruyue.common.FirstRunHelper;
import com.alnevex.xxt.ruyue.common.LineNavigator;
import com.alnevex.xxt.ruyue.common.UiUtils;
import com.alnevex.xxt.ruyue.common.model.BusLine;
import com.alnevex.xxt.ruyue.data.api.bus.model.AdInfoModel;
import com.alnevex.xxt.ruyue.data.preference.AppConfigManager;
import com.alnevex.xxt.ruyue.databinding.FragmentTravelMainBinding;
import com.alnevex.xxt.ruyue.login.view.LoginActivity;
import com.alnevex.xxt.ruyue.map.AMapBaseFragment;
import com.alnevex.xxt.ruyue.view.Html5Activity;
import com.alnevex.xxt.ruyue.view.bar.MainToolbarController;
import com.alnevex.xxt.ruyue.view.custombus.CustomBusActivity;
import com.alnevex.xxt.ruyue.view.search.shakesearch.ShakeSearchActivity;
import com.alnevex.xxt.ruyue.viewmodel.main.MainFunctionModel;
import com.alnevex.xxt.ruyue.viewmodel.search.ShakeSearchModel;
import com.alnevex.xxt.ruyue.widget.AdRollPager.RollPagerView;
import com.alnevex.xxt.ruyue.widget.AdRollPager.adapter.AdLoadAdapter;
import com.alnevex.xxt.ruyue.widget.AdRollPager.adapter.HintView;
import com.alnevex.xxt.ruyue.widget.dialog.AdPopupDialog;

import java.util.ArrayList;
import java.util.List;

public class TravelMainFragment extends AMapBaseFragment implements MainContract.MainView {
    private MainFunctionAdapter functionAdapter;
    /**
     * Kept so that onShakeSearchResult, onError and onDestroy can cancel the dialog opened by
     * showSearchingDialog.
     */
    private AlertDialog searchDialog;
    private TravelMainPresenterImpl presenter;

    FragmentTravelMainBinding bindings;
    /**
     * Header width-to-height ratio. A 1080 px wide screen gives a header 1080 / 1.39 = 776 px tall
     * after the int cast.
     */
    private double aspectRatio = 1.39;

    /**
     * Inflated from adStub the first time ads load, then reused.
     */
    private RollPagerView adRollPager;
    private ImageView helpImage;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        bindings = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_travel_main, viewGroup, false);

        com.ykrank.library.StatusBarUtils.setTranslucentForView(getActivity(), 0, bindings.toolbar);

        MainToolbarController controller = new MainToolbarController(
                activity,
                bindings.toolbar,
                bindings.toolbarTitle,
                bindings.toolbarSubtitle);
        // Registers with the host activity the controller built over this toolbar and its title
        // and subtitle views.
        activity.setToolbarHelper(controller);

        return bindings.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs after onCreateView, so bindings is already set. The map is set up before the
        // presenter is built around this view.
        super.onActivityCreated(savedInstanceState);

        setupMap(3, 1);
        presenter = new TravelMainPresenterImpl(this);

        ViewGroup.LayoutParams layoutParams = bindings.appBarLayout.getLayoutParams();
        CoordinatorLayout.LayoutParams cardParams = (CoordinatorLayout.LayoutParams) bindings.cardLayout.getLayoutParams();

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        layoutParams.height = (int) (dm.widthPixels / aspectRatio);
        // The top margin places the card's bottom edge 20dp above the header's computed height, so
        // the card overlaps the header, with 12dp on each side.
        cardParams.setMargins(
                UiUtils.dp2px(getContext(), 12.0F),
                layoutParams.height - cardParams.height - UiUtils.dp2px(getContext(), 20.0F),
                UiUtils.dp2px(getContext(), 12.0F),
                0);
        bindings.cardLayout.setLayoutParams(cardParams);
        bindings.appBarLayout.setLayoutParams(layoutParams);

        bindings.busButton.setOnClickListener(view1 -> {
            CustomBusActivity.start(activity, 0);
        });

        functionAdapter = new MainFunctionAdapter(
                activity,
                (view, model, position) -> {
                    // Types 1 to 3 are the bus, subway and wharf rows whose descriptions the
                    // update*Count methods rewrite. Any type outside 1 to 5 does nothing.
                    switch (model.type) {
                        case 1:
                            presenter.openBusFunction();
                            break;
                        case 2:
                            presenter.openSubwayFunction();
                            break;
                        case 3:
                            presenter.openWharfFunction();
                            break;
                        case 4:
                            presenter.openCustomBusFunction();
                            break;
                        case 5:
                            presenter.openHelpFunction();
                            break;
                    }
                });

        // The guide's callback calls showAds, so on a first run the ad pop-up follows the guide.
        // When no guide view comes back (null), the ads show at once.
        helpImage = (ImageView) FirstRunHelper.showGuideView(getActivity(), bindings.helpStub.getViewStub(), view -> showAds());

        if (helpImage != null) {
            helpImage.setImageResource(R.drawable.img_help1);
        } else {
            showAds();
        }

        bindings.toolbar.setNavigationOnClickListener(view -> presenter.onNavigationClick());

        bindings.lineButton.setOnClickListener(view -> presenter.onLineButtonClick());
        bindings.stationButton.setOnClickListener(view -> presenter.onStationButtonClick());

        // Started last, so callbacks such as the update*Count methods find functionAdapter already
        // built.
        presenter.start();
    }

    //展示广告
    private void showAds() {
        // Reads the stored ads, keeps those due to show, marks them as shown and writes the whole
        // list back before the pop-up opens.
        List<AdInfoModel> ads = AppConfigManager.getInstance().getAdInfos();

        if (ads != null) {
            List<AdInfoModel> adInfoModels = new ArrayList<>();
            for (AdInfoModel ad : ads) {
                // Keeps an ad whose show count lies in 0..max, or that was shown before and whose
                // interval in whole days has passed. All other ads are skipped.
                if (!(ad.getShowCount() <= ad.getMaxShowCount() && ad.getShowCount() >= 0
                        || (ad.getLastShowTime() != 0 && ad.getIntervalDays() >= 0
                        && ad.getIntervalDays() <= (System.currentTimeMillis() - ad.getLastShowTime()) / (1000 * 60 * 60 * 24)))) {
                    // For example, with maxShowCount 3, an ad with count 0 is kept and set to 4.
                    // Next time it is skipped unless intervalDays is, say, 2 and at least two
                    // whole days have passed, because elapsed ms are cut to whole days by integer
                    // division.
                    continue;
                }

                // Setting the count to max + 1 puts the ad outside the 0..max range, so a shown ad
                // is skipped next time unless its interval has passed.
                ad.setShowCount(ad.getMaxShowCount() + 1);
                ad.setLastShowTime(System.currentTimeMillis());
                adInfoModels.add(ad);
            }

            // The kept ads are the same objects held in ads, so saving the full list stores their
            // new count and time next to the unchanged, skipped ones.
            AppConfigManager.getInstance().edit().putAdInfos(ads).apply();

            final AdPopupDialog dialog = new AdPopupDialog(activity, adInfoModels);
            dialog.setCanceledOnTouchOutside(true)
                    .setPosition(2);

            // Every click reports the ad id to the presenter. Only type 2 ads also open a link: in
            // an external viewer when openType is non-zero, or in Html5Activity when openType is 0
            // and the URL is non-empty.
            dialog.setOnItemClickListener(((view, model) -> {
                presenter.openAd(model.getAdId());

                if (model.getType() == 2) {
                    if (model.getOpenType() != 0) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(model.getUrl());
                        intent.setData(content_url);
                        startActivity(intent);
                    } else {
                        if (!TextUtils.isEmpty(model.getUrl())) {
                            Html5Activity.start(getContext(), model.getUrl(), model.getTitle());
                        }
                    }
                }
            }));
            dialog.show();
        }
    }

    @Override
    public void onDestroy() {
        // Cancels a search dialog that is still open so it does not outlive the fragment. The null
        // check covers a fragment that never searched.
        if (searchDialog != null) searchDialog.cancel();
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        presenter.resume();
        super.onResume();
    }

    @Override
    public void onPause() {
        presenter.pause();
        // Tracking is stopped on every pause, in addition to the presenter's own pause.
        presenter.stopTracking();
        super.onPause();
    }

    @Override
    public void updateBusStationCount(int count) {
        // Finds the type 1 row and writes a default text when count is 0 or less, otherwise a text
        // built around the count (5 gives prefix + 5 + suffix). It then refreshes that row's
        // position; if several rows match, the last one is refreshed.
        List<Object> list = functionAdapter.getDataList();
        int index = 0;
        for (int i = 0; i < list.size(); i++) {
            Object obj = list.get(i);
            if (obj instanceof MainFunctionModel) {
                if (((MainFunctionModel) obj).type == 1) {
                    if (count <= 0) {
                        ((MainFunctionModel) obj).description = "广州公交服务";
                    } else {
                        ((MainFunctionModel) obj).description = "发现" + count + "个公交站";
                    }
                    index = i;
                }
            }
        }
        functionAdapter.notifyItemChanged(index);
    }

    @Override
    public void updateSubwayStationCount(int count) {
        // Same walk as updateBusStationCount, applied to the type 2 subway row.
        List<Object> list = functionAdapter.getDataList();
        int index = 0;
        for (int i = 0; i < list.size(); i++) {
            Object obj = list.get(i);
            if (obj instanceof MainFunctionModel) {
                if (((MainFunctionModel) obj).type == 2) {
                    if (count <= 0) {
                        ((MainFunctionModel) obj).description = "广州地铁服务";
                    } else {
                        ((MainFunctionModel) obj).description = "发现" + count + "个地铁站";
                    }
                    index = i;
                }
            }
        }
        functionAdapter.notifyItemChanged(index);
    }

    @Override
    public void updateWharfCount(int count) {
        // Same walk, applied to the type 3 wharf row.
        List<Object> list = functionAdapter.getDataList();
        int index = 0;
        for (int i = 0; i < list.size(); i++) {
            Object obj = list.get(i);
            if (obj instanceof MainFunctionModel) {
                if (((MainFunctionModel) obj).type == 3) {
                    if (count <= 0) {
                        ((MainFunctionModel)obj).description = "广州水巴航线";
                    } else {
                        ((MainFunctionModel)obj).description = "发现" + count + "个码头";
                    }
                    index = i;
                }
            }
        }
        functionAdapter.notifyItemChanged(index);
    }

    @Override
    public void onDataRefreshed() {

    }

    @Override
    public void openLine(BusLine line) {
        LineNavigator.getInstance().navigate(getContext(), line, true);
    }

    @Override
    public void onAdsLoaded(List<AdInfoModel> list) {
        // A ViewStub can be inflated only once, so the inflated pager is cached and reused on
        // later loads.
        if (adRollPager == null) {
            adRollPager = (RollPagerView) bindings.adStub.getViewStub().inflate();
        }

        bindings.headerImage.setVisibility(View.GONE);

        adRollPager.setPlayDelay(2000);
        AdLoadAdapter adapter = new AdLoadAdapter(adRollPager, list, getContext());
        adapter.setOnItemClickListener((view, model) -> presenter.openAd(model.getAdId()));

        adRollPager.setAdapter(adapter);

        // The hint view is added only when there are two or more ads.
        if (list.size() >= 2) {
            adRollPager.setHintView(new HintView(getContext(),
                    Color.WHITE, getResources().getColor(R.color.background_gray)));
        }
    }

    @Override
    public void onShakeSearchResult(ShakeSearchModel result) {
        // Assumes showSearchingDialog ran first, because searchDialog is cancelled here without a
        // null check; the same holds in onError.
        searchDialog.cancel();
        ShakeSearchActivity.start(getContext(), result);
    }

    @Override
    public void onError(Throwable error) {
        searchDialog.cancel();
        showError(error);
    }

    @Override
    public void showSearchingDialog() {
        searchDialog = UiUtils.showLoadingDialog(getContext(), true, "搜索附近站台信息");
        // Dialog.cancel() also fires this listener, so cancelling from a result callback, like a
        // cancel by the user, reports onSearchCancelled to the presenter.
        searchDialog.setOnCancelListener(dialog -> presenter.onSearchCancelled());
    }

    @Override
    public void onLoginRequired() {
        LoginActivity.start(getContext());
    }
}
