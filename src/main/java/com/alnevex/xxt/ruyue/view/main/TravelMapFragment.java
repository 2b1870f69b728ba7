/*
 * Runs the home map screen: an AMap map with station markers, a bottom-sheet list of nearby
 * results, a second bottom sheet with details for a tapped marker, and a tab bar that opens other
 * screens. When the camera settles, searchAddressAt waits half a second and then asks the
 * presenter for stations at the map centre; the presenter answers through the TravelMainView
 * callbacks, such as showSearchResults, which rebuilds both the list and the markers. The shared
 * field currentMode holds 11 while no marker is selected and 14, 15 or 16 while one is;
 * filterType, selectedMarker, sheetCollapsed and skipNextCameraFinish hold the other shared state.
 * initBigTitleSheet must inflate the detail sheet before showMarkerInfo or the detail callbacks
 * touch its views.
 */
package com.alnevex.xxt.ruyue.view.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;
import com.alnevex.nutil.PermissionDispatcher.AppSettingsDialog;
import com.alnevex.nutil.PermissionDispatcher.PermissionDispatcher;
import com.alnevex.nutil.PermissionDispatcher.RequestCode;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.adapter.MainMarkerDataAdapter;
import com.alnevex.xxt.ruyue.adapter.MainNearAdapter;
import com.alnevex.xxt.ruyue.adapter.delegate.BaseDelegate;
import com.alnevex.xxt.ruyue.common.AppLog;
import com.alnevex.xxt.ruyue.common.FirstRunHelper;
import com.alnevex.xxt.ruyue.common.LineNavigator;
import com.alnevex.xxt.ruyue.common.UiUtils;
import com.alnevex.xxt.ruyue.common.model.BusLine;
import com.alnevex.xxt.ruyue.data.preference.AppConfigManager;
import com.alnevex.xxt.ruyue.data.api.bus.model.AdInfoModel;
import com.alnevex.xxt.ruyue.data.api.bus.model.AppConfigModel;
import com.alnevex.xxt.ruyue.databinding.TravelMapBinding;
import com.alnevex.xxt.ruyue.map.AMapBaseFragment;
import com.alnevex.xxt.ruyue.map.CoordinateConverter;
import com.alnevex.xxt.ruyue.map.LocationCorrector;
import com.alnevex.xxt.ruyue.map.LocationHolder;
import com.alnevex.xxt.ruyue.map.LocationPermissions;
import com.alnevex.xxt.ruyue.view.AmapNaviActivity;
import com.alnevex.xxt.ruyue.view.Html5Activity;
import com.alnevex.xxt.ruyue.view.bus.AlertActivity;
import com.alnevex.xxt.ruyue.view.bus.CollectionActivity;
import com.alnevex.xxt.ruyue.view.custombus.CustomBusActivity;
import com.alnevex.xxt.ruyue.view.realbus.RealBusActivity;
import com.alnevex.xxt.ruyue.view.search.SearchActivity;
import com.alnevex.xxt.ruyue.view.search.shakesearch.ShakeSearchActivity;
import com.alnevex.xxt.ruyue.view.stationmsg.StationMsgActivity;
import com.alnevex.xxt.ruyue.view.subway.SubWayActivity;
import com.alnevex.xxt.ruyue.view.transfer.TransferActivity;
import com.alnevex.xxt.ruyue.view.waterbus.routedetail.RouteDetailActivity;
import com.alnevex.xxt.ruyue.view.waterbus.station.WaterStationActivity;
import com.alnevex.xxt.ruyue.viewmodel.bus.ClearHistoryItem;
import com.alnevex.xxt.ruyue.viewmodel.main.BusMarkerDataModel;
import com.alnevex.xxt.ruyue.viewmodel.main.MarkerDataModel;
import com.alnevex.xxt.ruyue.viewmodel.main.RecommendModel;
import com.alnevex.xxt.ruyue.viewmodel.main.SubwayMarkerDataModel;
import com.alnevex.xxt.ruyue.viewmodel.main.WaterMarkerDataModel;
import com.alnevex.xxt.ruyue.viewmodel.search.ComplexSearchModel;
import com.alnevex.xxt.ruyue.viewmodel.search.ShakeSearchModel;
import com.alnevex.xxt.ruyue.viewmodel.subway.SubWayModel;
import com.alnevex.xxt.ruyue.widget.ConditionRecyclerView;
import com.alnevex.xxt.ruyue.widget.ad.AdPopupDialog;
import com.alnevex.xxt.ruyue.widget.behavior.MainBottomSheetBehavior;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the presenter's view, the permission dispatcher's callback target and the map's camera
 * listener. The camera listener is attached and detached by the lifecycle methods below.
 */
public class TravelMapFragment extends AMapBaseFragment implements AMap.OnCameraChangeListener,
        PermissionDispatcher.PermissionCallbacks,
        TravelMainContract.TravelMainView {
    private final String TAG = "TravelMapFragment";
    private final String permissionAskKey = "ask_for_permission";
    private TravelMapBinding binding;
    private TravelMainContract.TravelMainPresenter presenter;
    private MainNearAdapter nearAdapter;
    /**
     * Holds every marker added by showSearchResults, so each refresh or empty result can remove
     * all of them from the map before new ones are drawn.
     */
    private ArrayList<Marker> markers = new ArrayList<>();
    /**
     * Behaviour of the nearby-results sheet; onActivityCreated builds it before bindClickListeners
     * installs its interceptor and callback.
     */
    private MainBottomSheetBehavior listSheetBehavior;
    /**
     * Behaviour of the marker-detail sheet; stays null until the first call of initBigTitleSheet.
     */
    private MainBottomSheetBehavior titleSheetBehavior;
    /**
     * The marker drawn with the highlighted layout; null when no marker is selected, and reset to
     * null when the details close or a new result list arrives.
     */
    private Marker selectedMarker = null;
    private RelativeLayout markerTitleLayout;
    private RelativeLayout bigTitleLayout;
    private TextView pullTextView;
    private TextView typeIconView;
    private TextView marketTitleView;
    private TextView marketDesView;
    private LinearLayout naviLayout;
    private TextView marketDisView;
    private ConditionRecyclerView marketListView;
    private MainMarkerDataAdapter marketAdapter;
    private View zhujiangyouLayout;
    private View popupView;
    /**
     * Set true once either sheet reaches the expanded state, and false again on collapse, so the
     * camera is shifted only on the first expansion and not on each repeat.
     */
    private boolean sheetCollapsed = false;
    /**
     * Pixel distance the transfer and near-station buttons slide when the detail sheet opens or
     * closes; stays 0 until initBigTitleSheet measures it.
     */
    private int bottomOffset = 0;
    /**
     * 11 means no marker is selected; 14, 15 and 16 are set from a tapped marker's station type 6,
     * 1 and 4, and decide which list shows progress and empty states.
     */
    private int currentMode = 11;
    /**
     * Filter picked in the popup menu, from 1 to 4; sent to the presenter with each map-point
     * search and used in showSearchResults to drop markers.
     */
    private int filterType = 1;
    private DisplayMetrics displayMetrics;
    private AlertDialog waitDialog;
    /**
     * Raised after each programmatic camera animation so that the next onCameraChangeFinish is
     * skipped instead of starting a new station search.
     */
    private boolean skipNextCameraFinish = false;
    /**
     * The pending delayed search; onCameraChange unsubscribes it so that only the last camera stop
     * leads to a search.
     */
    private Subscription cameraSubscription;
    /**
     * Last map point passed to searchAddressAt; when it is non-null, collapsing a sheet returns
     * the camera there rather than to the device location.
     */
    private LatLonPoint centerPoint;
    private ImageView helpImageView;
    private ImageView homeTagView;
    private Circle accuracyCircle;
    /**
     * Guide pages shown in turn by the first-run overlay; helpImageIndex points at the page now on
     * screen.
     */
    private int[] helpImageIds = new int[]{R.drawable.img_help1, R.drawable.img_help2, R.drawable.img_help3};
    private int helpImageIndex = 0;

    public static TravelMapFragment newInstance() {
        return new TravelMapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_travel_map, container, false);
        // Adds four custom tabs tagged 1 to 4, with the first one selected.
        binding.slidingTabs.addTab(
                binding.slidingTabs.newTab().setCustomView(createTabView(1)).setTag(Integer.valueOf(1)), true);
        binding.slidingTabs.addTab(
                binding.slidingTabs.newTab().setCustomView(createTabView(2)).setTag(Integer.valueOf(2)), false);
        binding.slidingTabs.addTab(
                binding.slidingTabs.newTab().setCustomView(createTabView(3)).setTag(Integer.valueOf(3)), false);
        binding.slidingTabs.addTab(
                binding.slidingTabs.newTab().setCustomView(createTabView(4)).setTag(Integer.valueOf(4)), false);
        // The listener is set only after the tabs are added, so the initial selection of the first
        // tab does not run tabListener.
        binding.slidingTabs.setOnTabSelectedListener(tabListener);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The MapView lifecycle is forwarded by hand: onCreate here, then onResume, onPause,
        // onDestroy and onSaveInstanceState in the matching methods below.
        binding.map.onCreate(savedInstanceState);
        setupMap(binding.map);
        displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        ViewGroup.LayoutParams lp = binding.busmapListRela.getLayoutParams();
        // Both sheets are sized to half the screen height; for example a 1920 px tall display
        // gives each sheet 960 px.
        lp.height = (int) (displayMetrics.heightPixels * 0.5);
        binding.busmapListRela.setLayoutParams(lp);
        ViewGroup.LayoutParams llp = binding.marketRela.getLayoutParams();
        llp.height = (int) (displayMetrics.heightPixels * 0.5);
        binding.marketRela.setLayoutParams(llp);
        // The list sheet's behaviour must exist before bindClickListeners, which installs its
        // interceptor and state callback.
        listSheetBehavior = MainBottomSheetBehavior.from(binding.busmapListRela);
        bindClickListeners();
        // The presenter is created after the listeners are bound; the click lambdas read the field
        // only when they fire, so this order is fine.
        presenter = new TravelMapPresenter(this);
        binding.busmapLvLocation.setLayoutManager(new LinearLayoutManager(activity));
        nearAdapter = new MainNearAdapter(activity, nearClickListener);
        binding.busmapLvLocation.setAdapter(nearAdapter);
        // Each element of this list is a ComplexSearchModel, or the trailing ClearHistoryItem
        // added by showSearchResults.
        nearAdapter.notifyDataSetChanged();

        // showGuideView returns the guide image view, or null when the guide is not shown. Each
        // tap on the guide moves to the next page until the last page is reached. Traced with
        // three pages: tap one moves index 0 to 1, tap two moves 1 to 2, and tap three finds 2 not
        // below 2 and returns true, which dismisses the guide.
        helpImageView = (ImageView) FirstRunHelper.showGuideView(getActivity(), binding.viewstubShowcase.getViewStub(), new FirstRunHelper.ClickInterceptor() {
            @Override
            public boolean shouldDismiss(View view) {
                if (helpImageView != null && helpImageIndex < helpImageIds.length - 1) {
                    helpImageIndex++;
                    helpImageView.setImageResource(helpImageIds[helpImageIndex]);
                    return false;
                }
                return true;
            }
        });

        // The ad popup opens only when the first-run guide is not on screen, so the two never
        // overlap.
        if (helpImageView != null) {
            helpImageView.setImageResource(helpImageIds[helpImageIndex]);
        } else {
            showAdPopup();
        }

        // restoreLatLng takes longitude first and latitude second; the camera starts on the last
        // known location at zoom 15.
        LatLng currentlocation = CoordinateConverter.restoreLatLng(
                LocationHolder.getCurrentLocation().getLongitude(),
                LocationHolder.getCurrentLocation().getLatitude());
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(currentlocation, 15.0f));
        showMyLocation();
        setMyLocationType(5);
        presenter.start();
        /*判断是否在活动期间*/
        Observable.just(System.currentTimeMillis())
                .filter(new Func1<Long, Boolean>() {
                    @Override
                    public Boolean call(Long _timeMilllis) {
                        // Passes the current time only when its epoch seconds lie strictly between
                        // the two fixed bounds; outside that window nothing is emitted and the
                        // badge is never added.
                        if (_timeMilllis / 1000 > 1515945600L && _timeMilllis / 1000 < 1518710399L) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                })
                .delay(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    // Runs one second later on the main thread, after the tabs have had time to
                    // lay out, and reads the on-screen rect of the tab at index 2.
                    final Rect rect = new Rect();
                    binding.slidingTabs.getTabAt(2).getCustomView().getGlobalVisibleRect(rect);
                    final TextView textView = new TextView(getContext());
                    textView.setTextSize(10);
                    textView.setGravity(Gravity.CENTER);
                    textView.setPadding(6, 0, 6, 0);
                    FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The badge sits 20 dp left of that tab's right edge. Its top is the tab's
                    // global top minus the status bar height and another 10 dp; for example a top
                    // of 200 px, a 60 px status bar and 30 px for 10 dp give a margin of 110 px.
                    lp2.leftMargin = rect.right - UiUtils.dp2px(getContext(), 20);
                    lp2.topMargin = rect.top - UiUtils.getStatusBarHeight(getContext()) - UiUtils.dp2px(getContext(), 10);
                    textView.setText("88折");
                    textView.setTextColor(getResources().getColor(R.color.background_white));
                    textView.setBackgroundResource(R.drawable.shape_corners_red);
                    binding.root.addView(textView, lp2);

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable _error) {

                    }
                });

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only forwards the map state when the binding holds a map view.
        if (binding.map != null) {
            binding.map.onSaveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        // The listener is attached here and in onResume, and cleared again in onPause.
        aMap.setOnCameraChangeListener(this);
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the presenter before the map view, and the camera listener is attached again
        // because onPause clears it.
        presenter.resume();
        binding.map.onResume();
        aMap.setOnCameraChangeListener(this);
        /*判断是否显示活动标志*/
        long currentMillis = System.currentTimeMillis();
        // The home badge is shown only while the epoch-second clock lies inside a second fixed
        // window and the stored coupon flag is false; outside those conditions any badge already
        // added is removed.
        if (currentMillis / 1000 > 1516377600L && currentMillis / 1000 < 1525103999L && !AppConfigManager.getInstance().isCoupon()) {
            // A non-null homeTagView means the badge was already added, which prevents a second
            // copy on later resumes.
            if (homeTagView == null) {
                Observable.just(null)
                        .delay(1, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(o -> {
                            final Rect rect = new Rect();
                            binding.myIv.getGlobalVisibleRect(rect);
                            FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            // Places the badge at the right edge of the my-icon view, with its top
                            // at half of that view's global top.
                            lp2.leftMargin = rect.right;
                            lp2.topMargin = rect.top / 2;
                            homeTagView = new ImageView(getContext());
                            homeTagView.setImageResource(R.drawable.tag_home);
                            binding.root.addView(homeTagView, lp2);
                        }, e -> {

                        });

            }
        } else {
            // Takes the badge off the root; the field keeps its reference after removal.
            if (homeTagView != null) {
                binding.root.removeView(homeTagView);

            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The map view is destroyed before the wait dialog is cancelled and the presenter stopped.
        if (binding.map != null) {
            binding.map.onDestroy();
        }
        // Cancelling fires the dialog's cancel listener, which calls presenter.onSearchCancelled.
        // That is why this runs before presenter.stop.
        if (waitDialog != null) {
            waitDialog.cancel();
        }
        presenter.stop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the map, stops presenter tracking and detaches the camera listener, so no station
        // searches start while the screen is paused.
        binding.map.onPause();
        presenter.stopTracking();
        aMap.setOnCameraChangeListener(null);
    }

    /**
     * Android App设置应用时回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is the one given to the settings dialog in showPermissionRationale; on
        // return from system settings the camera re-centres on the current location at zoom 15.
        if (requestCode == 2) {
            moveCameraToCurrent(aMap, 15.0f);
        }
    }

    /**
     * Routes a tap on the nearby list by station type: 1 opens the station screen, 4 the water
     * station screen, and 6 asks the presenter, which answers through showSubway. Any other type,
     * including the trailing clear item's absence of a match, does nothing.
     */
    private BaseDelegate.OnItemClickListener<ComplexSearchModel> nearClickListener =
            (view, model, position) -> {

                switch (model.type) {
                    //公交站
                    case 1:
                        StationMsgActivity.launch(getContext(), model.id, model.name);
                        break;
                    //水巴站
                    case 4:
                        WaterStationActivity.start(getContext(), model.id, model.name, model.lat, model.lon);
                        break;
                    //地铁站
                    case 6:
                        presenter.openSubwayStation(model.id);
                        break;
                    default:
                        break;
                }
            };
    /**
     * Opens the real-time line screen with the tapped line's id, name, terminals and direction.
     */
    private BaseDelegate.OnItemClickListener<BusMarkerDataModel> busClickListener =
            (view, model, position) -> {
                RealBusActivity.startWithLine(getContext(), ((BusMarkerDataModel) model).id, model.name, model.startStation,
                        model.endStation, model.direction);
            };
    /**
     * Passes the tapped entry's id to presenter.openBusStation.
     */
    private BaseDelegate.OnItemClickListener<SubwayMarkerDataModel> subwayClickListener =
            (view, model, position) -> {
                presenter.openBusStation(model.id);
            };
    /**
     * Opens the route detail screen for the tapped entry's id and direction.
     */
    private BaseDelegate.OnItemClickListener<WaterMarkerDataModel> waterClickListener =
            (view, model, position) -> {
                RouteDetailActivity.start(getContext(), ((WaterMarkerDataModel) model).id, model.direction);
            };
    /**
     * 初始化页面控件监听器
     */
    private void bindClickListeners() {
        //选择推荐的线路
        binding.showTipRela.setOnClickListener(
                v -> {
                    // The tag is the RecommendModel stored by showRecommendation; the tip view is
                    // made visible only together with that tag or after checking that the tag is
                    // non-null.
                    RecommendModel line = (RecommendModel) binding.showTipRela.getTag();
                    RealBusActivity.startWithLine(getContext(), line.id, line.name, "", line.destination, line.direction);
                }
        );
        //搜索页
        binding.searchTv.setOnClickListener(v -> SearchActivity.start(getContext(), 4, null));
        //滑动列表
        listSheetBehavior.setListInterceptor(new MainBottomSheetBehavior.ListInterceptor() {
            @Override
            public boolean intercept(boolean isIntercepted) {
                AppLog.debug("是否点击列表 " + isIntercepted);
                if (!isIntercepted && listSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    listSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    return true;
                }
                return false;
            }
        });
        // Tapping the bottom tip hides it and expands the list sheet, which then reports
        // STATE_EXPANDED to the callback below.
        binding.buttonTipLinear.setOnClickListener(v -> {
            binding.buttonTipLinear.setVisibility(View.GONE);
            listSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        });
        // Expanded and collapsed states go to applySheetState; dragging only hides the bottom tip,
        // and the other states are ignored.
        listSheetBehavior.setBottomSheetCallback(new MainBottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    applySheetState(newState);
                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    applySheetState(newState);
                } else if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    binding.buttonTipLinear.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float newState) {
            }
        });

        binding.tvBusLine.setOnClickListener(v -> {
            AlertActivity.start(activity);
        });
        //广州地铁
        binding.tvDirection.setOnClickListener(v -> {
            // Opens a web page for each config entry named "h5.subway"; with no configs loaded the
            // tap does nothing.
            List<AppConfigModel> appConfigModels1 = AppConfigManager.getInstance().getAppConfigs();
            if (appConfigModels1 == null || appConfigModels1.size() == 0) {
                return;
            }
            for (AppConfigModel appconfig : appConfigModels1) {
                if ("h5.subway".equals(appconfig.getName())) {
                    Html5Activity.start(getContext(), appconfig.getUrl(), "广州地铁");
                }
            }
        });
        //重新定位
        binding.tvLocation.setOnClickListener(v -> {
            // Asks the presenter to locate the device again and reload nearby stations.
            presenter.refreshNearby();
        });
        //收藏
        binding.tvCurrentCity.setOnClickListener(v -> {
            CollectionActivity.start(activity);
        });
        //弹出筛选菜单
        binding.tvTitle.setOnClickListener(v -> {
            // The filter menu is inflated from its stub on the first tap only; later taps just
            // show it again, so its listeners and margin are set once.
            if (binding.popupMenuViewStub.isInflated()) {
                popupView.setVisibility(View.VISIBLE);
            } else {
                popupView = binding.popupMenuViewStub.getViewStub().inflate();
                popupView.bringToFront();
                popupView.findViewById(R.id.popup_menu_rela).setOnClickListener(view -> {
                    popupView.setVisibility(View.GONE);
                });
                popupView.findViewById(R.id.close_tv).setOnClickListener(view -> {
                    popupView.setVisibility(View.GONE);
                });
                //添加切换筛选条件
                //全部
                popupView.findViewById(R.id.all_linear).setOnClickListener(view -> {
                    // Each filter option stores its type, updates the title, hides the menu and
                    // tells the presenter about the new filter.
                    filterType = 1;
                    binding.tvTitle.setText(R.string.sort);
                    popupView.setVisibility(View.GONE);
                    presenter.onCountChanged(filterType);
                });
                //公交
                popupView.findViewById(R.id.bus_linear).setOnClickListener(view -> {
                    filterType = 2;
                    binding.tvTitle.setText(R.string.bust);
                    popupView.setVisibility(View.GONE);
                    presenter.onCountChanged(filterType);
                });
                //地铁
                popupView.findViewById(R.id.metro_linear).setOnClickListener(view -> {
                    filterType = 3;
                    binding.tvTitle.setText(R.string.subway);
                    popupView.setVisibility(View.GONE);
                    presenter.onCountChanged(filterType);
                });
                //水巴
                popupView.findViewById(R.id.water_bus_linear).setOnClickListener(view -> {
                    filterType = 4;
                    binding.tvTitle.setText(R.string.mt2);
                    popupView.setVisibility(View.GONE);
                    presenter.onCountChanged(filterType);
                });
                // Aligns the menu's top with the title's window position minus the status bar
                // height; a title at window y 150 with a 60 px status bar gives a 90 px top
                // margin.
                int[] location = new int[2];
                binding.tvTitle.getLocationInWindow(location);
                int statusHeight = UiUtils.getStatusBarHeight(getContext());
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) popupView.findViewById(R.id.popup_menu_linear).getLayoutParams();
                lp.setMargins(lp.leftMargin, location[1] - statusHeight, lp.rightMargin, lp.bottomMargin);
                popupView.findViewById(R.id.popup_menu_linear).setLayoutParams(lp);
            }

        });
        // Delegates the tap on the my-icon view to the presenter.
        binding.myIv.setOnClickListener(v -> presenter.onNavigationClick());
        //乘车指引
        binding.transferLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TransferActivity.start(activity);
            }
        });
        //定位到当前位置
        binding.tvNearStation.setOnClickListener(v -> {
            // Moves the camera right away when location permission is held. Otherwise it requests
            // permission with code 33, the same code as the @RequestCode(33) annotation on
            // moveToLocation.
            boolean permissionGranted = PermissionDispatcher.hasPermissions(getContext(),
                    LocationPermissions.LOCATION_PERMISSIONS,
                    LocationPermissions.FINE_LOCATION_OPS);
            if (permissionGranted) {
                moveToLocation();
            } else {
                final String rationale = getString(R.string.tip_amap_permission);
                PermissionDispatcher.requestPermissions(this, rationale, 33,
                        LocationPermissions.LOCATION_PERMISSIONS);
            }
        });
        // Tapping empty map while a marker is selected returns the screen to mode 11, which closes
        // the details and restores the normal icons and buttons.
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                if (currentMode != 11) {
                    showMarkerInfo(11, null);
                }
            }
        });

    }

    /**
     * On expand it hides the tip, tabs and menu, and shifts the camera only if no sheet was
     * expanded before. On collapse it restores those views and re-centres the camera each time.
     */
    private void applySheetState(int newState) {
        switch (newState) {
            case BottomSheetBehavior.STATE_EXPANDED:
                binding.showTipRela.setVisibility(View.GONE);
                binding.slidingTabs.setVisibility(View.GONE);
                binding.menuLinear.setVisibility(View.GONE);
                if (!sheetCollapsed) {
                    animateCameraForState(false);
                }
                sheetCollapsed = true;
                break;
            case BottomSheetBehavior.STATE_COLLAPSED:
                // The recommendation tip comes back only if showRecommendation has stored a model
                // in its tag.
                if (binding.showTipRela.getTag() != null) {
                    binding.showTipRela.setVisibility(View.VISIBLE);
                }
                binding.slidingTabs.setVisibility(View.VISIBLE);
                binding.menuLinear.setVisibility(View.VISIBLE);
                binding.buttonTipLinear.setVisibility(View.VISIBLE);
                animateCameraForState(true);
                sheetCollapsed = false;
                break;
            default:
                break;
        }
    }

    /**
     * For a collapsed sheet the camera goes to zoom 15 on centerPoint, or on the device location
     * when no search point exists yet. For an expanded sheet it zooms to 15 and scrolls down by a
     * quarter of the screen height, for example 480 px on a 1920 px screen. Both branches then
     * raise skipNextCameraFinish, so the resulting camera stop does not start a search.
     */
    private void animateCameraForState(boolean isCollapsed) {
        if (isCollapsed) {
            if (centerPoint == null) {
                LatLng currentlocation = CoordinateConverter.restoreLatLng(
                        LocationHolder.getCurrentLocation().getLongitude(),
                        LocationHolder.getCurrentLocation().getLatitude());
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(currentlocation, 15.0f));
            } else {
                // centerPoint is the last point sent to searchAddressAt, so collapsing returns the
                // camera to the area whose stations are listed.
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(centerPoint.getLatitude(), centerPoint.getLongitude()), 15.0f));
            }
        } else {
            CameraUpdate zoomto = CameraUpdateFactory.zoomTo(15.0f);
            aMap.animateCamera(zoomto);
            CameraUpdate scrollBy = CameraUpdateFactory.scrollBy(0, (float) (displayMetrics.heightPixels * 0.25));
            aMap.animateCamera(scrollBy);
        }
        skipNextCameraFinish = true;
    }

    /**
     * 初始化地铁等大标签
     */
    private void initBigTitleSheet() {
        if (binding.markerViewStub.isInflated()) {
            binding.marketRela.setVisibility(View.VISIBLE);
            titleSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            markerTitleLayout = (RelativeLayout) binding.markerViewStub.getViewStub().inflate();
            titleSheetBehavior = new MainBottomSheetBehavior<>();
            // The behaviour is attached through the CoordinatorLayout params; it cannot be hidden,
            // skips the collapsed step while hiding, and peeks 68 dp tall.
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) binding.marketRela.getLayoutParams();
            titleSheetBehavior.setHideable(false);
            titleSheetBehavior.setSkipCollapsed(true);
            titleSheetBehavior.setPeekHeight(UiUtils.dp2px(getContext(), 68));
            pullTextView = markerTitleLayout.findViewById(R.id.ico_tv);
            params.setBehavior(titleSheetBehavior);
            // Like the list sheet, a touch outside this sheet's content while it is expanded
            // collapses it and is consumed.
            titleSheetBehavior.setListInterceptor(new MainBottomSheetBehavior.ListInterceptor() {
                @Override
                public boolean intercept(boolean isIntercepted) {
                    if (!isIntercepted && titleSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                        titleSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        return true;
                    }
                    return false;
                }
            });
            bigTitleLayout = markerTitleLayout.findViewById(R.id.big_title_rela);
            typeIconView = markerTitleLayout.findViewById(R.id.type_ico);
            marketTitleView = markerTitleLayout.findViewById(R.id.market_title_tv);
            marketDesView = markerTitleLayout.findViewById(R.id.market_des_tv);
            naviLayout = markerTitleLayout.findViewById(R.id.navi_linear);
            marketDisView = markerTitleLayout.findViewById(R.id.market_dis_tv);
            marketListView = (ConditionRecyclerView) markerTitleLayout.findViewById(R.id.market_lv);
            zhujiangyouLayout = markerTitleLayout.findViewById(R.id.zhujiangyou_linear);
            // Slide distance for the two floating buttons: header height minus the bottom tip's
            // measured height, for example 200 − 50 = 150 px. The measured height is 0 if the tip
            // has not been measured yet.
            bottomOffset = bigTitleLayout.getLayoutParams().height - binding.buttonTipLinear.getMeasuredHeight();
            marketListView.setLayoutManager(new LinearLayoutManager(getContext()));
            marketAdapter = new MainMarkerDataAdapter(activity, busClickListener, subwayClickListener, waterClickListener);
            marketListView.setAdapter(marketAdapter);
            /**
             * 跳转到珠江游页面
             */
            zhujiangyouLayout.setOnClickListener(view -> {
                List<AppConfigModel> appConfigModels = AppConfigManager.getInstance().getAppConfigs();
                if (appConfigModels == null || appConfigModels.size() == 0) {
                    return;
                }
                for (AppConfigModel appconfig : appConfigModels) {
                    if ("h5.zhujiangyou".equals(appconfig.getName())) {
                        Html5Activity.start(getContext(), appconfig.getUrl(), "珠江游");
                    }
                }
            });
            // Tapping the header toggles between expanded and collapsed; taps during any other
            // state are ignored.
            bigTitleLayout.setOnClickListener(view -> {
                if (titleSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    titleSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else if (titleSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    titleSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            });
            //底部大tab展开收起的监听
            titleSheetBehavior.setBottomSheetCallback(new MainBottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                        pullTextView.setText(getText(R.string.pullup));
                        binding.slidingTabs.setVisibility(View.GONE);
                        // sheetCollapsed is shared with the list sheet, so the camera shift
                        // happens only once whichever sheet expands first.
                        if (!sheetCollapsed) {
                            animateCameraForState(false);
                        }
                        sheetCollapsed = true;
                        bigTitleLayout.setBackgroundColor(
                                getResources().getColor(R.color.color_green));
                        pullTextView.setTextColor(
                                getResources().getColor(R.color.background_white));
                        pullTextView.setText(getText(R.string.pullup));
                        typeIconView.setVisibility(View.GONE);
                        marketTitleView.setTextColor(
                                getResources().getColor(R.color.background_white));
                        marketDesView.setTextColor(
                                getResources().getColor(R.color.background_white));
                        marketDisView.setTextColor(
                                getResources().getColor(R.color.background_white));
                        naviLayout.setVisibility(View.VISIBLE);
                    } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        animateCameraForState(true);
                        sheetCollapsed = false;
                        binding.slidingTabs.setVisibility(View.VISIBLE);
                        bigTitleLayout.setBackgroundColor(
                                getResources().getColor(R.color.background_white));
                        pullTextView.setTextColor(
                                getResources().getColor(R.color.color_green));
                        pullTextView.setText(getText(R.string.pulldown));
                        typeIconView.setVisibility(View.VISIBLE);
                        marketTitleView.setTextColor(
                                getResources().getColor(R.color.txt_black_color));
                        marketDesView.setTextColor(
                                getResources().getColor(R.color.txt_gray_color));
                        marketDisView.setTextColor(
                                getResources().getColor(R.color.txt_gray_color));
                        naviLayout.setVisibility(View.INVISIBLE);
                    } else if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        bigTitleLayout.setBackgroundColor(
                                getResources().getColor(R.color.color_green));
                        pullTextView.setTextColor(
                                getResources().getColor(R.color.background_white));
                        pullTextView.setText(getText(R.string.pullup));
                        typeIconView.setVisibility(View.GONE);
                        marketTitleView.setTextColor(
                                getResources().getColor(R.color.background_white));
                        marketDesView.setTextColor(
                                getResources().getColor(R.color.background_white));
                        marketDisView.setTextColor(
                                getResources().getColor(R.color.background_white));
                        naviLayout.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float newState) {
                }
            });
        }
    }

    /**
     * Precondition: initBigTitleSheet has run, since this method writes to the detail views. A
     * non-null model fills the title, description and distance; mode 11 is reached with a null
     * model.
     */
    private void showMarkerInfo(int mode, ComplexSearchModel model) {
        if (model != null) {
            marketTitleView.setText(model.name);
            marketDesView.setText(model.description);
            marketDisView.setText(model.distanceText);
        }
        binding.showTipRela.setVisibility(View.GONE);
        binding.menuLinear.setVisibility(View.GONE);
        zhujiangyouLayout.setVisibility(View.GONE);
        // The buttons slide up only when leaving mode 11, so tapping one marker after another does
        // not push them further; the mode-11 branch slides them back by the same distance. With an
        // offset of 150 they move −150 on opening and +150 on closing.
        if (currentMode == 11) {
            slideView(binding.transferLinear, -bottomOffset);
            slideView(binding.tvNearStation, -bottomOffset);
        }
        switch (mode) {
            case 11:
                // Swaps the previous selection back to the normal marker layout before the
                // selection is forgotten.
                if (selectedMarker != null && selectedMarker.getObject() != null) {
                    ComplexSearchModel searchModel = (ComplexSearchModel) selectedMarker.getObject();
                    selectedMarker.setMarkerOptions(selectedMarker.getOptions().icon(
                            BitmapDescriptorFactory.fromView(createMarkerView(searchModel, false))
                    ));
                    selectedMarker = null;
                }
                // Hides the detail sheet, then restores the tip (only when a recommendation is
                // stored) and the menu that the lines above hid.
                binding.marketRela.setVisibility(View.GONE);
                if (binding.showTipRela.getTag() != null) {
                    binding.showTipRela.setVisibility(View.VISIBLE);
                }
                binding.menuLinear.setVisibility(View.VISIBLE);
                slideView(binding.transferLinear, bottomOffset);
                slideView(binding.tvNearStation, bottomOffset);
                currentMode = 11;
                break;
            case 15:
                typeIconView.setText(getString(R.string.busstop));
                currentMode = 15;
                // Collapses the list sheet if it is expanded, so the two sheets are not open
                // together, then asks the presenter for details of the tapped station.
                if (listSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    listSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                presenter.searchComplex(model);
                break;
            case 14:
                typeIconView.setText(getString(R.string.metro));
                currentMode = 14;
                if (listSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    listSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                currentMode = 14;
                presenter.searchComplex(model);

                break;

            // For type-16 stations the extra link row is shown; the lines above hid it for every
            // other mode.
            case 16:
                typeIconView.setText(getString(R.string.mt2));
                zhujiangyouLayout.setVisibility(View.VISIBLE);
                currentMode = 16;
                if (listSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    listSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                currentMode = 16;
                presenter.searchComplex(model);

                break;
            // Any other mode, such as the 0 produced for an unknown station type, leaves
            // currentMode as it is after the views above have been hidden.
            default:
                break;
        }
    }

    /**
     * Every selection at once reselects the first tab, so the bus tab stays highlighted and the
     * other tabs act as launch buttons. That reselection calls this method again with position 0,
     * which falls to the default branch and does nothing.
     */
    private TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            binding.slidingTabs.getTabAt(0).select();
            List<AppConfigModel> appConfigModels = AppConfigManager.getInstance().getAppConfigs();
            switch (tab.getPosition()) {
                case 1:
                    CustomBusActivity.startCustomBus(getContext(), 0);
                    break;
                case 2:
                    // The tab has already been reset, so returning early with no configs only
                    // skips opening the page.
                    if (appConfigModels == null || appConfigModels.size() == 0) {
                        return;
                    }
                    for (AppConfigModel appconfig : appConfigModels) {
                        if ("h5.kepiao".equals(appconfig.getName())) {
                            Html5Activity.start(getContext(), appconfig.getUrl(), "汽车票");
                        }
                    }
                    break;
                case 3:
                    if (appConfigModels == null || appConfigModels.size() == 0) {
                        return;
                    }
                    for (AppConfigModel appconfig : appConfigModels) {
                        if ("h5.zhujiangyou".equals(appconfig.getName())) {
                            Html5Activity.start(getContext(), appconfig.getUrl(), "珠江游");
                        }
                    }
                    break;
                default:
                    break;
            }

        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    /**
     * Builds one tab from the item layout, sets its fixed title by position and shows the line
     * view only on the first tab.
     */
    private View createTabView(int position) {
        View tabView = LayoutInflater.from(activity).inflate(R.layout.item_main_tab, null);
        TextView tabTitle = tabView.findViewById(R.id.item_tab_tv_title);
        View lineView = tabView.findViewById(R.id.line_view);
        boolean textSelectable = tabTitle.isTextSelectable();
        switch (position) {
            case 1:
                tabTitle.setText("公交");
                lineView.setVisibility(View.VISIBLE);
                break;
            case 2:
                tabTitle.setText("如约巴士");
                break;
            case 3:
                tabTitle.setText("如约客票");
                break;
            case 4:
                tabTitle.setText("珠江游");
                break;
            default:
                break;
        }
        return tabView;
    }

    /**
     * Picks the ads to show. An ad qualifies while its show count is below its maximum or its
     * maximum is negative. An ad shown before is skipped while fewer whole days have passed than
     * its non-negative interval: with an interval of 3 and a last show 2.5 days ago, integer
     * division gives 2, 3 > 2, so it is skipped. Each chosen ad gets its count raised and its
     * last-show time set to now.
     */
    private void showAdPopup() {
        List<AdInfoModel> list = AppConfigManager.getInstance().getAdInfos();
        if (list != null) {
            List<AdInfoModel> adInfoList = new ArrayList<>();
            for (AdInfoModel adInfoModel : list) {
                if (adInfoModel.getMaxShowCount() > adInfoModel.getShowCount() || adInfoModel.getMaxShowCount() < 0) {
                    if (adInfoModel.getLastShowTime() != 0) {
                        //判断间隔天数
                        if (adInfoModel.getIntervalDays() >= 0 && (adInfoModel.getIntervalDays() > (System.currentTimeMillis() - adInfoModel.getLastShowTime()) / (24 * 60 * 60 * 1000))) {
                            continue;
                        }
                    }
                    // The day count is negative only when the stored time is later than now, and
                    // then the count restarts at 1. Otherwise the count goes up by one.
                    if ((System.currentTimeMillis() - adInfoModel.getLastShowTime()) / (24 * 60 * 60 * 1000) >= 0) {
                        adInfoModel.setShowCount(adInfoModel.getShowCount() + 1);
                    } else {
                        adInfoModel.setShowCount(1);
                    }
                    adInfoModel.setLastShowTime(System.currentTimeMillis());
                    adInfoList.add(adInfoModel);
                }
            }
            // Saves the full stored list, not just the chosen ads; the chosen entries were changed
            // in place, so their new counts and times are saved with it.
            AppConfigManager.getInstance().edit().putAdInfos(list).apply();
            AdPopupDialog adPopupDialog = new AdPopupDialog(activity, adInfoList);
            adPopupDialog.setShowCloseButton(true).show(2);
            // Each ad tap is reported to the presenter first. Only type-2 ads open a link: a
            // non-zero browser flag sends a VIEW intent to the system, while zero opens the in-app
            // web page when the URL is not empty.
            adPopupDialog.setItemClickListener((dialog, adInfo) -> {
                presenter.openAd(adInfo.getAdId());
                if (adInfo.getType() == 2) {
                    if (adInfo.getBrowserFlag() != 0) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(adInfo.getUrl());
                        intent.setData(content_url);
                        startActivity(intent);
                    } else {
                        if (!TextUtils.isEmpty(adInfo.getUrl())) {
                            Html5Activity.start(getContext(), adInfo.getUrl(), adInfo.getTitle());
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionDispatcher turns the raw result into onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        PermissionDispatcher.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> grantedPermissions) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> deniedPermissions) {
        // Only a denial gets a response here; a grant has nothing to do in onPermissionsGranted.
        showPermissionRationale(deniedPermissions);
    }

    private void showPermissionRationale(List<String> deniedPermissions) {
        // A permanently denied permission leads to the app-settings dialog with request code 2,
        // which onActivityResult handles on return; choosing cancel starts the presenter again.
        if (PermissionDispatcher.somePermissionPermanentlyDenied(this, deniedPermissions)) {
            new AppSettingsDialog
                    .Builder(this, getString(R.string.tip_permission_ask))
                    .setTitle(getString(R.string.tip_permission_setting))
                    .setPositiveButtonText(getString(R.string.tip_permission_open))
                    .setNegativeButton(getString(R.string.tip_permission_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            presenter.start();
                        }
                    })
                    .setRequestCode(2)
                    .build().show();
        } else {
            // Otherwise a notice is shown that cannot be dismissed by back or by touching outside,
            // so its single button, which starts the presenter again, is the only way to close it.
            AlertDialog dialog = new AlertDialog.Builder(getContext())
                    .setMessage(getString(R.string.tip_permission_notic))
                    .setNeutralButton(getString(R.string.tip_permission_ok),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    presenter.start();
                                }
                            })
                    .create();
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    /**
     * Tied to permission request code 33 in the near-station click handler.
     */
    @RequestCode(33)
    private void moveToLocation() {
        moveCameraToCurrent(aMap, 15.0f);
    }

    @Override
    public void onDataEmpty() {
        // Removes every marker from the map before clearing the list, then shows the offline state
        // in the nearby list.
        for (int i = 0; i < markers.size(); i++) {
            markers.get(i).remove();
        }
        markers.clear();
        binding.busmapLvLocation.showOffNetwork();
    }

    @Override
    public void showSearchResults(List<ComplexSearchModel> models) {
        // The adapter is emptied first and then given the new items. The raw List lets a
        // ClearHistoryItem follow the models, and it is appended only when there is at least one
        // result.
        nearAdapter.setItems(new ArrayList<>());
        List searchModels = new ArrayList<>();
        searchModels.addAll(models);
        if (models.size() > 0) {
            ClearHistoryItem clearItem = new ClearHistoryItem();
            clearItem.title = "";
            searchModels.add(clearItem);
        }
        nearAdapter.setItems(searchModels);
        nearAdapter.notifyDataSetChanged();

        // A result list while a marker is selected closes the details and slides the buttons back
        // down, undoing the upward slide made by showMarkerInfo.
        if (currentMode == 16 || currentMode == 15 || currentMode == 14) {
            selectedMarker = null;
            binding.marketRela.setVisibility(View.GONE);
            if (binding.showTipRela.getTag() != null) {
                binding.showTipRela.setVisibility(View.VISIBLE);
            }
            binding.menuLinear.setVisibility(View.VISIBLE);
            slideView(binding.transferLinear, bottomOffset);
            slideView(binding.tvNearStation, bottomOffset);
        }
        // Old markers are removed and the mode returns to 11 before new markers are drawn, so
        // markers never pile up across searches.
        for (int i = 0; i < markers.size(); i++) {
            markers.get(i).remove();
        }
        markers.clear();
        currentMode = 11;
        for (int i = 0; i < models.size(); i++) {
            ComplexSearchModel model = models.get(i);
            // Longitude comes first in restoreLatLng.
            LatLng latLng = CoordinateConverter.restoreLatLng(model.lon, model.lat);
            //按筛选类型过滤：1 全部，3 地铁，4 水巴；站点类型 1 公交，4 水巴，6 地铁
            if (filterType == 1) {
                if (model.type != 4 &&
                        model.type != 6 &&
                        model.type != 1) {
                    continue;
                }
            } else if (filterType == 4) {
                if (model.type != 4) {
                    continue;
                }
            } else if (filterType == 3) {
                if (model.type != 6) {
                    continue;
                }
            }
            // Centre-anchored, non-draggable marker using the normal, non-highlighted layout.
            Marker marker = aMap.addMarker(new MarkerOptions()
                    .anchor(0.5f, 0.5f)
                    .position(latLng)
                    .draggable(false)
                    .icon(BitmapDescriptorFactory.fromView(createMarkerView(model, false)))
            );
            // The attached model is what the click listener and showMarkerInfo later read to
            // choose the highlight, the icon and the detail mode.
            marker.setObject(model);
            marker.setInfoWindowEnable(false);
            markers.add(marker);
        }
        // The click listener is attached after the markers exist.
        aMap.setOnMarkerClickListener(markerClickListener);

    }

    private AMap.OnMarkerClickListener markerClickListener = new AMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(final Marker marker) {
            // A tap on the already-selected marker when neither it nor the stored marker carries a
            // model is consumed without any change.
            if (selectedMarker != null &&
                    marker.hashCode() == selectedMarker.hashCode() &&
                    marker.getObject() == null && selectedMarker.getObject() == null) {
                return true;
            }
            // The previous selection goes back to the normal layout before the new marker is
            // animated.
            if (selectedMarker != null) {
                ComplexSearchModel searchModel = (ComplexSearchModel) selectedMarker.getObject();
                selectedMarker.setMarkerOptions(selectedMarker.getOptions().icon(
                        BitmapDescriptorFactory.fromView(createMarkerView(searchModel, false))
                ));
            }
            // The jump target is 80 dp above the marker on screen, turned back into map
            // coordinates. For a marker at screen y 900 with 80 dp = 240 px, the target is y 660.
            LatLng target = marker.getPosition();
            Point markerPoint = aMap.getProjection().toScreenLocation(target);
            markerPoint.y -= UiUtils.dp2px(getContext(), 80);
            LatLng newPoint = aMap.getProjection().fromScreenLocation(markerPoint);
            TranslateAnimation animation = new TranslateAnimation(newPoint);
            // Rises and falls again: input 0 gives 0, 0.5 gives 0.5, 0.75 gives about 0.067 (0.5 −
            // √0.1875) and 1 gives 0. The marker therefore peaks halfway to the target, 40 dp up,
            // and lands where it started.
            animation.setInterpolator(new android.view.animation.Interpolator() {
                @Override
                public float getInterpolation(float input) {
                    //前半程上移、后半程回落的跳动曲线
                    if (input <= 0.5) {
                        return (float) (0.5 - 2 * (0.5 - input) * (0.5 - input));
                    } else {
                        return (float) (0.5 - Math.sqrt((input - 0.5f) * (1.5f - input)));
                    }
                }
            });
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart() {
                }

                @Override
                public void onAnimationEnd() {
                    marker.setMarkerOptions(marker.getOptions().icon(
                            BitmapDescriptorFactory.fromView(
                                    createMarkerView((ComplexSearchModel) marker.getObject(), true)
                            )));
                }
            });
            animation.setDuration(300);
            marker.setAnimation(animation);
            marker.startAnimation();
            // The selection is recorded and the detail sheet inflated before showMarkerInfo, which
            // writes into the sheet's views.
            selectedMarker = marker;
            initBigTitleSheet();
            int searchType = 0;
            // Station type 6 maps to mode 14, type 1 to 15 and type 4 to 16; any other type leaves
            // 0, which showMarkerInfo's switch ignores.
            switch (((ComplexSearchModel) marker.getObject()).type) {
                case 6:
                    searchType = 14;
                    break;
                case 1:
                    searchType = 15;
                    break;
                case 4:
                    searchType = 16;
                    break;
                default:
                    break;
            }
            showMarkerInfo(searchType, (ComplexSearchModel) marker.getObject());
            // Returning true consumes the click, so the map's own marker handling does not run as
            // well.
            return true;
        }
    };


    /**
     * Moves a view vertically by the given pixels (negative means up) over 200 ms. fillAfter keeps
     * the view drawn at its end position until the listener moves it there for real.
     */
    private void slideView(View rela, int bottomOffset) {
        final android.view.animation.TranslateAnimation mytranslateanimy =
                new android.view.animation.TranslateAnimation(0, 0, 0, bottomOffset);
        mytranslateanimy.setInterpolator(new LinearInterpolator());
        mytranslateanimy.setDuration(200);
        mytranslateanimy.setFillAfter(true);
        final View finalView = rela;
        final int finalBottomOffset = bottomOffset;
        mytranslateanimy.setAnimationListener(new android.view.animation.Animation.AnimationListener() {
            @Override
            public void onAnimationStart(android.view.animation.Animation animation) {

            }

            @Override
            public void onAnimationRepeat(android.view.animation.Animation animation) {

            }

            @Override
            public void onAnimationEnd(android.view.animation.Animation animation) {
                //当动画结束之后取消动画
                finalView.clearAnimation();
                // Clearing the animation returns the view to its layout position, so its actual Y
                // is moved by the same offset; repeated calls add up, which is why callers pair
                // each upward slide with an equal downward one.
                finalView.setY(finalBottomOffset + finalView.getY());
            }
        });
        rela.startAnimation(mytranslateanimy);
    }

    /**
     * Chooses the highlighted or the normal layout, then sets the icon for station types 1, 6 and
     * 4; any other type keeps the layout's own image.
     */
    private View createMarkerView(ComplexSearchModel model, boolean isHighlight) {
        View view;
        if (isHighlight) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.marker_main_map_plus, null, false);
        } else {
            view = LayoutInflater.from(getContext()).inflate(R.layout.marker_main_map, null, false);
        }
        ImageView icoImage = (ImageView) view.findViewById(R.id.icon_iv);
        if (model.type == 1) {
            icoImage.setImageResource(R.drawable.ic_busstop);
        }
        if (model.type == 6) {
            icoImage.setImageResource(R.drawable.ic_metro);
        }
        if (model.type == 4) {
            icoImage.setImageResource(R.drawable.ic_mt);
        }
        return view;
    }


    @Override
    public void onWarning(Throwable error) {
        showError(error);
        // In mode 11 the empty state goes to the nearby list; in modes 14 to 16 it goes to the
        // detail list, which exists by then because selecting a marker inflates it.
        if (currentMode == 11) {
            binding.busmapLvLocation.showEmpty();

        } else {
            marketListView.showEmpty();
        }
    }

    @Override
    public void openLine(BusLine busLine) {
        LineNavigator.getInstance().checkUpdate(getContext(), busLine, true);
    }


    @Override
    public void onShakeSearchResult(ShakeSearchModel shakeSearchModel) {
        // cancel() also fires the dialog's cancel listener, so presenter.onSearchCancelled runs
        // before the shake result screen opens.
        waitDialog.cancel();
        ShakeSearchActivity.start(getContext(), shakeSearchModel);
    }

    @Override
    public void onError(Throwable error) {
        waitDialog.cancel();
        showError(error);
    }

    @Override
    public void showSearchingDialog() {
        // Each call creates a new dialog and replaces the field; cancelling it by any route
        // notifies the presenter.
        waitDialog = UiUtils.showLoadingDialog(getContext(), true, "搜索附近站台信息");
        waitDialog.setOnCancelListener(dialog ->
                presenter.onSearchCancelled()
        );
    }

    @Override
    public void onStationsLoaded() {
        // Shows progress in whichever list matches the current mode, as onWarning does for the
        // empty state.
        if (currentMode == 11) {
            binding.busmapLvLocation.showProgress(true);
        } else {
            marketListView.showProgress(true);
        }
    }

    @Override
    public void onStationsEmpty() {
        // Clears the map markers and the nearby list, without touching the detail sheet.
        for (int i = 0; i < markers.size(); i++) {
            markers.get(i).remove();
        }
        markers.clear();
        nearAdapter.setItems(new ArrayList<>());
        nearAdapter.notifyDataSetChanged();
    }

    @Override
    public void showRecommendations(List<MarkerDataModel> modelList, LatLng latLng) {
        // Detail list items get a trailing ClearHistoryItem only when there is at least one entry.
        List items = new ArrayList<>();
        items.addAll(modelList);
        if (modelList.size() > 0) {
            ClearHistoryItem clearItem = new ClearHistoryItem();
            items.add(clearItem);
        }
        marketAdapter.setItems(items);
        marketAdapter.notifyDataSetChanged();
        // The navigation listener is replaced on each call, so it always targets the latest point.
        // A zero latitude or longitude is treated as no destination and gives a toast instead.
        naviLayout.setOnClickListener(view -> {
            if (latLng.latitude != 0 && latLng.longitude != 0) {
                AmapNaviActivity.start(getContext(), new NaviLatLng(latLng.latitude, latLng.longitude));
            } else {
                showToast("暂无法导航");
            }
        });
    }

    @Override
    public void onLoadError(Throwable error) {
        showError(error);
        marketListView.showEmpty();

    }

    @Override
    public void showRecommendation(RecommendModel recommendModel) {
        // Shows the tip only in mode 11 and while the tabs are on screen; isShown also requires
        // every ancestor to be visible. Otherwise the model is not stored and the call does
        // nothing.
        if (recommendModel == null || currentMode != 11 || !binding.slidingTabs.isShown()) {
            return;
        }
        binding.showTipRela.setVisibility(View.VISIBLE);
        binding.showTipRela.setTag(recommendModel);
        binding.tipNameTv.setText(recommendModel.name);
        binding.tipDesTv.setText("开往:" + recommendModel.destination);
        // With no time text, only the name and destination are updated and the time views keep
        // their earlier values.
        if (TextUtils.isEmpty(recommendModel.time)) {
            return;
        }
        switch (recommendModel.time) {
            case "尚未发车":
                binding.timeTv.setText("尚未发车");
                binding.remainStationTv.setText("无车辆信息");
                break;
            case "已进站":
                binding.timeTv.setText("已进站");
                break;
            default:
                // The appended unit character is drawn at 12 dp; AbsoluteSizeSpan's true flag
                // means the size is in dp.
                SpannableString timeHint = new SpannableString(recommendModel.time + "分");
                timeHint.setSpan(new AbsoluteSizeSpan(12, true), timeHint.length() - 1,
                        timeHint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.timeTv.setText(timeHint);
                // The red span runs from index 4, just after the four-character prefix, up to the
                // final character; with subtitle "3" the text has length 6 and the span covers
                // only "3".
                String desc = "距离该站" + recommendModel.subtitle + "站";
                SpannableString spanDesc = new SpannableString(desc);
                spanDesc.setSpan(new ForegroundColorSpan(Color.RED),
                        4, desc.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.remainStationTv.setText(spanDesc);
        }
    }

    @Override
    public AMap getMap() {
        return aMap;
    }

    @Override
    public void showSubway(SubWayModel station) {
        SubWayActivity.start(getContext(), station);
    }

    /**
     * Keeps one circle only: the old one is removed before a 500 m circle, the AMap radius being
     * in metres, is drawn around the new centre.
     */
    private void drawRadiusCircle(LatLng latLng) {
        if (accuracyCircle != null) {
            accuracyCircle.remove();
        }
        accuracyCircle = aMap.addCircle(new CircleOptions()
                .center(latLng)
                .radius(500)
                .strokeColor(Color.argb(180, 0x45, 0x8b, 0xff))
                .fillColor(Color.argb(50, 0x90, 0xca, 0xf9))
                .strokeWidth(1f));
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        if (cameraSubscription != null) {
            cameraSubscription.unsubscribe();
            AppLog.debug("结束发送");
        }
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Only used for the log line; the search below builds its own point from the same target.
        final LatLonPoint point = new LatLonPoint(
                cameraPosition.target.latitude, cameraPosition.target.longitude);
        AppLog.debugTagged(TAG, "移动地图结束后经纬: " + point.getLatitude() + "," + point.getLongitude());
        // The flag is cleared on first use, so only one camera stop after a programmatic animation
        // is skipped.
        if (skipNextCameraFinish) {
            skipNextCameraFinish = false;
            return;
        }
        // A user-driven camera stop starts a station search at the map centre and redraws the
        // radius circle there.
        searchAddressAt(new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude));
        drawRadiusCircle(new LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude));
    }

    /**
     * 以地图中心坐标搜索附近站台
     */
    private void searchAddressAt(LatLonPoint _point) {
        // The create callback runs when subscribed, on the calling thread, so centerPoint is
        // updated at once even if the search is later cancelled. The corrected point is sent after
        // a 500 ms delay and handed to the presenter on the main thread with the current filter;
        // an unsubscribe from onCameraChange within that delay drops it, and errors are only
        // logged.
        cameraSubscription = Observable
                .create((Observable.OnSubscribe<LocationCorrector>) subscriber -> {
                    AppLog.debugTagged(TAG, "移动地图结束后经纬: " +
                            _point.getLatitude() + "," + _point.getLongitude());
                    centerPoint = _point;
                    LocationCorrector corrected = LocationCorrector.fromLatLonPoint(_point);
                    AppLog.debugTagged(TAG, "偏移后经纬: " +
                            corrected.getLatitude() + "," + corrected.getLongitude());
                    subscriber.onNext(corrected);
                    subscriber.onCompleted();
                })
                .delay(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((point) -> presenter.onMapPointSelected(point, filterType), AppLog::logThrowable);
    }
}
