/*
 * Builds one bitmap of an AMap map with overlay views and an extra view drawn on top. The map SDK
 * delivers its screenshot through a listener. The bitmap is then combined with the overlays by
 * drawOverlays, and the extra view's drawing cache is drawn centered using the screen dimensions.
 * The result reaches callback on the main thread, and errors are only printed.
 */
package com.alnevex.xxt.ruyue.common;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;

public class MapScreenshotter extends MapHelperBase {

    /**
     * 将地图和overlay以及任意view一起截图绘制
     *
     * @param map            地图对象
     * @param screenshotView 要一起绘制的View
     * @param overlays       要绘制的overlay对象
     */
    public void screenshotWithOverlays(final Activity activity,
                                       final AMap map,
                                       final ViewGroup mapContainer,
                                       final MapView mapView,
                                       final View screenshotView,
                                       final rx.functions.Action1<Bitmap> callback,
                                       final View... overlays) {
        map.getMapScreenShot(new AMap.OnMapScreenShotListener(){

            @Override
            public void onMapScreenShot(final Bitmap mapBitmap) {
                // Both subscription and delivery run on the main thread, where the views' drawing
                // caches are read and drawn.
                rx.Observable.create((rx.Observable.OnSubscribe<Bitmap>) subscriber -> {
                    Bitmap resultBitmap = drawOverlays(mapBitmap, mapContainer, mapView, overlays);

                    Canvas canvas = new Canvas(resultBitmap);

                    // draw the view centered on the screen
                    screenshotView.setDrawingCacheEnabled(true);
                    // The offsets use the screen size, not the bitmap size. For example, a screen
                    // 1080 wide and a view 600 wide give a left offset of 240.
                    canvas.drawBitmap(screenshotView.getDrawingCache(), (UiUtils.getScreenWidth(activity)
                            - screenshotView.getWidth()) / 2, (UiUtils.getScreenHeight(activity)
                            - screenshotView.getHeight()) / 2, null);
                    subscriber.onNext(resultBitmap);
                    subscriber.onCompleted();
                }).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(callback, Throwable::printStackTrace);

            }

            @Override
            public void onMapScreenShot(Bitmap bitmap, int i) {

            }
        });

    }


}
