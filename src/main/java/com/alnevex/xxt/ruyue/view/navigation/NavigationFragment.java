/*
 * Shows a bus trip on an AMap map and relays user actions to a NavigationPresenter, which is
 * created in onActivityCreated. The presenter calls back through the View2 methods to set the
 * title and draw the route. Those callbacks also update the next-station, score and alarm views,
 * offer a station picker, and show the hongbao dialogs, the falling-item overlay and the finish
 * notice. Location fixes arrive through locationListener: each good fix goes to the presenter and
 * into a buffer, and every third buffered fix animates the bus marker along the batch. Lifecycle
 * events are forwarded to both the MapView and the presenter, and dialogs kept in fields are
 * cancelled before a replacement is shown.
 */
package com.alnevex.xxt.ruyue.view.navigation;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewStubProxy;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SwitchCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.amap.api.services.busline.BusLineItem;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.adapter.AlertDialogListAdapter;
import com.alnevex.xxt.ruyue.adapter.delegate.BaseDelegate;
import com.alnevex.xxt.ruyue.common.MapScreenshotter;
import com.alnevex.xxt.ruyue.common.RandomUtil;
import com.alnevex.xxt.ruyue.common.UiUtils;
import com.alnevex.xxt.ruyue.common.overlay.BusLineOverlay;
import com.alnevex.xxt.ruyue.databinding.CancelNoticeBinding;
import com.alnevex.xxt.ruyue.databinding.DropViewHongbaoBinding;
import com.alnevex.xxt.ruyue.databinding.FinishNoticeBinding;
import com.alnevex.xxt.ruyue.databinding.FragmentNavigationBusBinding;
import com.alnevex.xxt.ruyue.databinding.HongbaoBinding;
import com.alnevex.xxt.ruyue.databinding.ListDialogBinding;
import com.alnevex.xxt.ruyue.databinding.SearchTitleBinding;
import com.alnevex.xxt.ruyue.databinding.ToolbarMenuBinding;
import com.alnevex.xxt.ruyue.map.AMapBaseFragment;
import com.alnevex.xxt.ruyue.map.LocationHolder;
import com.alnevex.xxt.ruyue.map.LocationListener;
import com.alnevex.xxt.ruyue.view.appraise.AppraiseActivity;
import com.alnevex.xxt.ruyue.view.information.mycard.MyCardActivity;
import com.alnevex.xxt.ruyue.view.information.travel_score.TravelScoreActivity;
import com.alnevex.xxt.ruyue.viewmodel.AlertDialogListModel;
import com.alnevex.xxt.ruyue.viewmodel.AppRaiseModel;
import com.alnevex.xxt.ruyue.viewmodel.navigation.NavigationModel;
import com.alnevex.xxt.ruyue.widget.hongbaoview.RandomDropView;

import java.util.ArrayList;
import java.util.List;

public class NavigationFragment extends AMapBaseFragment implements NavigationContract.View2 {

    public static final String FRAGMENT_TAG = NavigationFragment.class.getName();

    private ImageView imageView;
    private MapView mapView;
    private AlertDialog stationDialog;
    private NavigationContract.Presenter presenter;
    private LinearLayout infoLayout;
    private TextView moreView;
    private TextView detailView;
    private ViewStubProxy bannerView;
    private TextView startView;
    private TextView endView;
    private TextView nextStationView;
    private TextView stationNameView;
    private TextView scoreView;
    private TextView endTripView;
    private AlertDialog cancelDialog;
    private SwitchCompat alarmSwitch;
    private TextView changeStationView;
    private AlertDialog hongbaoDialog;
    private RandomDropView dropView;
    /**
     * createView indexes this array with randomInt(3), so it must hold an entry for every value
     * that call can return.
     */
    private int[] hongbaoDrawables = new int[]{
            R.drawable.hb1,
            R.drawable.hb2,
            R.drawable.hb3
    };
    private RelativeLayout mapContainer;
    private RelativeLayout shareContainer;
    /**
     * The static bus marker that moveMarker places once the map loads. locationListener removes it
     * when the first smooth move starts.
     */
    private Marker marker = null;
    /**
     * Created lazily on the first three-fix batch, and its creation also recenters the camera on
     * that batch.
     */
    private SmoothMoveMarker smoothMarker;
    /**
     * Reset to 0 and used only to pick the first point of the first batch.
     */
    private int pointIndex;
    /**
     * Subtitle saved by showTitle and reused as the title of the moving marker on every batch.
     */
    private String title;
    private BusLineOverlay busLineOverlay;
    /**
     * Buffers good location fixes until three have arrived. It is cleared right after each batch
     * is handed to startSmoothMove.
     */
    private List<LatLng> trackPoints = new ArrayList<>();
    /**
     * Assigned in bindListeners, which onActivityCreated runs before requestLocationUpdates, so
     * the listener exists when it is registered.
     */
    private LocationListener locationListener;

    public NavigationFragment() {
        // Required empty public constructor
    }

    /**
     * Uses the same keys as NavigationActivity. The arguments are exposed to the presenter side
     * through View2.getArguments.
     */
    public static NavigationFragment newInstance(BusLineItem lineItem, NavigationModel model) {
        NavigationFragment fragment = new NavigationFragment();
        Bundle args = new Bundle();
        args.putParcelable("arge_busline", lineItem);
        args.putParcelable("arge_model", model);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag onCreateOptionsMenu is never called and the close action does not
        // appear.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views are cached in fields here because later callbacks and listeners use them
        // directly.
        FragmentNavigationBusBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_navigation_bus,
                null, false);

        imageView = binding.imageView;
        mapView = binding.mapView;
        infoLayout = binding.infoLayout;
        moreView = binding.moreView;
        detailView = binding.detailView;
        bannerView = binding.bannerView;
        startView = binding.startView;
        endView = binding.endView;
        stationNameView = binding.stationNameView;
        nextStationView = binding.nextStationView;
        scoreView = binding.scoreView;
        endTripView = binding.endTripView;
        changeStationView = binding.changeStationView;
        alarmSwitch = binding.alarmSwitch;
        mapContainer = binding.mapContainer;
        shareContainer = binding.shareContainer;
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The MapView must receive onCreate before setupMap touches the map, or the map object is
        // not ready.
        mapView.onCreate(savedInstanceState);

        // The presenter is built only after the views exist, and every listener set up in
        // bindListeners calls into it.
        presenter = new NavigationPresenter(this);

        bindListeners();

        // setupMap initializes super.aMap, which the camera move and map-loaded listener below
        // rely on.
        setupMap(mapView);

        // Starts the camera at zoom 15 on the location LocationHolder already holds, before any
        // new fix arrives.
        super.aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(LocationHolder.getCurrentLocation().getLatitude(), LocationHolder.getCurrentLocation().getLongitude()), 15));
        presenter.start();
        requestLocationUpdates(locationListener);

        // The static marker is placed only after the map has finished loading, using the location
        // held at that moment.
        super.aMap.setOnMapLoadedListener(() -> {
            moveMarker(new LatLng(LocationHolder.getCurrentLocation().getLatitude(), LocationHolder.getCurrentLocation().getLongitude()));
        });
    }

    /**
     * The second title is saved in the title field so the moving marker can show it later.
     */
    @Override
    public void showTitle(String firstTitle, String secondTitle, String description, String endLocation) {
        SearchTitleBinding searchTitleBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.view_search_title, null, false);
        searchTitleBinding.titleText.setText(firstTitle);
        searchTitleBinding.subtitleText.setText(secondTitle);
        title = secondTitle;
        setCustomViewTitle(searchTitleBinding.getRoot());
        startView.setText(description);
        endView.setText(endLocation);
    }

    @Override
    public void drawBusLine(BusLineItem item) {
        drawRoute(item);
    }

    /**
     * Falling items stop while the dialog is open. The dialog's close button resumes them if the
     * overlay is still shown.
     */
    @Override
    public void showHongbao(String rewards, String address, String type) {
        dropView.pauseDrop();
        showHongbaoDialog(getContext(), rewards, address, type);
    }

    public NavigationContract.Presenter getPresenter() {
        return presenter;
    }

    private void bindListeners() {
        endTripView.setOnClickListener(v -> presenter.finishTrip());

        moreView.setOnClickListener(v -> {
        });

        // On ACTION_DOWN the presenter receives the opposite of the current checked state.
        // Returning false lets the switch still handle the touch, and the presenter's later calls
        // to showAlarmState, updateStatus or updateScore set the final state.
        alarmSwitch.setOnTouchListener((v, event) -> {
            if (MotionEvent.ACTION_DOWN == event.getAction()) {
                boolean alarmState = alarmSwitch.isChecked();
                presenter.setAlarmEnabled(!alarmState);//传入与当前相反的状态
            }
            return false;
        });

        // The drop-off station can only be changed while the alarm switch is off.
        changeStationView.setOnClickListener(v -> {
            if (alarmSwitch.isChecked()) {
                showToast("请关闭当前提醒后再修改下车站点");
            } else {
                presenter.requestStationChange();
            }
        });

        detailView.setOnClickListener(v -> {
            presenter.showDetail();
        });

        locationListener = locationHolder -> {
            // AMapLocation reports error code 0 for a successful fix. Any other code shows a
            // toast, and nothing is buffered or sent.
            if (locationHolder.getAMapLocation().getErrorCode() == 0) {
                LatLng latLng = new LatLng(locationHolder.getAMapLocation().getLatitude(), locationHolder.getAMapLocation().getLongitude());

                // Example: good fixes A, B and C arrive. After C the buffer size reaches 3, the
                // static marker is removed, the move runs over [A, B, C] and the buffer empties. A
                // fourth fix starts a new batch, and the presenter still gets each fix
                // individually.
                trackPoints.add(latLng);
                if (trackPoints.size() >= 3) {
                    if (marker != null) {
                        marker.remove();
                    }
                    startSmoothMove(trackPoints);
                    trackPoints.clear();
                }

                presenter.addTrackPoint(latLng);
            } else {
                showToast(getResources().getString(R.string.tip_get_location_fail));
            }
        };
    }

    /**
     * A null item leaves the map unchanged.
     */
    private void drawRoute(BusLineItem item) {
        if (item != null) {
            // clear() wipes everything on the map, including markers, before the new route overlay
            // is added.
            super.aMap.clear();
            busLineOverlay = new BusLineOverlay(activity, super.aMap, item) {
                @Override
                protected BitmapDescriptor getStartBitmapDescriptor() {
                    return BitmapDescriptorFactory.fromResource(R.drawable.ic_map_start);
                }

                @Override
                protected BitmapDescriptor getEndBitmapDescriptor() {
                    return BitmapDescriptorFactory.fromResource(R.drawable.ic_map_end);
                }

                @Override
                protected BitmapDescriptor getStationBitmapDescriptor() {
                    return BitmapDescriptorFactory.fromResource(R.drawable.ic_map_zhan_plus);
                }
            };
            busLineOverlay.addToMap();
            // Fits the camera to the whole route after the start, end and station icons are added.
            busLineOverlay.zoomToSpan();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.station_menu, menu);
        MenuItem item = menu.findItem(R.id.menu_station_collect);
        ToolbarMenuBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.toolbar_menu,
                null, false);
        binding.getRoot().setOnClickListener(v -> finish());
        TextView textView = binding.actionView;
        textView.setText(activity.getResources().getString(R.string.close));
        textView.setTextSize(26);
        textView.setTextColor(getResources().getColor(R.color.black));
        MenuItemCompat.setActionView(item, binding.getRoot());
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (mapView != null) {
            // Map state is written into outState before the fragment saves its own state.
            mapView.onSaveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The MapView resumes before the presenter, and onPause below pauses them in the same
        // order.
        mapView.onResume();
        presenter.resume();
    }

    @Override
    public void onDestroy() {
        if (mapView != null) {
            // The map is destroyed before the presenter is stopped.
            mapView.onDestroy();
        }
        presenter.stop();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        presenter.pause();
    }

    /**
     * An empty list shows nothing. Otherwise any previous picker is cancelled first so only one is
     * open.
     */
    @Override
    public void showStationPicker(List<AlertDialogListModel> data, String stationName) {
        if (data.size() > 0) {
            if (stationDialog != null) {
                stationDialog.cancel();
            }
            // Choosing a station updates the labels and sends the station to the presenter. It
            // then asks the presenter to enable the alarm and shows "--分" until a score arrives.
            stationDialog = showListDialog(getContext(), data, false, (item, model, position) -> {
                stationDialog.cancel();
                nextStationView.setText("下一站:" + stationName);
                stationNameView.setText(model.getName());
                presenter.updateStation(model.getName(), model.getId(), model.getLatitude(), model.getLongitude());
                presenter.setAlarmEnabled(true);
                scoreView.setText("--分");
                infoLayout.setVisibility(View.VISIBLE);
                endTripView.setVisibility(View.VISIBLE);
            }, v -> {//点击取消按钮
                stationDialog.cancel();
                // infoLayout is still hidden when no station has been chosen yet. In that case
                // cancelling the picker opens the cancel notice instead of just closing.
                if (!infoLayout.isShown()) {
                    showCancelDialog(getContext());
                }
            });
            if (!stationDialog.isShowing()) {
                stationDialog.show();
            }
        }
    }

    /**
     * type must be an integer string: Integer.parseInt runs while the label is set and again on
     * tap, and a non-numeric value throws NumberFormatException.
     */
    private void showHongbaoDialog(Context context, String rewards, String address, String type) {
        HongbaoBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_hongbao, null,
                false);
        binding.shareButton.setOnClickListener(v -> {//分享
            MapScreenshotter screenshotter = new MapScreenshotter();
            // Captures the map together with the dialog content and saves the bitmap to
            // MediaStore. The resulting content URI is shared through a system chooser as an
            // image.
            screenshotter.screenshotWithOverlays(activity, super.aMap, mapContainer, mapView, binding.contentLayout, bitmap -> {
                // insertImage returns null when the store rejects the bitmap; the share is then
                // reported as failed.
                String url = MediaStore.Images.Media.insertImage(getContext().getContentResolver(), bitmap, null, null);
                if (url == null) {
                    showToast("分享失败");
                    return;
                }
                Uri uri = Uri.parse(url);
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                shareIntent.setType("image/*");//设置分享内容的类型
                startActivity(Intent.createChooser(shareIntent, "分享到"));
            }, shareContainer);
        });
        binding.viewRewardLayout.setOnClickListener(v -> openRewardPage(Integer.parseInt(type)));
        // While the falling-item overlay is still on screen, closing resumes it. Once the overlay
        // is gone, closing tells the presenter the reward flow has ended.
        binding.closeButton.setOnClickListener(v -> {
            if (hongbaoDialog != null) {
                hongbaoDialog.cancel();
            }
            if (dropView != null && dropView.isShown()) {
                dropView.resumeDrop();
            } else {
                presenter.onHongbaoDismissed();
            }
        });
        binding.rewardText.setText(rewards);
        binding.addressText.setText(address);
        binding.viewRewardText.setText("查看我的" + getRewardName(Integer.parseInt(type)));
        // Any earlier reward dialog is cancelled so only one is shown at a time.
        if (hongbaoDialog != null) {
            hongbaoDialog.cancel();
        }
        hongbaoDialog = new AlertDialog.Builder(context, R.style.ColorDialog)
                .setView(binding.getRoot()).create();
        // Outside taps are ignored, so the dialog closes only through its close button.
        hongbaoDialog.setCanceledOnTouchOutside(false);
        hongbaoDialog.show();
    }

    /**
     * The notice is sized to 90% of screen width and 60% of height, which is 972×1152 px on a
     * 1080×1920 screen. Dismissing ends the reward flow through the presenter, while the finish
     * button calls finishTrip without dismissing the dialog.
     */
    private void showCancelDialog(Context context) {
        if (cancelDialog != null) {
            cancelDialog.cancel();
        }
        CancelNoticeBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.view_cancel_notic, null, false);
        cancelDialog = new AlertDialog.Builder(context, R.style.ColorDialog)
                .setView(binding.getRoot()).create();
        cancelDialog.setCanceledOnTouchOutside(false);
        cancelDialog.show();
        cancelDialog.getWindow().setLayout((int) (UiUtils.getScreenWidth(context) * 0.9),
                (int) (UiUtils.getScreenHeight(context) * 0.6));
        binding.dismissButton.setOnClickListener(v -> {
            cancelDialog.dismiss();
            presenter.onHongbaoDismissed();
        });
        binding.finishButton.setOnClickListener(v -> {
            presenter.finishTrip();
        });
    }

    @Override
    public void showFinishNotice(double score, double mile) {
        FinishNoticeBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.view_finish_notic, null, false);
        // Example: a mile of 3.5 gives "里程3.5公里", 7 chars. The span from 2 to length-2 (5) colors
        // just "3.5".
        String miles = "里程" + mile + "公里";
        SpannableString spannableString = new SpannableString(miles);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_green)), 2,
                miles.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.mileText.setText(spannableString);
        SpannableString spannableString1 = new SpannableString(score + "kg");
        // Example: a score of 12.0 gives "12.0kg". The size span covers 4 to 6, shrinking only
        // "kg" to 12dp.
        spannableString1.setSpan(new AbsoluteSizeSpan(12, true), String.valueOf(score).length(),
                String.valueOf(score).length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.scoreText.setText(spannableString1);

        AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                .setView(binding.getRoot()).create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
        // Cancelling the dialog, for example with an outside tap, and tapping its content both end
        // the trip.
        alertDialog.setOnCancelListener(dialog -> {
            alertDialog.dismiss();
            presenter.finishTrip();
        });
        binding.getRoot().setOnClickListener(v -> {
            alertDialog.dismiss();
            presenter.finishTrip();
        });
    }

    @Override
    public void updateStatus(String stationName, boolean open, String score, String reward) {
        nextStationView.setText("下一站:" + stationName);
        stationNameView.setText(score);
        alarmSwitch.setChecked(open);
        scoreView.setText(reward + "分");
        infoLayout.setVisibility(View.VISIBLE);
        endTripView.setVisibility(View.VISIBLE);
    }

    @Override
    public void openAppraise(AppRaiseModel model) {
        AppraiseActivity.start(getContext(), model);
    }

    @Override
    public void updateScore(boolean open, String score) {
        // Integer.valueOf throws NumberFormatException on a non-integer score. A value of -2 shows
        // the passed-station text and leaves the switch untouched, while a value such as "5" shows
        // "5分".
        if (Integer.valueOf(score) == -2) {
            scoreView.setText("车辆已过站");
        } else {
            alarmSwitch.setChecked(open);
            scoreView.setText(score + "分");
        }
    }

    @Override
    public void showAlarmState(boolean open, String message) {
        alarmSwitch.setChecked(open);
        showToast(message);
    }

    @Override
    public void startDropView(int duration) {
        dropView = new RandomDropView(getContext());
        ViewGroup.LayoutParams lp_dropView = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        activity.getWindow().addContentView(dropView, lp_dropView);
        dropView.setDropViewAdapter(new RandomDropView.DropViewAdapter() {
            @Override
            public View createView(Context context) {
                //每次随机加载这三种素材中的一张展示给用户
                DropViewHongbaoBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                        R.layout.view_dropview_hongbao, null, false);
                RandomUtil randomUtil = new RandomUtil();
                int index = randomUtil.randomInt(3);
                binding.hongbaoImage.setImageResource(hongbaoDrawables[index]);
                return binding.getRoot();
            }

            @Override
            public View bindView(View child) {
                child.setVisibility(View.VISIBLE);
                return child;
            }
        });

        dropView.setOnDropViewTouchListener(new RandomDropView.DropViewTouchListener() {
            @Override
            public void onDropViewClick(View touchView) {
                // A tapped item is hidden and reported to the presenter, one call per tap.
                touchView.setVisibility(View.GONE);
                presenter.onDropViewTouched();
            }

            @Override
            public void onCountdownFinished() {
                ((ViewGroup) dropView.getParent()).removeView(dropView);
                // After removal dropView.isShown() is false. An open reward dialog's close button
                // therefore takes the dismissal path, so the presenter is notified only once.
                if (hongbaoDialog == null || !hongbaoDialog.isShowing()) {
                    presenter.onHongbaoDismissed();
                }
            }
        });
        //**设置参数*//
        dropView.setCreatTime(300);
        dropView.setplayTime(duration);
        dropView.startDrop();
    }

    /**
     * Any previous marker is removed so only one static bus marker exists.
     */
    private void moveMarker(LatLng point) {
        if (marker != null) {
            marker.remove();
        }

        MarkerOptions options = new MarkerOptions();
        options.position(point);
        options.draggable(true);
        options.icon(BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(getResources(),
                        R.drawable.bus_ruyue)));
        marker = super.aMap.addMarker(options);
    }

    private void startSmoothMove(List<LatLng> points) {
        // The camera centers on the first batch's first point at zoom 15 only when the moving
        // marker is first created.
        if (smoothMarker == null) {
            smoothMarker = new SmoothMoveMarker(super.aMap);
            pointIndex = 0;
            LatLng coord = new LatLng(points.get(pointIndex).latitude, points.get(pointIndex).longitude);
            super.aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(coord, 15));
        }

        smoothMarker.setDescriptor(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                R.drawable.bus_ruyue)));
        LatLng drivePoint = points.get(0);
        // The index of the point nearest to drivePoint is found and that entry is replaced by
        // drivePoint. The animation then runs from that index to the end of the batch.
        Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(points, drivePoint);
        points.set(pair.first, drivePoint);
        List<LatLng> subList = points.subList(pair.first, points.size());

        smoothMarker.setPoints(subList);
        smoothMarker.setTotalDuration(2);
        smoothMarker.getMarker().setTitle(title);
        smoothMarker.startSmoothMove();
    }

    /**
     * The dialog is shown before it is returned and is sized to 90% width by 50% height. With a
     * null onClickListener the cancel button does nothing.
     */
    private AlertDialog showListDialog(Context context, List<AlertDialogListModel> data, boolean cancelable,
                                       BaseDelegate.OnItemClickListener<AlertDialogListModel> itemClickListener,
                                       @Nullable View.OnClickListener onClickListener) {
        ListDialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_list_dialog,
                null, false);
        AlertDialogListAdapter adapter = new AlertDialogListAdapter(context, itemClickListener);
        adapter.setItems(data);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(adapter);

        AlertDialog busDialog =
                new AlertDialog.Builder(context).setView(binding.getRoot())
                        .create();
        busDialog.setCanceledOnTouchOutside(cancelable);
        busDialog.show();
        binding.cancelButton.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onClick(v);
            }
        });
        busDialog.getWindow().setLayout((int) (UiUtils.getScreenWidth(context) * 0.9),
                (int) (UiUtils.getScreenHeight(context) * 0.5));
        return busDialog;
    }

    /**
     * Unknown types return an empty string, so the label reads only "查看我的".
     */
    private String getRewardName(int type) {
        String typeName = "";
        switch (type) {
            case 1:
                typeName = "出行币";
                break;
            case 2:
                typeName = "卡券";
                break;
            case 3:
                typeName = "出行点";
                break;
            default:
                break;
        }
        return typeName;
    }

    /**
     * Only types 2 and 3 open a page, and any other value does nothing.
     */
    private void openRewardPage(int type) {
        switch (type) {
            case 2:
                MyCardActivity.start(getContext());
                break;
            case 3:
                TravelScoreActivity.launch(getContext(), 0);
                break;
            default:
                break;
        }
    }
}
