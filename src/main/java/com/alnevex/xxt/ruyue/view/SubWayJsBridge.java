/*
 * Holds one string fixed when it is built and exposes it to page script under the name "subway".
 * Only getData carries JavascriptInterface, so it is the only method the page can call.
 */
package com.alnevex.xxt.ruyue.view;

import android.webkit.JavascriptInterface;

/**
 * JavaScript bridge of the subway page: the page reads the JSON of a SubWayModel2 (the station
 * the user picked) through window.subway.getData().
 */
public class SubWayJsBridge {

    public static final String NAME = "subway";

    private final String data;

    public SubWayJsBridge(String data) {
        this.data = data;
    }

    @JavascriptInterface
    public String getData() {
        return data;
    }

    /**
     * The page's model: title carries the station id and link the station name.
     */
    public static class SubWayModel2 {
        public String title;
        public String link;
    }
}
