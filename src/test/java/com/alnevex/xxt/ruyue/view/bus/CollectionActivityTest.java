/*
 * Tests the collections screen against the test backend. CollectionManager is driven directly to
 * log in and add line and station collections, then the screen is opened and its adapter items are
 * checked as a header followed by its entries. History comes from picking in the screen's search,
 * and a pause and resume reloads the list. The presenter's routesSubscription is read by
 * reflection, so removals start only after that reload ends. Removals go through the presenter
 * with row positions, and forgetting the manager singleton shows what the server kept.
 */
package com.alnevex.xxt.ruyue.view.bus;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.TestSupport;
import com.alnevex.xxt.ruyue.adapter.BaseRecyclerViewAdapter;
import com.alnevex.xxt.ruyue.common.CollectionManager;
import com.alnevex.xxt.ruyue.data.api.model.RouteCollectionModel;
import com.alnevex.xxt.ruyue.data.api.model.StationCollectionModel;
import com.alnevex.xxt.ruyue.login.view.LoginActivity;
import com.alnevex.xxt.ruyue.view.realbus.RealBusActivity;
import com.alnevex.xxt.ruyue.view.realbus.RealBusContract;
import com.alnevex.xxt.ruyue.view.stationmsg.StationMsgActivity;
import com.alnevex.xxt.ruyue.viewmodel.bus.BusHeaderModel;
import com.alnevex.xxt.ruyue.viewmodel.bus.CollectionViewModel;
import com.alnevex.xxt.ruyue.viewmodel.bus.RouteViewModel;
import com.alnevex.xxt.ruyue.viewmodel.bus.StationViewModel;
import com.alnevex.xxt.ruyue.widget.ConditionRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user's collected lines and stations and the search history, from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class CollectionActivityTest {
    /**
     * Kept so a test can pause and resume the same activity.
     */
    private ActivityController<CollectionActivity> controller;
    private CollectionActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        TestSupport.backend();
        TestSupport.freshApp();
    }

    private void open() {
        // CollectionActivity.start's intent: the activity, no extras.
        controller = Robolectric.buildActivity(CollectionActivity.class).setup();
        activity = controller.get();
        list = ((ConditionRecyclerView) activity.findViewById(R.id.query_recycler_view)).getmRecycler();
    }

    /**
     * The adapter's backing items: header models mixed with line, station and history models.
     */
    private List<Object> rows() {
        return ((BaseRecyclerViewAdapter) list.getAdapter()).getItems();
    }

    /** A tap on the row at position, as the finger gives it to the list. */
    private void tap(int position) {
        // Coordinates come from the row's bounds inside the list, and the events go to the list
        // itself; the up follows the down by 50 ms.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Runs one CollectionManager request and waits until collections load; an error or missing
     * login fails the test.
     */
    private void call(java.util.function.Consumer<CollectionManager.CollectionCallback> request) {
        boolean[] done = new boolean[1];
        request.accept(new CollectionManager.CollectionCallback() {
            @Override
            public void onCollectionsLoaded(List<RouteCollectionModel> routes, List<StationCollectionModel> stations) {
                done[0] = true;
            }

            @Override
            public void onError(Throwable throwable) {
                throw new AssertionError(throwable);
            }

            @Override
            public void onFinally() {
            }

            @Override
            public void onNotLoggedIn() {
                throw new AssertionError("not logged in");
            }
        });
        TestSupport.await("the collection call", () -> done[0]);
    }

    /** Logs in and collects line 10 towards 海珠广场; returns the user's uuid. */
    private String collectLine10(String tel) throws Exception {
        String uuid = TestSupport.login(tel);
        CollectionManager manager = CollectionManager.getInstance();
        call(done -> manager.requestAllCollections(RuntimeEnvironment.getApplication(), done));
        call(done -> manager.addRouteCollection(RuntimeEnvironment.getApplication(), uuid, "10", "10路", 0, "10_0_3", "中山纪念堂", "海珠广场", done));
        return uuid;
    }

    @Test
    public void withoutALoginTheScreenAsksForOneAndThenShowsTheUsersCollections() throws Exception {
        open();
        TextView login = activity.findViewById(R.id.tip_tv_login);
        assertTrue(login.isShown());
        login.performClick();
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), asked.getComponent().getClassName());

        TestSupport.login("13800000603");
        // The login happens behind the screen, then RESULT_OK is delivered for the login intent
        // the screen started.
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, null);
        // The result makes the manager load the user's collections; non-null marks them loaded.
        TestSupport.await("the user's collections", () -> CollectionManager.getInstance().getRouteCollections() != null);
        assertTrue(activity.findViewById(R.id.query_recycler_view).isShown());
        assertTrue(!login.isShown());
    }

    @Test
    public void anotherUserLoggingInDoesNotSeeThePreviousUsersCollections() throws Exception {
        collectLine10("13800000605");
        CollectionManager manager = CollectionManager.getInstance();

        TestSupport.login("13800000606");
        open();
        // Pending main-thread work runs, so any leftover rows would show before the empty check.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(rows().isEmpty());
        TestSupport.await("the user's collections", () -> manager.getRouteCollections() != null);
        // The second user's loaded list is empty.
        assertTrue(manager.getRouteCollections().isEmpty());
    }

    @Test
    public void theListShowsCollectedLinesStationsAndHistoryAndOpensAndRemovesThem() throws Exception {
        String uuid = collectLine10("13800000604");
        CollectionManager manager = CollectionManager.getInstance();
        call(done -> manager.addStationCollection(RuntimeEnvironment.getApplication(), uuid, "1003", "越秀公园", 2, done));
        open();
        TestSupport.await("the collections", () -> rows().size() == 4);

        // The screen's search box; a line picked there opens the line and is kept as history.
        activity.findViewById(R.id.search_text).performClick();
        // B1路 is picked as a line and 中山纪念堂 as a station; each opens its screen and is kept as
        // history.
        TestSupport.pickInSearch("B1", "B1路");
        TestSupport.awaitStarted(RealBusActivity.class);
        activity.findViewById(R.id.search_text).performClick();
        TestSupport.pickInSearch("中山纪念堂", "中山纪念堂");
        TestSupport.awaitStarted(StationMsgActivity.class);
        controller.pause().resume();
        // The resume adds the history header and the two history rows: 4 + 3 = 7.
        TestSupport.await("the rows", () -> rows().size() == 7);
        // The resume's reload is awaited, so its late answer cannot bring back a row removed below.
        java.lang.reflect.Field field = QueryFragment.class.getDeclaredField("presenter");
        field.setAccessible(true);
        BusCollectionContract.Presenter presenter = (BusCollectionContract.Presenter) field.get(activity.getCurrentFragment());
        java.lang.reflect.Field reload = BusCollectionPresenter.class.getDeclaredField("routesSubscription");
        reload.setAccessible(true);
        TestSupport.await("the reloaded collections", () -> {
            try {
                // An unsubscribed routesSubscription means the reload has finished.
                return ((rx.Subscription) reload.get(presenter)).isUnsubscribed();
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        assertEquals("收藏线路", ((BusHeaderModel) rows().get(0)).title);
        assertEquals("10路", ((RouteViewModel) rows().get(1)).routeName);
        assertEquals("收藏站点", ((BusHeaderModel) rows().get(2)).title);
        assertEquals("越秀公园", ((CollectionViewModel) rows().get(3)).stationName);
        assertEquals("历史记录", ((BusHeaderModel) rows().get(4)).title);
        assertEquals("B1路", ((StationViewModel) rows().get(5)).name);
        assertEquals("中山纪念堂", ((StationViewModel) rows().get(6)).name);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // A history station shows how many lines pass it, as the search did.
        assertEquals("途经1路公交车路线", ((TextView) TestSupport.row(list, 6).findViewById(R.id.item_busstation_tv_txt)).getText().toString());

        tap(1);
        Intent line = TestSupport.awaitStarted(RealBusActivity.class);
        assertEquals("10", line.getStringExtra(RealBusContract.KEY_LINE_ID));
        assertEquals("0", line.getStringExtra(RealBusContract.KEY_LINE_DIRECTION));
        tap(3);
        assertEquals("1003", TestSupport.awaitStarted(StationMsgActivity.class).getStringExtra("station_id"));
        // The B1路 history row opens line id "801".
        tap(5);
        assertEquals("801", TestSupport.awaitStarted(RealBusActivity.class).getStringExtra(RealBusContract.KEY_LINE_ID));

        // A row's remove option (a swipe away) asks the screen's presenter with the row's entry.
        presenter.collectStation(3, ((CollectionViewModel) rows().get(3)).stationId);
        // Removing the only station also drops its header: 7 rows become 5.
        TestSupport.await("the station gone", () -> rows().size() == 5);
        presenter.collectRoute(1, ((RouteViewModel) rows().get(1)).routeId);
        TestSupport.await("the line gone", () -> rows().size() == 3);
        presenter.removeRouteHistory(1, "801");
        // Position 1 is the B1路 row, removed by its line id "801".
        TestSupport.await("the history line gone", () -> rows().size() == 2);
        // The last history row goes, and its header with it.
        presenter.removeStationHistory(1, ((StationViewModel) rows().get(1)).id);
        TestSupport.await("the history gone", () -> rows().isEmpty());

        // The singleton is forgotten so the reopened list comes from the server; an empty list
        // shows that the removals were sent.
        TestSupport.forget(CollectionManager.class);
        open();
        TestSupport.await("the empty list loaded", () -> CollectionManager.getInstance().getRouteCollections() != null);
        assertTrue(rows().isEmpty());
    }
}
