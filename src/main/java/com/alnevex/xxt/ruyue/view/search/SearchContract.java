/*
 * Two nested interfaces give each side only the calls it needs: the page drives the host's keyword
 * box and spinner, and the host forwards keyword changes, taps on the box and back presses to the
 * page. stopLoading ends what startLoading began, and its flag tells whether the search failed.
 */
package com.alnevex.xxt.ruyue.view.search;

/**
 * Contract between SearchActivity and the search page it hosts (MapLocationFragment or
 * MapSearchFragment). The host owns the keyword box and its loading state; the page runs the
 * search.
 */
public interface SearchContract {

    /**
     * Implemented by SearchActivity; the pages reach it through their activity.
     */
    interface SearchHost {
        /**
         * Puts the text into the box; the page is then asked to search it.
         */
        void setKeyword(String keyword);

        /**
         * Returns the text currently held in the box, so a page can search it again without
         * keeping its own copy.
         */
        String getKeyword();

        void clearKeyword();

        /**
         * A box that is not editable only reports taps to the page (onSearchClick).
         */
        void setEditable(boolean editable);

        void startLoading();

        /**
         * @param success false when the search ended with an error
         */
        void stopLoading(boolean success);
    }

    /**
     * Implemented by the pages; called by the host.
     */
    interface SearchPageView {
        /**
         * The keyword changed; an empty keyword shows the history again.
         */
        void search(String keyword);

        /**
         * The box was tapped.
         */
        void onSearchClick();

        /**
         * The host's back button was tapped.
         */
        void finishHost();
    }
}
