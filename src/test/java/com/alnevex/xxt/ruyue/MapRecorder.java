/*
 * Records every marker and line the app adds to an AMap, and still passes each call on to the real
 * map through the reflector's direct path, so the app gets back the real Marker and Polyline
 * objects. The three static lists are shared by all maps in a test. @Resetter has Robolectric
 * empty them between tests, and the app's own clear() empties them as well. A screenshot request
 * is answered at once, on the caller's thread, with a blank ARGB bitmap the size of the display.
 */
package com.alnevex.xxt.ruyue;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * What the screens draw on an AMap (the engine draws nothing under Robolectric): each marker and
 * line is recorded and handed on to the map; clear() empties both. The map's screenshot, which the
 * engine never delivers here, comes back blank and screen-sized.
 */
@Implements(value = AMap.class, isInAndroidSdk = false)
public class MapRecorder {
    public static final List<MarkerOptions> markers = new ArrayList<>();
    public static final List<PolylineOptions> lines = new ArrayList<>();
    /** The markers the map handed back, as drawn. */
    public static final List<Marker> placed = new ArrayList<>();

    /**
     * The AMap instance this shadow stands in for; the reflector needs it to reach the real
     * methods.
     */
    @RealObject
    private AMap map;

    @Resetter
    public static void reset() {
        // All three lists are emptied together, so markers and placed stay the same length when
        // every real addMarker call returns.
        markers.clear();
        lines.clear();
        placed.clear();
    }

    @Implementation
    protected Marker addMarker(MarkerOptions options) {
        // The options are recorded before the real call, so they stay listed even if the real map
        // throws; placed only gets what the map returned.
        markers.add(options);
        // @Direct makes the reflector run AMap's own addMarker rather than entering this shadow
        // method again.
        Marker marker = reflector(Real.class, map).addMarker(options);
        placed.add(marker);
        return marker;
    }

    @Implementation
    protected ArrayList<Marker> addMarkers(ArrayList<MarkerOptions> options, boolean moveToCenter) {
        // The whole batch is recorded in the given order, so titles() lists single and batch
        // markers in the order the app drew them.
        markers.addAll(options);
        ArrayList<Marker> added = reflector(Real.class, map).addMarkers(options, moveToCenter);
        placed.addAll(added);
        return added;
    }

    @Implementation
    protected Polyline addPolyline(PolylineOptions options) {
        lines.add(options);
        return reflector(Real.class, map).addPolyline(options);
    }

    @Implementation
    protected void clear() {
        // The recordings are cleared first, so titles() is empty after any clear the app makes,
        // even in the middle of a test.
        reset();
        reflector(Real.class, map).clear();
    }

    @Implementation
    protected void getMapScreenShot(AMap.OnMapScreenShotListener listener) {
        DisplayMetrics screen = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        // Delivered synchronously, before getMapScreenShot returns, so no looper idling is needed
        // for the callback.
        listener.onMapScreenShot(Bitmap.createBitmap(screen.widthPixels, screen.heightPixels, Bitmap.Config.ARGB_8888));
    }

    /** Marker titles, in the order drawn. */
    public static List<String> titles() {
        List<String> titles = new ArrayList<>();
        // A marker added without a title gives a null entry here.
        for (MarkerOptions marker : markers) {
            titles.add(marker.getTitle());
        }
        return titles;
    }

    @ForType(AMap.class)
    interface Real {
        @Direct
        Marker addMarker(MarkerOptions options);

        @Direct
        ArrayList<Marker> addMarkers(ArrayList<MarkerOptions> options, boolean moveToCenter);

        @Direct
        Polyline addPolyline(PolylineOptions options);

        @Direct
        void clear();
    }
}
