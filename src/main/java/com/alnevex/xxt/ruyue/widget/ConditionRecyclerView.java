/*
 * Frame layout that wraps a RecyclerView together with progress, empty and offline views inflated
 * from view stubs, each placed at the top, centre or bottom by attributes. The show and hide
 * methods switch which of these is visible. An adapter data observer, registered through
 * setAdapter, hides the progress view and swaps between the empty view and the list on every data
 * change, and dataLoaded records that one of these outcomes has happened. scrollToIndex
 * smooth-scrolls towards an item so that it ends near the middle, and IndexScrollListener corrects
 * the position once a long scroll stops.
 */
package com.alnevex.xxt.ruyue.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.alnevex.xxt.ruyue.AppStyles;
import com.alnevex.xxt.ruyue.R;

/**
 * description：状态辅助控件  progress empty network
 */

public class ConditionRecyclerView extends FrameLayout {
    protected int emptyLayoutId;
    private int progressLayoutId, offNetworkLayoutId;
    private View mEmptyView, progressView, offNetworkView;
    private RecyclerView recyclerView;
    private RelativeLayout rootLayout;
    /**
     * Each index selects the same slot in alignRules and gravities: 0 top, 1 centre, 2 bottom. Any
     * other value throws ArrayIndexOutOfBoundsException in initViews.
     */
    private int alignIndex, progressAlignIndex, offNetworkAlignIndex;//效果参考RelativeLayout属性
    private int[] alignRules = {RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.CENTER_IN_PARENT, RelativeLayout.ALIGN_PARENT_BOTTOM};
    private int[] gravities = {Gravity.TOP | Gravity.CENTER_HORIZONTAL, Gravity.CENTER, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL};
    private IndexScrollListener scrollListener;
    /**
     * Set when smoothScrollToIndex can only bring the item into view; IndexScrollListener clears
     * it and nudges the item once scrolling goes idle.
     */
    private boolean pendingScroll = false;// 标记滑动停止后需要再调整位置
    private boolean dataLoaded = false;

    /**
     * Skips readAttributes and initViews, so recyclerView stays null and every method that uses it
     * throws NullPointerException.
     */
    public ConditionRecyclerView(Context context) {
        super(context);
    }

    public ConditionRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
        initViews();
    }

    public ConditionRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        initViews();
    }

    protected void readAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, AppStyles.Styleable.superrecyclerview);
        try {
            // A resource id of 0 means no layout. The empty and offline stubs are then never
            // inflated, while the progress stub always gets at least view_default_progress.
            emptyLayoutId = a.getResourceId(1, 0);
            progressLayoutId = a.getResourceId(3, R.layout.view_default_progress);
            offNetworkLayoutId = a.getResourceId(2, 0);

            alignIndex = a.getInt(0, 1);
            progressAlignIndex = a.getInt(5, 1);
            offNetworkAlignIndex = a.getInt(4, 1);
        } finally {
            a.recycle();
        }
    }

    private void initViews() {
        // In the layout editor nothing is inflated, so all child views and recyclerView stay null.
        if (isInEditMode()) return;
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_condition_recyclerview, this);
        rootLayout = (RelativeLayout) view.findViewById(R.id.root);

        //progress
        ViewStub progress = (ViewStub) view.findViewById(android.R.id.progress);
        RelativeLayout.LayoutParams progressLp = (RelativeLayout.LayoutParams) progress.getLayoutParams();
        // -1 is RelativeLayout.TRUE, which turns on a parent-relative rule such as centring.
        progressLp.addRule(alignRules[progressAlignIndex], -1);
        progress.setLayoutParams(progressLp);
        progress.setLayoutResource(progressLayoutId);
        // Inflated straight away, so progressView is never null after initViews.
        progressView = progress.inflate();

        //empty
        ViewStub emptyView = (ViewStub) view.findViewById(R.id.empty);
        RelativeLayout.LayoutParams emptyLp = (RelativeLayout.LayoutParams) emptyView.getLayoutParams();
        emptyLp.addRule(alignRules[alignIndex], -1);
        emptyView.setLayoutParams(emptyLp);
        emptyView.setLayoutResource(emptyLayoutId);

        if (emptyLayoutId != 0) {
            mEmptyView = emptyView.inflate();
            if (mEmptyView instanceof RelativeLayout) {
                ((RelativeLayout) mEmptyView).setGravity(gravities[alignIndex]);
            }
        }
        // Once inflated, a ViewStub forwards setVisibility to the inflated view, so this hides the
        // empty view. An uninflated stub just stays gone, because GONE does not inflate it.
        emptyView.setVisibility(GONE);

        //vw offnetwork
        ViewStub offnetworkView = (ViewStub) view.findViewById(R.id.offnetwork);
        RelativeLayout.LayoutParams networkLp = (RelativeLayout.LayoutParams) offnetworkView.getLayoutParams();
        networkLp.addRule(alignRules[offNetworkAlignIndex], -1);
        offnetworkView.setLayoutParams(networkLp);
        offnetworkView.setLayoutResource(offNetworkLayoutId);
        if (offNetworkLayoutId != 0) {
            offNetworkView = offnetworkView.inflate();
            if (offNetworkView instanceof RelativeLayout) {
                ((RelativeLayout) offNetworkView).setGravity(gravities[offNetworkAlignIndex]);
            }
        }
        offnetworkView.setVisibility(GONE);

        // The inflated layout must contain a RecyclerView with id android.R.id.list, or
        // construction fails here.
        findRecyclerView(view);
    }

    private void findRecyclerView(View view) {
        View list = view.findViewById(android.R.id.list);
        if (list instanceof RecyclerView) {
            recyclerView = (RecyclerView) list;
            list.setOverScrollMode(View.OVER_SCROLL_NEVER);
        } else {
            throw new IllegalArgumentException("SuperRecyclerView works with a RecyclerView!");
        }
    }

    /**
     * Item position sought by the latest scrollToIndex call; IndexScrollListener reads it after
     * the scroll ends.
     */
    private int mIndex = 0;

    public void scrollToIndex(int index) {
        //超出范围
        if (index < 0 || index >= getAdapter().getItemCount()) {
            return;
        }

        scrollListener = new IndexScrollListener();
        recyclerView.addOnScrollListener(scrollListener);

        mIndex = index;

        // stopScroll halts any running fling first, so the visible range read in
        // smoothScrollToIndex is the one the new scroll starts from.
        recyclerView.stopScroll();
        smoothScrollToIndex(index);
    }

    private void smoothScrollToIndex(int index) {

        // The layout manager must be a LinearLayoutManager, or these casts throw
        // ClassCastException.
        int firstItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        int lastItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();

        // -1 from both means no item is laid out, so the list can only scroll to the index and
        // leave the fine-tuning to the listener.
        if (firstItem == -1 && lastItem == -1) {
            recyclerView.smoothScrollToPosition(index);
            pendingScroll = true;
            return;
        }

        // Scrolling up to index - half stops with that row at the top, which puts the target about
        // half a screen lower. For example, first 20, last 30 and index 10 give half 5 and a
        // scroll to row 5. Near the start, as with index 3, the list scrolls to the item itself.
        int visibleRange = lastItem - firstItem;
        int half = visibleRange / 2;

        if (index <= firstItem) {
            if (index - half < 0) {
                recyclerView.smoothScrollToPosition(index);
            } else {
                recyclerView.smoothScrollToPosition(index - half);
            }

        } else if (index <= lastItem) {//可视范围
            // The child index counts from the first visible row. The scroll distance is the item's
            // centre minus the list's centre: top 400, height 100 and list height 1000 give 400 +
            // 50 − 500 = −50, a scroll up of 50 px.
            View movePosition = recyclerView.getChildAt(index - firstItem);//返回第index-firstItem条可视子view
            int basePosition = movePosition.getTop();//相对顶部的距离
            int offSet = movePosition.getMeasuredHeight() / 2;//子View测量后高度的一半
            recyclerView.smoothScrollBy(0, basePosition + offSet - recyclerView.getMeasuredHeight() / 2);
        } else {
            // Scrolling down brings the item in at the bottom edge, so pendingScroll asks the
            // listener to move it up once scrolling stops.
            recyclerView.smoothScrollToPosition(index);
            pendingScroll = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (recyclerView != null) recyclerView.removeOnScrollListener(scrollListener);
    }

    public View getEmptyView() {
        return mEmptyView;
    }

    public void setmEmptyView(View mEmptyView) {
        this.mEmptyView = mEmptyView;
    }

    public View getProgressView() {
        return progressView;
    }

    @Override
    public void setOnTouchListener(OnTouchListener onTouchListener) {
        recyclerView.setOnTouchListener(onTouchListener);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public RecyclerView.Adapter getAdapter() {
        return recyclerView.getAdapter();
    }

    public void hideProgress() {
        if (progressView != null) {
            progressView.setVisibility(GONE);
            // dataLoaded is set here only when a progress view exists; the observer, showEmpty and
            // showOffNetwork set it themselves.
            dataLoaded = true;
        }
    }

    public void hideRecyclerView() {
        recyclerView.setVisibility(View.GONE);
    }

    public void showRecyclerView() {
        recyclerView.setVisibility(View.VISIBLE);
    }

    public void showProgressIfEmpty() {
        if (recyclerView.getAdapter().getItemCount() <= 0) {
            hideRecyclerView();
            if (mEmptyView != null) {
                mEmptyView.setVisibility(INVISIBLE);
            }
            if (offNetworkView != null) {
                offNetworkView.setVisibility(INVISIBLE);
            }
            if (progressView != null) {
                progressView.setVisibility(VISIBLE);
            }
        }
    }

    public void showProgress(boolean force) {
        // Unlike showProgressIfEmpty, force shows the progress view even when the list already has
        // items.
        if (recyclerView.getAdapter().getItemCount() <= 0 || force) {
            hideRecyclerView();
            if (mEmptyView != null) {
                mEmptyView.setVisibility(INVISIBLE);
            }
            if (offNetworkView != null) {
                offNetworkView.setVisibility(INVISIBLE);
            }
            if (progressView != null) {
                progressView.setVisibility(VISIBLE);
            }
        }
    }

    public RecyclerView getmRecycler() {
        return recyclerView;
    }

    public void showEmpty() {
        // With items present, nothing is hidden or shown, but dataLoaded is still set.
        if (recyclerView.getAdapter().getItemCount() <= 0) {
            hideRecyclerView();
            hideProgress();
            if (mEmptyView != null) {
                mEmptyView.setVisibility(VISIBLE);
            }
            if (offNetworkView != null) {
                offNetworkView.setVisibility(INVISIBLE);
            }
        }
        dataLoaded = true;
    }

    public void showOffNetwork() {
        // Shown whatever the item count, hiding the list even when it has data.
        hideRecyclerView();
        hideProgress();
        if (offNetworkView != null) {
            offNetworkView.setVisibility(VISIBLE);
        }
        dataLoaded = true;
    }

    public void hideEmpty() {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(GONE);
        }
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        recyclerView.setLayoutManager(manager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        setAdapterInternal(adapter, false, true);
    }

    /**
     * setAdapter always takes the second branch. It moves adapterObserver from the old adapter to
     * the new one, so only the current adapter drives update.
     */
    private void setAdapterInternal(RecyclerView.Adapter adapter, boolean compatibleWithPrevious, boolean removeAndRecycleViews) {
        if (compatibleWithPrevious) {
            recyclerView.swapAdapter(adapter, removeAndRecycleViews);
        } else {
            RecyclerView.Adapter previousAdapter = getAdapter();
            if (previousAdapter != null) {
                previousAdapter.unregisterAdapterDataObserver(adapterObserver);
            }
            recyclerView.setAdapter(adapter);
            if (adapter != null) {
                adapter.registerAdapterDataObserver(adapterObserver);
            }
        }
    }

    private final RecyclerView.AdapterDataObserver adapterObserver = new RecyclerView.AdapterDataObserver() {

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            super.onItemRangeChanged(positionStart, itemCount);
            update();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            update();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            update();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount);
            update();
        }

        @Override
        public void onChanged() {
            super.onChanged();
            update();
        }

        // Every data notification lands here. An empty adapter shows the empty view without hiding
        // the list; a non-empty one hides the empty and offline views and shows the list.
        private void update() {
            hideProgress();
            if (recyclerView.getAdapter().getItemCount() == 0 && mEmptyView != null) {
                mEmptyView.setVisibility(View.VISIBLE);
            } else if (recyclerView.getAdapter().getItemCount() > 0) {
                if (mEmptyView != null) {
                    mEmptyView.setVisibility(View.GONE);
                }
                if (offNetworkView != null) {
                    offNetworkView.setVisibility(View.GONE);
                }
                showRecyclerView();
            }
            dataLoaded = true;
        }
    };

    public boolean isDataLoaded() {
        return dataLoaded;
    }

    /**
     * Acts only on a scroll that smoothScrollToIndex marked as pending.
     */
    class IndexScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // 如果是本次滑动事件触发，并且状态是停止的
            if (pendingScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                pendingScroll = false;
                // n is the target's place among the visible children. When the target is on
                // screen, the list scrolls by half its distance from the top, so a top of 600 px
                // moves the list 300 px.
                int n = mIndex - ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                // item是否在视野内
                if (0 <= n && n < recyclerView.getChildCount()) {
                    // item距离顶部的距离
                    int top = recyclerView.getChildAt(n).getTop();
                    // 滚动
                    recyclerView.smoothScrollBy(0, top / 2);
                }
            }
        }
    }
}
