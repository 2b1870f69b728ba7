/*
 * Stand-in for AMap navi's AMapNaviView (com.amap.api.navi; the navi SDK is not served): the view
 * the navigation screen lays out. It follows the screen's lifecycle and tells its listener when it
 * has loaded; it draws nothing. Only the members the app calls.
 */
package com.amap.api.navi;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AMapNaviView extends FrameLayout {
    private AMapNaviViewListener listener;
    private int naviMode;
    private boolean created;

    public AMapNaviView(Context context) {
        super(context);
    }

    public AMapNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMapNaviView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void onCreate(Bundle savedInstanceState) {
        created = true;
        // Loaded once laid out, the way the map view reports its first frame.
        post(new Runnable() {
            @Override
            public void run() {
                if (created && listener != null) {
                    listener.onNaviViewLoaded();
                }
            }
        });
    }

    /**
     * Empty in this stub, whereas the SDK's view resumes and pauses its map drawing here.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        created = false;
        listener = null;
    }

    public void setAMapNaviViewListener(AMapNaviViewListener listener) {
        this.listener = listener;
    }

    /**
     * The mode is kept but never read, so it changes nothing, unlike the SDK's view, which
     * switches between car-up and north-up.
     */
    public void setNaviMode(int naviMode) {
        this.naviMode = naviMode;
    }
}
