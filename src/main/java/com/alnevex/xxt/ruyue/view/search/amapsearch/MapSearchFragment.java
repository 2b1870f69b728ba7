/*
 * Shows a picker for the start point or the end point, and hands the chosen place back to the
 * hosting activity as a result. An empty keyword shows stored history with a clear-history row,
 * and any other keyword shows POI results. search, from SearchPageView, passes the typed text to a
 * MapSearchPresenterImpl, which answers through the show methods. Those methods fill the adapter
 * and switch the recycler view between its empty, progress and offline states. The presenter is
 * created and started in onActivityCreated and stopped in onDestroy, so search can only run after
 * onActivityCreated. The direction argument decides the extras and result code: 123 means start
 * and 124 means end.
 */
package com.alnevex.xxt.ruyue.view.search.amapsearch;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.adapter.MapSearchAdapter;
import com.alnevex.xxt.ruyue.adapter.delegate.BaseDelegate;
import com.alnevex.xxt.ruyue.databinding.MapSearchBinding;
import com.alnevex.xxt.ruyue.map.AMapBaseFragment;
import com.alnevex.xxt.ruyue.map.CoordinateConverter;
import com.alnevex.xxt.ruyue.map.LocationHolder;
import com.alnevex.xxt.ruyue.view.search.SearchContract.SearchPageView;
import com.alnevex.xxt.ruyue.view.search.mapchoose.MapChooseActivity;
import com.alnevex.xxt.ruyue.viewmodel.bus.ClearHistoryItem;
import com.alnevex.xxt.ruyue.viewmodel.search.RecentItem;
import com.alnevex.xxt.ruyue.widget.ConditionRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MapSearchFragment extends AMapBaseFragment implements SearchPageView, MapSearchContract.SearchView {
    private MapSearchContract.SearchPresenter presenter;

    private ConditionRecyclerView searchRecyclerView;
    private MapSearchAdapter adapter = null;
    private TextView historyTitleView;
    private LinearLayout myLocationLayout;
    private LinearLayout chooseMapLayout;
    //起点呗终点判断参数
    private int direction;
    private long lastClickTime = 0L;

    /**
     * 由相关activity创建fragment实例
     *
     * @param direction 由起点还是终点发起搜索
     * @return MapSearch实例
     */
    public static MapSearchFragment newInstance(int direction) {
        // The direction goes into the arguments under select_startorend, so it is kept when the
        // fragment is re-created, and the click handlers read it back from there.
        Bundle args = new Bundle();
        args.putInt("select_startorend", direction);
        MapSearchFragment fragment = new MapSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        MapSearchBinding mapSearchBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_map_search, container, false);

        myLocationLayout = mapSearchBinding.myLocationLayout;
        chooseMapLayout = mapSearchBinding.mapLayout;
        searchRecyclerView = mapSearchBinding.historyRecyclerView;
        historyTitleView = mapSearchBinding.searchDistanceText;

        searchRecyclerView.setLayoutManager(new LinearLayoutManager(activity));

        // Both listeners go to the adapter: place rows use itemClickListener, and the
        // ClearHistoryItem row uses clearHistoryListener.
        adapter = new MapSearchAdapter(activity, itemClickListener, clearHistoryListener);
        searchRecyclerView.setAdapter(adapter);

        return mapSearchBinding.getRoot();

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The presenter is built here, after onCreateView has bound the views, because start
        // immediately loads history and calls showHistory, which uses the adapter.
        presenter = new MapSearchPresenterImpl(this);

        direction = getArguments().getInt("select_startorend");
        presenter.start();

        myLocationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Direction 123 returns the current location as the start with result code 9, and
                // 124 returns it as the end with code 10; any other value sets no result but still
                // calls finish.
                if (getArguments().getInt("select_startorend") == 123) {
                    intent.putExtra("start_location", "我的位置");
                    // This reads the location twice from LocationHolder. It assumes a location has
                    // already been stored there; the holder keeps it offset, so the offset is removed.
                    intent.putExtra("start_latlng", CoordinateConverter.restoreLatLng(LocationHolder.getCurrentLocation().getLongitude(), LocationHolder.getCurrentLocation().getLatitude()));
                    activity.setResult(9, intent);
                }
                if (getArguments().getInt("select_startorend") == 124) {
                    intent.putExtra("end_location", "我的位置");
                    intent.putExtra("end_latlng", CoordinateConverter.restoreLatLng(LocationHolder.getCurrentLocation().getLongitude(), LocationHolder.getCurrentLocation().getLatitude()));
                    activity.setResult(10, intent);
                }
                finish();

            }
        });
        chooseMapLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the map chooser with the direction plus 2 for start or 3 for end; this
                // page is not finished here.
                if (getArguments().getInt("select_startorend") == 123)
                    MapChooseActivity.start(getActivity(), getArguments().getInt("select_startorend"), 2);
                if (getArguments().getInt("select_startorend") == 124)
                    MapChooseActivity.start(getActivity(), getArguments().getInt("select_startorend"), 3);
            }
        });

    }

    @Override
    public void onDestroy() {
        presenter.stop();
        super.onDestroy();
    }

    @Override
    public void showHistory(List<RecentItem> list) {
        // With no history, the list is cleared, the empty state is shown and the title is hidden.
        if (list.size() == 0) {
            adapter.setItems(new ArrayList<RecentItem>());
            adapter.notifyDataSetChanged();
            searchRecyclerView.showEmpty();
            historyTitleView.setVisibility(View.GONE);
        } else {
            // The list is raw because it mixes RecentItem entries with a trailing
            // ClearHistoryItem; for example, 3 history entries give the adapter 4 rows, and the
            // last one is the clear row.
            List suggestionItemList = new ArrayList<>();
            suggestionItemList.addAll(list);
            ClearHistoryItem clearHistoryItem = new ClearHistoryItem();
            clearHistoryItem.title = "清空搜索历史";
            suggestionItemList.add(clearHistoryItem);

            adapter.setItems(suggestionItemList);
            adapter.notifyDataSetChanged();
            historyTitleView.setVisibility(View.VISIBLE);
            historyTitleView.setText("历史搜索");
        }
    }

    @Override
    public void showSearchResults(List<RecentItem> list) {

        // The list may be empty when every POI was filtered out; the title is made visible because
        // an empty history may have hidden it.
        adapter.setItems(list);
        adapter.notifyDataSetChanged();
        historyTitleView.setVisibility(View.VISIBLE);
        historyTitleView.setText("搜索结果");
    }

    @Override
    public void showLoading() {
        searchRecyclerView.showProgress(true);
    }

    @Override
    public void showSearchError(Throwable throwable) {
        // The rows shown before stay in the adapter; only the toast and the empty state are added.
        showToast(throwable.getMessage());
        searchRecyclerView.showEmpty();
    }

    @Override
    public void showNoResult() {

        // The title text changes but its visibility does not, so after an empty history it stays
        // hidden.
        adapter.setItems(new ArrayList<RecentItem>());
        adapter.notifyDataSetChanged();
        historyTitleView.setText("搜索结果");
    }

    @Override
    public void showNoNetwork() {
        searchRecyclerView.showOffNetwork();
    }

    /**
     * 选中item关闭页面
     */
    public BaseDelegate.OnItemClickListener<RecentItem> itemClickListener = new BaseDelegate.OnItemClickListener<RecentItem>() {
        @Override
        public void onItemClick(View anchor, RecentItem item, int position) {
            // The item is stamped with the current time before it is saved, so it sorts first the
            // next time history loads.
            item.time = System.currentTimeMillis();
            presenter.addHistory(item);
            Intent intent = new Intent();

            //起点
            if (getArguments().getInt("select_startorend") == 123) {
                intent.putExtra("start_location", item.name);
                intent.putExtra("start_latlng", new LatLng(item.lat, item.lon));
                // The keys and codes match the my-location handler, but here the item's own
                // coordinates are used without conversion.
                activity.setResult(9, intent);
            }
            //终点
            if (getArguments().getInt("select_startorend") == 124) {
                intent.putExtra("end_location", item.name);
                intent.putExtra("end_latlng", new LatLng(item.lat, item.lon));
                activity.setResult(10, intent);
            }
            //关闭软键盘
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is closed through the decor view's window token before the page
            // finishes.
            if (imm != null)
                imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);

            finish();

        }
    };
    /**
     * 清空搜索历史
     */
    public BaseDelegate.OnItemClickListener<ClearHistoryItem> clearHistoryListener = new BaseDelegate.OnItemClickListener<ClearHistoryItem>() {
        @Override
        public void onItemClick(View anchor, ClearHistoryItem item, int position) {
            // Stored history is cleared, then the list is emptied directly instead of reloaded,
            // and the title is hidden as in showHistory's empty case.
            presenter.clearHistory();
            adapter.setItems(new ArrayList<RecentItem>());
            adapter.notifyDataSetChanged();
            historyTitleView.setVisibility(View.GONE);
        }
    };

    /**
     * 关闭本页面
     */
    @Override
    public void finishHost() {
        finish();
    }

    @Override
    public void search(String keyword) {

        // An empty keyword, such as after the text is erased, brings back history; the presenter's
        // cached list is reused, so the store is not read again.
        if (!keyword.isEmpty())
            presenter.search(keyword);
        else presenter.loadHistory();
    }

    @Override
    public void onSearchClick() {

    }

}
