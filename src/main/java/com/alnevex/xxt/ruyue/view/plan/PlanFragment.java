/*
 * Shows a planned bus trip: a map, a bottom sheet listing walk and bus legs, a summary header and
 * a share button. A PlanPresenter created in onActivityCreated reads the fragment arguments and
 * calls back showSummary and showItems. Tapping a bus leg calls fetchRoute, which shows a loading
 * dialog and ends in onRouteMatched or showRouteMatchError; both dismiss the dialog, and its
 * dismiss listener unsubscribes the presenter's request. Collapsing the bottom sheet makes the
 * presenter draw the route on the map, and map lifecycle calls are forwarded to mapView.
 */
package com.alnevex.xxt.ruyue.view.plan;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.adapter.PlanAdapter;
import com.alnevex.xxt.ruyue.common.ScreenshotHelper;
import com.alnevex.xxt.ruyue.common.UiUtils;
import com.alnevex.xxt.ruyue.data.api.bus.model.RouteByRouteNameModel;
import com.alnevex.xxt.ruyue.databinding.FragmentPlanBinding;
import com.alnevex.xxt.ruyue.map.AMapBaseFragment;
import com.alnevex.xxt.ruyue.map.LocationHolder;
import com.alnevex.xxt.ruyue.view.realbus.RealBusActivity;
import com.alnevex.xxt.ruyue.viewmodel.bus.TranslateResultModel;

import java.util.List;

/**
 * 路线规划结果详情页
 */
public class PlanFragment extends AMapBaseFragment implements PlanContract.View2 {

    private TextView stateText;

    private PlanContract.Presenter presenter;

    private MapView mapView;

    private RecyclerView routeRecycler;

    private LinearLayout bottomSheet;
    private PlanAdapter planAdapter;
    private TextView priceText;
    private TextView timeText;
    private TextView startText;
    private TextView endText;

    private LinearLayout detailLayout;
    private LinearLayout stepsLayout;

    /**
     * Passed to ScreenshotHelper together with the list and the steps layout when the share image
     * is built.
     */
    private View captureView;

    /**
     * Created anew by each showLoading call; onRouteMatched and showRouteMatchError dismiss
     * whichever dialog was created last.
     */
    private AlertDialog dialog;

    private Button shareButton;

    /**
     * PlanPresenter.start reads these argument keys through getArguments(). Renaming a key means
     * changing it in both places.
     */
    public static PlanFragment newInstance(TranslateResultModel result,
                                           String startName, String endName,
                                           LatLng startLatLng, LatLng endLatLng) {
        Bundle args = new Bundle();
        args.putParcelable("translation_data", result);
        args.putString("translation_start", startName);
        args.putString("translation_end", endName);
        args.putParcelable("translation_start_latlon", startLatLng);
        args.putParcelable("translation_end_latlon", endLatLng);
        PlanFragment fragment = new PlanFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentPlanBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_plan, container, false);
        stateText = binding.tvHeader;
        routeRecycler = binding.planRecycler;
        priceText = binding.planTvPrice;
        timeText = binding.planTvRoute;
        startText = binding.planTvTime;
        mapView = binding.map;
        endText = binding.planTvWalkDistance;
        detailLayout = binding.planTitle;
        bottomSheet = binding.planLiner;
        stepsLayout = binding.linerTitle;
        captureView = binding.viewLine;
        shareButton = binding.btnShare;
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // MapView needs onCreate with the saved state before setupMap uses it. It receives the
        // same Bundle that onSaveInstanceState fills.
        mapView.onCreate(savedInstanceState);
        presenter = new PlanPresenter(this);
        routeRecycler.setLayoutManager(new LinearLayoutManager(activity));
        // Each tapped bus leg starts a line lookup. The presenter ignores taps while a lookup is
        // still held.
        planAdapter = new PlanAdapter(activity, busLegInfo -> {
            presenter.fetchRoute(busLegInfo);
        });
        routeRecycler.setAdapter(planAdapter);
        setupMap(mapView);
        // The camera is aimed at the current location at zoom 15. The route replaces this view
        // only once the bottom sheet is collapsed.
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(LocationHolder.getCurrentLocation().getLatitude(), LocationHolder.getCurrentLocation().getLongitude()), 15));
        setupBottomSheet();
        moveCameraToCurrent(aMap, 15f);
        //截图分享
        shareButton.setOnClickListener(v -> {
            // The screenshot is saved to the shared image store. insertImage returns null when
            // saving fails, and then nothing is shared.
            Bitmap bitmap = new ScreenshotHelper().capture(routeRecycler, planAdapter, stepsLayout,
                    captureView);
            String imagePath = MediaStore.Images.Media.insertImage(getContext().getContentResolver(), bitmap, null, null);
            if (imagePath == null) {
                return;
            }
            Uri uri = Uri.parse(imagePath);
            Intent intentShare = new Intent();
            intentShare.setAction(Intent.ACTION_SEND);
            intentShare.putExtra(Intent.EXTRA_STREAM, uri);
            intentShare.setType("image/*");
            startActivity(Intent.createChooser(intentShare, "分享到"));
        });
        // Runs last because start calls showSummary and showItems, which need planAdapter and the
        // header views assigned above.
        presenter.start();
    }

    /**
     * 初始化底部滑动面板
     */
    private void setupBottomSheet() {
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        // The sheet starts expanded, so the map shows no route until the user collapses it.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    stateText.setText(getResources().getString(R.string.pullup));
                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    stateText.setText(getResources().getString(R.string.pulldown));
                    // drawRoute clears the map first, so each collapse redraws the full route
                    // instead of stacking overlays.
                    presenter.drawRoute(aMap);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Guards against a save that happens before onCreateView has assigned mapView.
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void showItems(List<Object> items) {
        planAdapter.setItems(items);
        planAdapter.notifyDataSetChanged();
    }

    @Override
    public void showSummary(SpannableStringBuilder start, SpannableStringBuilder stations,
                            String time, String price, String lineName) {
        setSubtitle(start, 2);
        timeText.setText(stations);
        // The price arrives as a bare number string and gets the yuan suffix here; for example,
        // "2" shows as "2元".
        priceText.setText(price + "元");
        startText.setText(time);
        endText.setText(lineName);
        setToolbarColor(getResources().getColor(R.color.background_white));
        setToolbarOffset(0x02, 0x03);
    }

    @Override
    public void onRouteMatched(RouteByRouteNameModel item) {
        // Dismissing also fires the listener set in showLoading, which unsubscribes the finished
        // request.
        dialog.dismiss();
        // The direction is fixed to "0" for a matched route.
        RealBusActivity.startWithLine(getContext(), item.getRouteId(), item.getRouteName(),
                item.getStartStation(), item.getEndStation(), "0");
    }

    @Override
    public void showRouteMatchError(Throwable error) {
        dialog.dismiss();
        showError(error);
    }

    @Override
    public void showLoading() {
        dialog = UiUtils.showDefaultLoadingDialog(getContext(), false);
        // Any dismissal clears the presenter's subscription, which lets a new lookup start.
        dialog.setOnDismissListener(dialog -> presenter.unsubscribe());
    }

    @Override
    public void onDestroy() {
        // Stops a pending route lookup before the map is torn down.
        presenter.stop();
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        mapView.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

}
