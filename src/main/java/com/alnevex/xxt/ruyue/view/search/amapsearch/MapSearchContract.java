/*
 * Defines the pair used by place search: the presenter takes a keyword or a history action, and it
 * reports every outcome only through the view's show methods. Those outcomes are history, results,
 * loading, error, no network and no result.
 */
package com.alnevex.xxt.ruyue.view.search.amapsearch;

import com.alnevex.xxt.ruyue.view.BaseView;
import com.alnevex.xxt.ruyue.viewmodel.search.RecentItem;

import java.util.List;

public interface MapSearchContract {

    interface SearchView extends BaseView.ActivityView<SearchPresenter> {
        /**
         * 显示历史联想项
         *
         */
        void showHistory(List<RecentItem> list);

        /**
         * 显示搜索服务返回的联想词
         */
        void showSearchResults(List<RecentItem> list);

        /**
         * 显示加载中
         */
        void showLoading();

        /**
         * 显示发生错误
         */
        void showSearchError(Throwable t);

        /**
         * 显示无网络
         */
        void showNoNetwork();

        /**
         * 无结果
         */
        void showNoResult();
    }

    interface SearchPresenter extends BaseView.Lifecycle {
        void search(String keyword);

        void clearHistory();

        /**
         * The implementation here answers through showHistory, with entries sorted newest first.
         */
        void loadHistory();

        void addHistory(RecentItem suggestionItem);
    }

}
