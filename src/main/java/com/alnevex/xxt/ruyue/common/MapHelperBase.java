/*
 * Composites on-screen views onto a map snapshot so the screenshot shows what sits over the map.
 */
package com.alnevex.xxt.ruyue.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.MapView;

/**
 * Drawing helpers for map screenshots.
 */
public class MapHelperBase {

    /**
     * Returns a mutable copy of the map snapshot with each visible overlay view drawn on it at its
     * place over the map view inside mapContainer.
     */
    protected Bitmap drawOverlays(Bitmap mapBitmap, ViewGroup mapContainer, MapView mapView, View... overlays) {
        // The snapshot is left untouched; the copy is mutable and ARGB_8888 so a canvas can draw
        // on it.
        Bitmap result = mapBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        int[] mapLocation = new int[2];
        mapView.getLocationInWindow(mapLocation);
        int[] location = new int[2];
        for (View overlay : overlays) {
            if (overlay.getVisibility() != View.VISIBLE) {
                continue;
            }
            overlay.getLocationInWindow(location);
            canvas.save();
            // Each overlay is shifted by its window position minus the map's: map at (0,200) and
            // overlay at (40,260) draw it at (40,60); save and restore keep shifts from adding up.
            canvas.translate(location[0] - mapLocation[0], location[1] - mapLocation[1]);
            overlay.draw(canvas);
            canvas.restore();
        }
        return result;
    }
}
