/*
 * Runs the bus-transfer screen over an AMap map. The start and end can be set by the search
 * screens, history rows, the swap control, launch arguments or the current location, and each of
 * these goes through requestRoute, which calls TransferRoutePresenter once both coordinates are
 * known. The presenter answers through the View2 methods: it fills the history list, shows result
 * pages in a ViewPager inside a bottom sheet, draws the bus paths on the map and fills the plan
 * list for the chosen page. startLatLng and endLatLng, with the two name text views, are the state
 * all these paths read and write. The map view needs its lifecycle calls forwarded, and the
 * presenter is started in onActivityCreated and stopped in onDestroy.
 */
package com.alnevex.xxt.ruyue.view.transfer;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.adapter.ExchangeAdapter;
import com.alnevex.xxt.ruyue.adapter.PlanAdapter;
import com.alnevex.xxt.ruyue.adapter.delegate.BaseDelegate;
import com.alnevex.xxt.ruyue.common.ScreenshotHelper;
import com.alnevex.xxt.ruyue.common.UiUtils;
import com.alnevex.xxt.ruyue.common.overlay.RouteOverlay;
import com.alnevex.xxt.ruyue.data.api.bus.model.RouteByRouteNameModel;
import com.alnevex.xxt.ruyue.databinding.ItemTranslateResultBinding;
import com.alnevex.xxt.ruyue.databinding.TransferBinding;
import com.alnevex.xxt.ruyue.map.AMapBaseFragment;
import com.alnevex.xxt.ruyue.view.custombus.CustomBusActivity;
import com.alnevex.xxt.ruyue.view.realbus.RealBusActivity;
import com.alnevex.xxt.ruyue.view.search.SearchActivity;
import com.alnevex.xxt.ruyue.viewmodel.bus.ClearHistoryItem;
import com.alnevex.xxt.ruyue.viewmodel.bus.TranslateResultModel;
import com.alnevex.xxt.ruyue.viewmodel.bus.TripRecord;
import com.alnevex.xxt.ruyue.widget.ConditionRecyclerView;
import com.alnevex.xxt.ruyue.widget.CustomTypefaceSpan;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * description: 换乘首页
 */

public class TransferFragment extends AMapBaseFragment implements TransferContract.View2 {

    /**
     * 参数的key
     */
    private static final String SEARCH_LOCATION_NAME = "start_location";
    /**
     * These argument keys use the same strings as the intent extras in TransferActivity.
     */
    private static final String EXCHANGE_LOCATION_NAME = "end_location";
    private static final String SEARCH_LATLNG = "start_latlng";
    private static final String EXCHANGE_LATLNG = "end_latlng";
    /**
     * These request codes tell the start search apart from the end search in onActivityResult.
     */
    private static final int REQUEST_SEARCH_START = 123;
    private static final int REQUEST_SEARCH_END = 124;

    private TransferContract.Presenter presenter;

    private TransferBinding binding;

    public static TransferFragment newInstance() {
        return new TransferFragment();
    }


    /**
     * Puts both names and both coordinates into the arguments; onActivityCreated reads them back
     * and searches at once only if all four are present.
     */
    public static TransferFragment newInstanceWithLocations(String sName, String eName, LatLng sLatLng, LatLng eLatLng) {
        TransferFragment fragment = new TransferFragment();
        Bundle args = new Bundle();
        args.putString(SEARCH_LOCATION_NAME, sName);
        args.putString(EXCHANGE_LOCATION_NAME, eName);
        args.putParcelable(SEARCH_LATLNG, sLatLng);
        args.putParcelable(EXCHANGE_LATLNG, eLatLng);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept in a field because nearly every other method reaches its views
        // through it; it exists only once this method has run.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_transfer, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The MapView has to get onCreate with the saved state before setupMap configures it, as
        // AMap map views need their lifecycle forwarded.
        binding.mapView.onCreate(savedInstanceState);
        setupMap(binding.mapView);

        // Sets the result sheet to 90% of the display height, cut to an int; for example, a 1920
        // px screen gives 1728 px.
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        ViewGroup.LayoutParams params = binding.rlyTransferResult.getLayoutParams();
        params.height = (int) (dm.heightPixels * 0.9);
        binding.rlyTransferResult.setLayoutParams(params);

        // The presenter is created before the listeners and before presenter.start below, because
        // they all call into it.
        presenter = new TransferRoutePresenter(this);

        // Starts with an empty list so the RecyclerView has an adapter before showHistory delivers
        // records.
        exchangeAdapter = new ExchangeAdapter(activity, exchangeClickListener, historyClickListener);
        exchangeAdapter.setItems(new ArrayList<>());

        binding.lvHistorySearch.setLayoutManager(new LinearLayoutManager(activity));
        binding.lvHistorySearch.setAdapter(exchangeAdapter);

        binding.rlyStart.setOnClickListener(searchStartClickListener);
        binding.rlyEnd.setOnClickListener(searchEndClickListener);

        binding.ivBack.setOnClickListener(view -> {
            finish();
        });

        bottomSheetBehavior = BottomSheetBehavior.from(binding.rlyTransferResult);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // An offset of 1 is fully expanded: the hint shows the pull-up text and the title
                // bar slides up by its own height. An offset of 0 is collapsed: the title slides
                // back down. Any value in between shows the pull-up text.
                if (slideOffset == 1) {
                    pullHintView.setText(getText(R.string.pullup));
                    if (UiUtils.isViewVisible(binding.rlyTitle)) {
                        slideView(binding.rlyTitle, -binding.rlyTitle.getMeasuredHeight());
                    }
                } else if (slideOffset == 0) {
                    pullHintView.setText(getText(R.string.pulldown));
                    if (!UiUtils.isViewVisible(binding.rlyTitle)) {
                        slideView(binding.rlyTitle, binding.rlyTitle.getMeasuredHeight());
                    }
                } else if (slideOffset > 0) {
                    pullHintView.setText(getText(R.string.pullup));
                }
                // Past halfway the title is hidden early, so it is out of the way before the sheet
                // reaches the top; slideView skips the call while an earlier slide is still
                // running.
                if (slideOffset > 0.5 && UiUtils.isViewVisible(binding.rlyTitle)) {
                    slideView(binding.rlyTitle, -binding.rlyTitle.getMeasuredHeight());
                }
            }
        });

        // Swaps both the shown names and the coordinates, then searches in the reverse direction;
        // requestRoute does nothing if either coordinate is still null.
        binding.tvHint.setOnClickListener(v -> {
            String temp = binding.tvTransferStart.getText().toString();
            binding.tvTransferStart.setText(binding.tvTransferEnd.getText().toString());
            binding.tvTransferEnd.setText(temp);

            LatLng temp1 = startLatLng;
            startLatLng = endLatLng;
            endLatLng = temp1;
            requestRoute();
        });


        presenter.start();

        // The current position becomes the start only when no start has been chosen yet, so a fix
        // that arrives after a search pick, history row or launch argument does not overwrite it.
        requestLocation(aMapLocation -> {
            if (startLatLng == null) {
                binding.tvTransferStart.setText(getString(R.string.my_position));
                startLatLng = new LatLng(aMapLocation.getAMapLocation().getLatitude(), aMapLocation.getAMapLocation().getLongitude());
            }

        });

        // Launch arguments set both ends and search at once; all four values must be present, just
        // as TransferActivity checks.
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString(SEARCH_LOCATION_NAME)) && !TextUtils.isEmpty(getArguments().getString(EXCHANGE_LOCATION_NAME))
                && getArguments().getParcelable(SEARCH_LATLNG) != null && getArguments().getParcelable(EXCHANGE_LATLNG) != null) {
            startLatLng = getArguments().getParcelable(SEARCH_LATLNG);
            endLatLng = getArguments().getParcelable(EXCHANGE_LATLNG);
            binding.tvTransferStart.setText(getArguments().getString(SEARCH_LOCATION_NAME));
            binding.tvTransferEnd.setText(getArguments().getString(EXCHANGE_LOCATION_NAME));
            requestRoute();
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the map's own state into the same bundle before the superclass writes to it.
        if (binding.mapView != null) {
            binding.mapView.onSaveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }


    @Override
    public void onDestroy() {
        // The presenter is stopped first, then the map is torn down and any open loading dialog is
        // cancelled.
        presenter.stop();

        if (binding.mapView != null) {
            binding.mapView.onDestroy();
        }

        // cancel also fires the cancel listener set in showLoading.
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.mapView.onPause();
    }

    @Override
    public void onResume() {
        // The map and the presenter resume before the superclass call.
        binding.mapView.onResume();
        presenter.resume();
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onShown is reported each time the fragment becomes visible again, not when it is hidden.
        if (!hidden) {
            presenter.onShown();
        }
    }

    @Override
    public String getStartName() {
        // Returns an empty string instead of null when the view holds no text.
        return binding.tvTransferStart.getText() == null ? "" : binding.tvTransferStart.getText().toString();
    }

    @Override
    public String getEndName() {
        return binding.tvTransferEnd.getText() == null ? "" : binding.tvTransferEnd.getText().toString();
    }


    private ExchangeAdapter exchangeAdapter = null;

    /**
     * Builds the adapter's list from every TripRecord, plus a trailing clear-history row when the
     * list is not empty. Three records give four items, the last being a ClearHistoryItem. No
     * records give an empty list, and the empty view's tip text is set instead. The history title
     * is only made visible here; historyClickListener hides it.
     */
    @Override
    public void showHistory(List<TripRecord> list) {
        List<Object> data = new ArrayList<>();
        data.addAll(list);
        if (list.size() != 0) {
            ClearHistoryItem clearItem = new ClearHistoryItem();
            clearItem.title = "清空搜索历史";
            data.add(clearItem);
            binding.tvTransferHistoryTitle.setVisibility(View.VISIBLE);
        } else {
            TextView tv = (TextView) binding.lvHistorySearch.getEmptyView().findViewById(R.id.tip_empty_txt);
            if (tv != null) {
                tv.setText(getString(R.string.tip_no_history));
            }
        }
        exchangeAdapter.setItems(data);
        exchangeAdapter.notifyDataSetChanged();
    }

    @Override
    public void showTranslateError(Throwable ex) {
        showError(ex);
        loadingDialog.dismiss();
    }

    @Override
    public void showTip(String resId) {
        showToast(resId);
        loadingDialog.dismiss();
    }

    @Override
    public void showTranslateResults(List<TranslateResultModel> translateResultList) {
        loadingDialog.dismiss();
        setupResultPages(translateResultList);
        slideView(binding.lnyHistory, binding.lnyHistory.getMeasuredHeight());
    }

    /**
     * These views live in the layout inflated from the result ViewStub and stay null until
     * setupResultPages first runs.
     */
    private LinearLayout guideLinearLayout;
    private RelativeLayout guideView;
    private RelativeLayout tipLayout;
    private ConditionRecyclerView planRecyclerView;
    private ViewPager resultPager;
    private TextView pullHintView;
    private Button shareButton;
    private PlanAdapter planAdapter;

    /**
     * Inflates the result layout once. On every call it then rebinds the listeners, makes a new
     * PlanAdapter and pager adapter, rebuilds one indicator dot per result, and tells the
     * presenter which result is first.
     */
    private void setupResultPages(List<TranslateResultModel> translateResultList) {
        // A ViewStub inflates once; later calls reuse the views found in this block.
        if (!binding.transferResultViewStub.isInflated()) {
            guideView = (RelativeLayout) binding.transferResultViewStub.getViewStub().inflate();
            guideLinearLayout = (LinearLayout) guideView.findViewById(R.id.guide_liner);
            resultPager = (ViewPager) guideView.findViewById(R.id.view_pager);
            tipLayout = (RelativeLayout) guideView.findViewById(R.id.tip_rela);
            planRecyclerView = (ConditionRecyclerView) guideView.findViewById(R.id.lv);
            pullHintView = (TextView) guideView.findViewById(R.id.ico_tv);
            shareButton = (Button) guideView.findViewById(R.id.btn_share);
        }

        // Draws the plan list, the pager and the dot row into one bitmap, saves it to the system
        // gallery through MediaStore and shares the returned content URI through a chooser. If
        // insertImage returns null, nothing is shared.
        shareButton.setOnClickListener(view -> {
            ScreenshotHelper screenshotHelper = new ScreenshotHelper();
            Bitmap bitmap = screenshotHelper.capture(planRecyclerView.getmRecycler(), planAdapter, resultPager, guideLinearLayout);
            String url = MediaStore.Images.Media.insertImage(getContext().getContentResolver(), bitmap, null, null);
            if (url == null) {
                return;
            }
            Uri imageUri = Uri.parse(url);
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_STREAM, imageUri);
            share.setType("image/*");
            startActivity(Intent.createChooser(share, "分享到"));
        });

        // A collapsed sheet expands; any other state, including expanded, collapses it.
        pullHintView.setOnClickListener(view -> {
            bottomSheetBehavior.setState(bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED ? BottomSheetBehavior.STATE_EXPANDED : BottomSheetBehavior.STATE_COLLAPSED);
        });

        // Tapping the tip area opens the custom-bus screen with 0 as its second argument.
        tipLayout.setOnClickListener(view -> {
            CustomBusActivity.startCustomBus(getContext(),0);
        });

        planRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Tapping a plan row passes its BusLegInfo to the presenter.
        planAdapter = new PlanAdapter(activity, bean -> presenter.onPlanSelected(bean));
        planRecyclerView.setAdapter(planAdapter);

        // The old dots are removed so a new search does not add its dots after the previous ones.
        guideLinearLayout.removeAllViews();

        for (int i = 0; i < translateResultList.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(R.drawable.select_dot_oval_green);
            // Each dot is 10 dp square with 1 dp padding and 5 dp side margins, converted to
            // pixels for this screen.
            int padding = UiUtils.dp2px(getContext(), 1);
            int width = UiUtils.dp2px(getContext(), 10);
            int margin = UiUtils.dp2px(getContext(), 5);
            imageView.setPadding(padding, padding, padding, padding);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
            if (i > 0 || i < translateResultList.size() - 1) {
                params.setMargins(margin, 0, margin, 0);
            }
            // The first dot starts selected to match page 0.
            if (i == 0) {
                imageView.setSelected(true);
            }
            guideLinearLayout.addView(imageView, params);
        }


        ResultPagerAdapter adapter = new ResultPagerAdapter(LayoutInflater.from(getContext()), translateResultList, getContext());
        resultPager.setAdapter(adapter);
        resultPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                guideLinearLayout.getChildAt(position).setSelected(true);
                if (position > 0) {
                    guideLinearLayout.getChildAt(position - 1).setSelected(false);
                }

                if (position + 1 < (resultPager.getAdapter()).getCount()) {
                    guideLinearLayout.getChildAt(position + 1).setSelected(false);
                }

                TranslateResultModel result = ((ResultPagerAdapter) (resultPager.getAdapter())).getResults().get(position);
                // Highlights the drawn path whose step list has this hash code, then zooms to span
                // with 150 dp and 160 dp converted to pixels, the same values showBusPaths uses.
                routeOverlay.highlightPath(result.busPath.getSteps().hashCode());
                routeOverlay.zoomToSpan(UiUtils.dp2px(getContext(), 150), UiUtils.dp2px(getContext(), 160));
                presenter.onResultSelected(result);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        adapter.notifyDataSetChanged();
        // Setting an adapter does not fire onPageSelected for page 0, so the first result is
        // reported to the presenter here.
        presenter.onResultSelected(((ResultPagerAdapter) resultPager.getAdapter()).getResults().get(0));
    }

    private AlertDialog loadingDialog;

    @Override
    public void showLoading() {
        // This dialog can be cancelled (true), and cancelling reports onLoadingCancelled to the
        // presenter.
        loadingDialog = UiUtils.showDefaultLoadingDialog(getContext(), true);
        loadingDialog.setOnCancelListener(dialog -> presenter.onLoadingCancelled());
    }

    @Override
    public void refreshHistoryView() {
        binding.lvHistorySearch.showOffNetwork();
    }

    @Override
    public void updatePlans(int position, List<Object> plans) {
        // Replaces the whole plan list; position is not read.
        planAdapter.setItems(plans);
        planAdapter.notifyDataSetChanged();
    }

    private AlertDialog busDialog;

    @Override
    public void showBusLoading() {
        // This dialog cannot be cancelled (false) and reports dismissal instead. Both
        // onRouteNameLoaded and showBusError dismiss it, so each of them ends in
        // onBusDialogDismissed.
        busDialog = UiUtils.showDefaultLoadingDialog(getContext(), false);
        busDialog.setOnDismissListener(dialog -> presenter.onBusDialogDismissed());
    }

    @Override
    public void onRouteNameLoaded(RouteByRouteNameModel busDesc) {
        busDialog.dismiss();
        // Opens the real-time bus screen for the loaded line, with the literal "0" as the last
        // argument.
        RealBusActivity.startWithLine(getContext(), busDesc.getRouteId(), busDesc.getRouteName(),
                busDesc.getStartStation(), busDesc.getEndStation(), "0");
    }

    @Override
    public void showBusError(Throwable ex) {
        busDialog.dismiss();
        showError(ex);
    }

    private RouteOverlay routeOverlay;

    @Override
    public void showBusPaths(List<BusPath> busPathList, LatLonPoint startPoint, LatLonPoint endPoint) {
        // Clears every earlier marker and line, and replaces routeOverlay, the overlay that
        // onPageSelected highlights on. The first path gets true as its last flag and every other
        // path gets false; with three paths, only index 0 gets true.
        aMap.clear();
        routeOverlay = new RouteOverlay(aMap);

        for (int i = 0; i < busPathList.size(); i++) {
            if (i == 0) {
                routeOverlay.addBusPath(busPathList.get(i).getSteps(), startPoint, endPoint, true);
            } else {
                routeOverlay.addBusPath(busPathList.get(i).getSteps(), startPoint, endPoint, false);
            }
        }
        routeOverlay.zoomToSpan(UiUtils.dp2px(getContext(), 150), UiUtils.dp2px(getContext(), 160));
    }

    /**
     * Opens the search screen for the start point; the result comes back under
     * REQUEST_SEARCH_START, and the two trailing numbers go to SearchActivity unchanged.
     */
    private View.OnClickListener searchStartClickListener = v -> SearchActivity.startForResult(this, REQUEST_SEARCH_START, 2, 2);

    private View.OnClickListener searchEndClickListener = v -> SearchActivity.startForResult(this, REQUEST_SEARCH_END, 2, 3);

    private BottomSheetBehavior bottomSheetBehavior;

    /**
     * Replays a history trip: sets both coordinates and both names from the record, then searches.
     */
    private BaseDelegate.OnItemClickListener<TripRecord> exchangeClickListener = (view, item, position) -> {
        startLatLng = new LatLng(item.startLatitude, item.startLongitude);
        endLatLng = new LatLng(item.endLongitude, item.endLatitude);
        binding.tvTransferStart.setText(item.routeName);
        binding.tvTransferEnd.setText(item.stationName);
        requestRoute();
    };

    /**
     * Empties the list on screen at once by showing an empty history, then asks the presenter to
     * clear the stored records.
     */
    private BaseDelegate.OnItemClickListener<ClearHistoryItem> historyClickListener = (view, item, position) -> {
        binding.tvTransferHistoryTitle.setVisibility(View.GONE);
        showHistory(new ArrayList<TripRecord>());
        presenter.clearHistory();
    };


    /**
     * 动画效果
     */
    private void slideView(View view, int distance) {
        // A view that is already animating is skipped, so repeated onSlide calls do not stack
        // slides. fillAfter holds the moved picture until the end, when the animation is cleared
        // and the real Y shifts by the same distance, so the view stays where it was drawn. For
        // example, a title at Y 0 slid by -120 ends at Y -120.
        if (view.getAnimation() == null) {
            Animation anim = new TranslateAnimation(0, 0, 0, distance);
            anim.setInterpolator(new LinearInterpolator());
            anim.setDuration(200);
            anim.setFillAfter(true);
            anim.setAnimationListener(
                    new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            view.clearAnimation();
                            view.setY(distance + view.getY());
                        }
                    });
            view.startAnimation(anim);
        }
    }

    /**
     * The names are read from the text views when the call is made, so they must be set before it;
     * nothing is sent while either coordinate is null.
     */
    private void requestRoute() {
        if (startLatLng != null && endLatLng != null) {
            presenter.searchRoute(startLatLng, binding.tvTransferStart.getText().toString(), endLatLng, binding.tvTransferEnd.getText().toString());
        }
    }

    /**
     * null means that end has not been chosen; the search waits until both ends are set.
     */
    private LatLng startLatLng, endLatLng;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent changes nothing. A returned coordinate with a latitude or longitude of 0
        // is ignored and the previous point is kept, but the name is still updated. If the new
        // name equals the other end's name, the other end's coordinate and text are cleared.
        if (data != null) {
            switch (requestCode) {
                case REQUEST_SEARCH_START:
                    LatLng startLatLng = data.getParcelableExtra("start_latlng");
                    if (startLatLng != null && startLatLng.longitude != 0 && startLatLng.latitude != 0) {
                        this.startLatLng = startLatLng;
                    }
                    binding.tvTransferStart.setText(data.getStringExtra("start_location"));
                    if (binding.tvTransferStart.getText().toString().equals(binding.tvTransferEnd.getText().toString())) {
                        endLatLng = null;
                        binding.tvTransferEnd.setText("");
                    }
                    break;
                case REQUEST_SEARCH_END:
                    LatLng endLatLng = data.getParcelableExtra("end_latlng");
                    if (endLatLng != null && endLatLng.longitude != 0 && endLatLng.latitude != 0) {
                        this.endLatLng = endLatLng;
                    }
                    binding.tvTransferEnd.setText(data.getStringExtra("end_location"));
                    if (binding.tvTransferStart.getText().toString().equals(binding.tvTransferEnd.getText().toString())) {
                        this.startLatLng = null;
                        binding.tvTransferStart.setText("");
                    }
                    break;
            }
            // Runs after either branch, but it searches only if both ends are still set, so
            // nothing is sent after a name clash.
            requestRoute();
        }
    }

    /**
     * Shows one page per TranslateResultModel. Pages the ViewPager removes are kept in
     * recycledViews and reused by instantiateItem, which finds their holder in the view's tag.
     */
    private class ResultPagerAdapter extends PagerAdapter {
        private LayoutInflater inflater;
        private List<TranslateResultModel> results;
        private LinkedList<View> recycledViews = null;
        private Context context = null;

        /**
         * 构造函数
         */
        public ResultPagerAdapter(LayoutInflater inflater, List<TranslateResultModel> results, Context context) {
            this.inflater = inflater;
            this.results = results;
            this.context = context;
            recycledViews = new LinkedList<>();
        }

        /**
         * 获取数据
         */
        public List<TranslateResultModel> getResults() {
            return results;
        }

        @Override
        public int getCount() {
            return results.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page view itself is the key object returned from instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ResultHolder holder;
            View convertView;
            // A new page is inflated only when no removed view is waiting; otherwise the first
            // recycled view is reused and refilled below.
            if (recycledViews.size() == 0) {
                ItemTranslateResultBinding resultBinding = DataBindingUtil.inflate(inflater, R.layout.item_translate_result, null, false);
                convertView = resultBinding.getRoot();

                holder = new ResultHolder();
                holder.titleView = resultBinding.tvTitle;
                holder.typeView = resultBinding.typeTv;
                holder.timeView = resultBinding.tvTime;
                holder.priceView = resultBinding.tvPrice;
                holder.descView = resultBinding.tvWalkDistance;
                convertView.setTag(holder);
            } else {
                convertView = recycledViews.removeFirst();
                holder = (ResultHolder) convertView.getTag();
            }

            TranslateResultModel result = results.get(position);
            // Joins the station names with the "to" string between them, drawn in the app's icon
            // typeface. Names A, B and C give A, separator, B, separator, C, with no separator
            // before the first name.
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            for (String name : result.stationNames) {
                if (ssb.length() == 0) {
                    ssb.append(name);
                } else {
                    appendTypefaceText(ssb, context.getString(R.string.to), App.getInstance().getIconTypeface());
                    ssb.append(name);
                }
            }

            holder.titleView.setText(ssb);
            holder.timeView.setText(result.time);
            holder.priceView.setText(result.price + "元");
            holder.typeView.setText(result.type);
            holder.descView.setText(result.lineName);

            container.addView(convertView, ViewPager.LayoutParams.MATCH_PARENT,
                    ViewPager.LayoutParams.MATCH_PARENT);
            return convertView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View convertView = (View) object;
            container.removeView(convertView);
            recycledViews.add(convertView);
        }


        /**
         * Appends the text, then spans the typeface over exactly the part just added, from the new
         * length minus the text length up to the new length.
         */
        private SpannableStringBuilder appendTypefaceText(SpannableStringBuilder builder, String text, Typeface tf) {
            builder.append(text);
            builder.setSpan(new CustomTypefaceSpan("", tf), builder.length() - text.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return builder;
        }

        /**
         * Holds a page's text views so a reused view can be refilled without looking them up
         * again.
         */
        private final class ResultHolder {
            public TextView titleView, typeView, timeView, priceView, descView;

        }
    }
}
