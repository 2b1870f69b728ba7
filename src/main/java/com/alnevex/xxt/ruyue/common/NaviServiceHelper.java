/*
 * Speaks navigation prompts through the platform TextToSpeech engine, held by one process-wide
 * instance. getInstance creates it on first call, init creates the engine, and from then on every
 * prompt the navigation SDK hands to onGetNavigationText is queued for speech. All other listener
 * callbacks are empty overrides that do nothing.
 */
package com.alnevex.xxt.ruyue.common;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.c_2;
import com.amap.api.navi.model.e_2;
import com.amap.api.navi.model.f_2;
import com.amap.api.navi.model.h;
import com.amap.api.navi.model.j;
import com.amap.api.navi.model.m;
import com.amap.api.navi.model.o;
import com.amap.api.navi.model.q;
import com.amap.api.navi.model.r;
import com.amap.api.navi.model.u;
import com.autonavi.tbt.TrafficFacilityInfo;

import java.util.Locale;

/**
 * 导航语音播报：把导航给出的提示语读出来（系统 TextToSpeech）。Registered as a navigation
 * listener; the other navigation events are left to the screen.
 */
public class NaviServiceHelper implements AMapNaviListener {
    /**
     * Created under the class lock in getInstance and never released.
     */
    private static NaviServiceHelper instance;

    private final Context context;
    private TextToSpeech tts;

    private NaviServiceHelper(Context context) {
        // The application context is kept instead of the caller's, so the singleton does not keep
        // an activity alive.
        this.context = context.getApplicationContext();
    }

    public static synchronized NaviServiceHelper getInstance(Context context) {
        if (instance == null) {
            instance = new NaviServiceHelper(context);
        }
        return instance;
    }

    public void init() {
        // Repeated calls reuse the first engine; the language is set to Chinese only once the
        // engine reports a successful start, and after a failed start it stays unset.
        if (tts == null) {
            tts = new TextToSpeech(context, status -> {
                if (status == TextToSpeech.SUCCESS) {
                    tts.setLanguage(Locale.CHINA);
                }
            });
        }
    }

    @Override
    public void onGetNavigationText(int type, String text) {
        // Prompts arriving before init are dropped.
        if (tts != null) {
            // QUEUE_ADD plays the prompt after any still being spoken instead of cutting it off;
            // the utterance id is the text's hash, so repeats of one text share an id.
            tts.speak(text, TextToSpeech.QUEUE_ADD, null, String.valueOf(text.hashCode()));
        }
    }

    /**
     * This and the following empty overrides exist only because the listener interface requires
     * them.
     */
    @Override
    public void onArriveDestination() {
    }

    @Override
    public void onInitNaviFailure() {
    }

    @Override
    public void onInitNaviSuccess() {
    }

    @Override
    public void onStartNavi(int type) {
    }

    @Override
    public void onTrafficStatusUpdate() {
    }

    @Override
    public void onLocationChange(j location) {
    }

    @Override
    public void onCalculateRouteSuccess(int[] routeIds) {
    }

    @Override
    public void onCalculateRouteFailure(int errorInfo) {
    }

    @Override
    public void onReCalculateRouteForYaw() {
    }

    @Override
    public void onReCalculateRouteForTrafficJam() {
    }

    @Override
    public void onArrivedWayPoint(int wayId) {
    }

    @Override
    public void onGpsOpenStatus(boolean enabled) {
    }

    @Override
    public void onNaviInfoUpdated(h naviInfo) {
    }

    @Override
    public void onNaviInfoUpdate(u naviInfo) {
    }

    @Override
    public void updateCameraInfo(e_2[] cameraInfos) {
    }

    @Override
    public void onServiceAreaUpdate(o[] serviceAreas) {
    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo info) {
    }

    @Override
    public void OnUpdateTrafficFacility(m info) {
    }

    @Override
    public void OnUpdateTrafficFacility(m[] infos) {
    }

    @Override
    public void showCross(f_2 cross) {
    }

    @Override
    public void hideCross() {
    }

    @Override
    public void showLaneInfo(c_2[] laneInfos, byte[] laneBackgroundInfo, byte[] laneRecommendedInfo) {
    }

    @Override
    public void hideLaneInfo() {
    }

    @Override
    public void notifyParallelRoad(int parallelRoadType) {
    }

    @Override
    public void onPlayRing(int type) {
    }

    @Override
    public void updateAimlessModeStatistics(r statistics) {
    }

    @Override
    public void updateAimlessModeCongestionInfo(q congestionInfo) {
    }
}
