/*
 * ListView that shows a loading footer when scrolling stops at the last row of a full page. The
 * view is its own scroll listener. It asks a RefreshListener for the page size and whether more
 * data exists, then shows the footer when more is expected and hides it when not.
 * setRefreshListener must be called before any scroll ends, since onScrollStateChanged uses it
 * without a null check.
 */
package com.alnevex.nutil.comm;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.alnevex.xxt.ruyue.R;

public class PullListView extends ListView implements AbsListView.OnScrollListener {
	private RefreshListener refreshListener;
	/**
	 * Static, so it holds the footer of the most recently built PullListView.
	 */
	public static View footerView;
	private View footer;
	boolean noMoreData;
	int pageSize;

	public PullListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initFooter(context);
	}

	public PullListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initFooter(context);
	}

	public void setRefreshListener(RefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_IDLE:
			pageSize = refreshListener.getPageSize();
			final int lastItemPosition = view.getLastVisiblePosition();
			// The footer counts in getCount, so the last position is the footer row. With pageSize
			// 20 and 8 rows, the count of 9 is short of a page and the footer is left as it was.
			if (lastItemPosition == view.getCount() - 1
					&& view.getCount() >= pageSize) {
				noMoreData = refreshListener.hasNoMoreData();
				Log.e("滚动到底部了", "" + noMoreData);
				if (noMoreData) {
					footer.setVisibility(View.GONE);
				} else {
					footer.setVisibility(View.VISIBLE);
				}
			}
			break;
		}
	}

	public void initFooter(Context context) {
		footer = LayoutInflater.from(context).inflate(
				R.layout.listview_loading_footer, null);
		footerView = footer;
		// Added in the constructor, before any adapter; it stays hidden until a scroll ends at the
		// bottom with more data.
		addFooterView(footer);
		footer.setVisibility(View.GONE);
		setOnScrollListener(this);
	}

	public void setAdapter(BaseAdapter adapter) {
		super.setAdapter(adapter);
	}

	public interface RefreshListener {

		public int getPageSize();

		public boolean hasNoMoreData();

	}

}
