package com.alnevex.xxt.ruyue;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.login.data.prefs.LoginManager;
import com.alnevex.xxt.ruyue.view.realbus.RealBusActivity;
import com.alnevex.xxt.ruyue.view.realbus.RealBusFragment;
import com.alnevex.xxt.ruyue.view.search.SearchActivity;
import com.alnevex.xxt.ruyue.view.stationmsg.StationMsgActivity;
import com.alnevex.xxt.ruyue.view.bus.AlertActivity;
import com.alnevex.xxt.ruyue.view.bus.CollectionActivity;
import com.alnevex.xxt.ruyue.widget.ConditionRecyclerView;
import com.alnevex.xxt.ruyue.widget.realBus.RealBusAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BustestScratchTest {
    @org.junit.Before public void log() { org.robolectric.shadows.ShadowLog.stream = System.out; }


    @Test
    public void realBus() throws Exception {
        TestSupport.backend();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, RealBusActivity.class);
        intent.putExtra("线路id", "10");
        intent.putExtra("线路名称", "10路");
        intent.putExtra("方向", "0");
        RealBusActivity activity = Robolectric.buildActivity(RealBusActivity.class, intent).setup().get();
        Fragment f = activity.getCurrentFragment();
        assertTrue(f instanceof RealBusFragment);
        ConditionRecyclerView list = activity.findViewById(R.id.station_list);
        TestSupport.await("stations", () -> list.getAdapter().getItemCount() > 0);
        RealBusAdapter adapter = (RealBusAdapter) list.getAdapter();
        System.out.println("STATIONS " + adapter.getItemCount() + " first=" + adapter.getStations().get(0).getName());
        try { TestSupport.await("settle", () -> false); } catch (AssertionError e) { }
        for (com.alnevex.xxt.ruyue.viewmodel.bus.BusLineInfo b : adapter.getStations()) System.out.println("ST " + b.getName() + " id=" + b.getStation_id() + " sel=" + b.getSelect() + " st=" + b.getStatusTexts() + " extra=" + b.getExtraInfo());
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        TestSupport.await("wait times", () -> adapter.getSelectedStation() != null && adapter.getSelectedStation().getStatusTexts() != null);
        System.out.println("SELECTED " + adapter.getSelectedStation().getName() + " " + adapter.getSelectedStation().getStatusTexts());
        String first = adapter.getStations().get(0).getName();
        activity.findViewById(R.id.switch_direction_button).performClick();
        TestSupport.await("reversed", () -> adapter.getItemCount() > 0 && !adapter.getStations().get(0).getName().equals(first));
        System.out.println("REVERSED first=" + adapter.getStations().get(0).getName());
        TextView dir = activity.findViewById(R.id.direction_text);
        System.out.println("DIR " + dir.getText());
    }

    @Test
    public void realBusLoggedIn() throws Exception {
        com.alnevex.xxt.ruyue.stubs.BackendStub be = TestSupport.backend();
        java.lang.reflect.Method cu = be.getClass().getDeclaredMethod("createUser", String.class, String.class);
        cu.setAccessible(true);
        java.util.Map<?, ?> user = (java.util.Map<?, ?>) cu.invoke(be, "1380000" + System.nanoTime() % 10000, "pwd");
        LoginManager.getInstance().edit().putUuid((String) user.get("uuid")).apply();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, RealBusActivity.class);
        intent.putExtra("线路id", "10");
        intent.putExtra("线路名称", "10路");
        intent.putExtra("方向", "0");
        intent.putExtra("站点id", "10_0_3");
        intent.putExtra("站点名称", "中山纪念堂");
        RealBusActivity activity = Robolectric.buildActivity(RealBusActivity.class, intent).setup().get();
        ConditionRecyclerView list = activity.findViewById(R.id.station_list);
        TestSupport.await("stations", () -> list.getAdapter().getItemCount() > 0);
        RealBusAdapter adapter = (RealBusAdapter) list.getAdapter();
        TestSupport.await("wait times", () -> adapter.getSelectedStation() != null && adapter.getSelectedStation().getStatusTexts() != null);
        System.out.println("SELECTED " + adapter.getSelectedStation().getName() + " " + adapter.getSelectedStation().getStatusTexts() + " " + adapter.getSelectedStation().getRunBuses());
        TextView collect = activity.findViewById(R.id.collect_button);
        TestSupport.await("collections loaded", () -> com.alnevex.xxt.ruyue.common.CollectionManager.getInstance().getRouteCollections() != null);
        collect.performClick();
        TestSupport.await("collected", () -> collect.getText().toString().equals("已收藏"));
        System.out.println("COLLECTED " + ShadowToast.getTextOfLatestToast());
        collect.performClick();
        TestSupport.await("uncollected", () -> collect.getText().toString().equals("收藏"));
        System.out.println("UNCOLLECTED " + ShadowToast.getTextOfLatestToast());
        RealBusFragment f = (RealBusFragment) activity.getCurrentFragment();
        int idx = adapter.getStations().indexOf(adapter.getSelectedStation());
        f.getPresenter().showStationTip(adapter.getSelectedStation().getStation_id(), idx);
        TestSupport.await("alert set", () -> adapter.getStations().get(idx).getExtraInfo() != null && adapter.getStations().get(idx).getExtraInfo().startsWith("W"));
        System.out.println("ALERT " + adapter.getStations().get(idx).getExtraInfo() + " " + ShadowToast.getTextOfLatestToast());
        f.getPresenter().setBusPosition(adapter.getStations().get(idx).getExtraInfo(), idx);
        TestSupport.await("alert off", () -> "0".equals(adapter.getStations().get(idx).getExtraInfo()));
        System.out.println("ALERTOFF " + ShadowToast.getTextOfLatestToast());
        f.getPresenter().setReminding(false);
        f.updateStatusIcon();
        // schedule
        java.util.ArrayList<com.alnevex.xxt.ruyue.data.api.bus.model.StationBusModel> buses = adapter.getSelectedStation().getRunBuses();
        System.out.println("BUSES " + (buses == null ? null : buses.size()));
        com.alnevex.xxt.ruyue.view.realbus.scheduling.SchedulingActivity.launch(activity, "10路", "a", "b", buses);
        Intent sched = TestSupport.awaitStarted(com.alnevex.xxt.ruyue.view.realbus.scheduling.SchedulingActivity.class);
        com.alnevex.xxt.ruyue.view.realbus.scheduling.SchedulingActivity sa = Robolectric.buildActivity(com.alnevex.xxt.ruyue.view.realbus.scheduling.SchedulingActivity.class, sched).setup().get();
        System.out.println("SCHED " + sa.getCurrentFragment());
    }

    @Test
    public void search() throws Exception {
        TestSupport.backend();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, SearchActivity.class);
        intent.putExtra("search_type", 4);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        EditText edit = activity.findViewById(R.id.search_edit);
        edit.setText("10");
        System.out.println("SEARCH page=" + activity.getCurrentFragment());
        TestSupport.await("results", () -> {
            android.support.v7.widget.RecyclerView rv = findRecycler(activity.getWindow().getDecorView());
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0;
        });
        System.out.println("SEARCH results " + findRecycler(activity.getWindow().getDecorView()).getAdapter().getItemCount());
        com.alnevex.xxt.ruyue.adapter.BaseRecyclerViewAdapter ad = (com.alnevex.xxt.ruyue.adapter.BaseRecyclerViewAdapter) findRecycler(activity.getWindow().getDecorView()).getAdapter();
        for (Object o : ad.getItems()) { if (o instanceof com.alnevex.xxt.ruyue.viewmodel.search.ComplexSearchModel) { com.alnevex.xxt.ruyue.viewmodel.search.ComplexSearchModel m = (com.alnevex.xxt.ruyue.viewmodel.search.ComplexSearchModel) o; System.out.println("ITEM " + m.type + " " + m.id + " " + m.name); } else System.out.println("ITEM " + o); }
    }

    @Test
    public void placePicker() throws Exception {
        TestSupport.backend();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, SearchActivity.class);
        intent.putExtra("search_type", 2);
        intent.putExtra("select_startorend", 123);
        org.robolectric.android.controller.ActivityController<SearchActivity> c = Robolectric.buildActivity(SearchActivity.class, intent).setup();
        SearchActivity activity = c.get();
        System.out.println("PICK page=" + activity.getCurrentFragment());
        EditText edit = activity.findViewById(R.id.search_edit);
        edit.setText("广州");
        TestSupport.await("poi results", () -> {
            android.support.v7.widget.RecyclerView rv = findRecycler(activity.getWindow().getDecorView());
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0
                && ((com.alnevex.xxt.ruyue.adapter.BaseRecyclerViewAdapter) rv.getAdapter()).getItems().get(0) instanceof com.alnevex.xxt.ruyue.viewmodel.search.RecentItem;
        });
        android.support.v7.widget.RecyclerView rv = findRecycler(activity.getWindow().getDecorView());
        rv.measure(0, 0); rv.layout(0, 0, 1000, 2000);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        System.out.println("PICK items " + rv.getAdapter().getItemCount() + " child0=" + rv.getChildAt(0));
        ((com.alnevex.xxt.ruyue.view.search.amapsearch.MapSearchFragment) activity.getCurrentFragment()).itemClickListener.onItemClick(null,
            (com.alnevex.xxt.ruyue.viewmodel.search.RecentItem) ((com.alnevex.xxt.ruyue.adapter.BaseRecyclerViewAdapter) rv.getAdapter()).getItems().get(0), 0);
        org.robolectric.shadows.ShadowActivity sa = shadowOf(activity);
        System.out.println("PICK result " + sa.getResultCode() + " " + sa.getResultIntent().getStringExtra("start_location") + " " + sa.getResultIntent().getParcelableExtra("start_latlng") + " finishing=" + activity.isFinishing());
    }

    @Test
    public void station() throws Exception {
        TestSupport.backend();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, StationMsgActivity.class);
        intent.putExtra("station_id", "1001");
        intent.putExtra("station_name", "广州火车站");
        StationMsgActivity activity = Robolectric.buildActivity(StationMsgActivity.class, intent).setup().get();
        try { TestSupport.await("settle", () -> false); } catch (AssertionError e) { }
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        TestSupport.await("routes", () -> {
            android.support.v7.widget.RecyclerView rv = findRecycler(activity.getWindow().getDecorView());
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0;
        });
        System.out.println("STATION routes " + findRecycler(activity.getWindow().getDecorView()).getAdapter().getItemCount());
    }

    @Test
    public void alertsAndCollections() throws Exception {
        TestSupport.backend();
        CollectionActivity c = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        AlertActivity a = Robolectric.buildActivity(AlertActivity.class).setup().get();
        TestSupport.await("idle", () -> true);
        System.out.println("COLL " + c.getCurrentFragment() + " ALERT " + a.getCurrentFragment());
    }

    @Test
    public void alerts() throws Exception {
        com.alnevex.xxt.ruyue.stubs.BackendStub be = TestSupport.backend();
        java.lang.reflect.Method cu = be.getClass().getDeclaredMethod("createUser", String.class, String.class);
        cu.setAccessible(true);
        java.util.Map<?, ?> user = (java.util.Map<?, ?>) cu.invoke(be, "1390000" + System.nanoTime() % 10000, "pwd");
        LoginManager.getInstance().edit().putUuid((String) user.get("uuid")).apply();
        com.alnevex.xxt.ruyue.viewmodel.bus.AlertModel m = new com.alnevex.xxt.ruyue.viewmodel.bus.AlertModel();
        m.routeId = "10"; m.name = "10路"; m.stationId = "10_0_3"; m.stationName = "中山纪念堂";
        m.startTime = "07:00:00"; m.endTime = "09:00:00"; m.stopCount = 2; m.timeSlot = "1,2,3"; m.direction = "0"; m.enabled = true;
        final boolean[] done = {false};
        AlertActivity a = Robolectric.buildActivity(AlertActivity.class).setup().get();
        com.alnevex.xxt.ruyue.common.AlertManager.getInstance().addAlert(a, m, new com.alnevex.xxt.ruyue.common.AlertManager.AlertCallback() {
            public void onAlertsLoaded(java.util.List<com.alnevex.xxt.ruyue.viewmodel.bus.AlertModel> alerts) { done[0] = true; }
            public void onError(Throwable e) { e.printStackTrace(); done[0] = true; }
            public void onRequestStart() {}
            public void onRequestFinished() {}
            public void fail(String msg) { System.out.println("FAIL " + msg); done[0] = true; }
            public void onNotLoggedIn() { System.out.println("NOTLOGGED"); done[0] = true; }
        });
        TestSupport.await("added", () -> done[0]);
        AlertActivity a2 = Robolectric.buildActivity(AlertActivity.class).setup().get();
        TestSupport.await("alert rows", () -> {
            android.support.v7.widget.RecyclerView rv = findRecycler(a2.getWindow().getDecorView());
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() > 1;
        });
        com.alnevex.xxt.ruyue.adapter.BaseRecyclerViewAdapter ad = (com.alnevex.xxt.ruyue.adapter.BaseRecyclerViewAdapter) findRecycler(a2.getWindow().getDecorView()).getAdapter();
        System.out.println("ALERTS " + ad.getItems());
        com.alnevex.xxt.ruyue.viewmodel.bus.AlertModel first = (com.alnevex.xxt.ruyue.viewmodel.bus.AlertModel) ad.getItems().get(0);
        System.out.println("ALERT0 " + first.name + " " + first.stationName + " " + first.startTime + " en=" + first.enabled);
        com.alnevex.xxt.ruyue.view.bus.AlertFragment af = (com.alnevex.xxt.ruyue.view.bus.AlertFragment) a2.getCurrentFragment();
        java.lang.reflect.Field pf = af.getClass().getDeclaredField("presenter"); pf.setAccessible(true);
        ((com.alnevex.xxt.ruyue.view.bus.AlertContract.AlertPresenter) pf.get(af)).updateAlert(false, first, 0);
        try { TestSupport.await("settle", () -> false); } catch (AssertionError e) { }
        System.out.println("TOGGLED en=" + first.enabled + " toast=" + ShadowToast.getTextOfLatestToast());
        // edit
        Intent edit = new Intent(a2, com.alnevex.xxt.ruyue.view.alert.AlertSettingActivity.class);
        edit.putExtra("alert", 2); edit.putExtra("update_position", 0); edit.putExtra("alert_model", first);
        com.alnevex.xxt.ruyue.view.alert.AlertSettingActivity sa = Robolectric.buildActivity(com.alnevex.xxt.ruyue.view.alert.AlertSettingActivity.class, edit).setup().get();
        com.alnevex.xxt.ruyue.view.alert.AlertSettingFragment sf = (com.alnevex.xxt.ruyue.view.alert.AlertSettingFragment) sa.getCurrentFragment();
        sf.getPresenter().setGap(3);
        sf.getPresenter().submit();
        try { TestSupport.await("settle", () -> sa.isFinishing()); } catch (AssertionError e) { }
        System.out.println("EDIT finishing=" + sa.isFinishing() + " result=" + shadowOf(sa).getResultCode());
    }

    @Test
    public void collections() throws Exception {
        com.alnevex.xxt.ruyue.stubs.BackendStub be = TestSupport.backend();
        java.lang.reflect.Method cu = be.getClass().getDeclaredMethod("createUser", String.class, String.class);
        cu.setAccessible(true);
        java.util.Map<?, ?> user = (java.util.Map<?, ?>) cu.invoke(be, "1370000" + System.nanoTime() % 10000, "pwd");
        String uuid = (String) user.get("uuid");
        LoginManager.getInstance().edit().putUuid(uuid).apply();
        CollectionActivity c0 = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        TestSupport.await("loaded", () -> com.alnevex.xxt.ruyue.common.CollectionManager.getInstance().getRouteCollections() != null);
        final boolean[] done = {false, false};
        com.alnevex.xxt.ruyue.common.CollectionManager.CollectionCallback cb = new com.alnevex.xxt.ruyue.common.CollectionManager.CollectionCallback() {
            public void onCollectionsLoaded(java.util.List<com.alnevex.xxt.ruyue.data.api.model.RouteCollectionModel> r, java.util.List<com.alnevex.xxt.ruyue.data.api.model.StationCollectionModel> s) { done[0] = true; }
            public void onError(Throwable t) { t.printStackTrace(); done[0] = true; }
            public void onFinally() {}
            public void onNotLoggedIn() {}
        };
        com.alnevex.xxt.ruyue.common.CollectionManager.getInstance().addRouteCollection(c0, uuid, "10", "10路", 0, "10_0_3", "中山纪念堂", "海珠广场", cb);
        TestSupport.await("added route", () -> done[0]);
        done[0] = false;
        com.alnevex.xxt.ruyue.common.CollectionManager.getInstance().addStationCollection(c0, uuid, "1003", "越秀公园", 2, cb);
        TestSupport.await("added station", () -> done[0]);
        CollectionActivity c = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        TestSupport.await("rows", () -> {
            android.support.v7.widget.RecyclerView rv = findRecycler(c.getWindow().getDecorView());
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() > 2;
        });
        com.alnevex.xxt.ruyue.adapter.BaseRecyclerViewAdapter ad = (com.alnevex.xxt.ruyue.adapter.BaseRecyclerViewAdapter) findRecycler(c.getWindow().getDecorView()).getAdapter();
        for (Object o : ad.getItems()) {
            if (o instanceof com.alnevex.xxt.ruyue.viewmodel.bus.RouteViewModel) { com.alnevex.xxt.ruyue.viewmodel.bus.RouteViewModel r = (com.alnevex.xxt.ruyue.viewmodel.bus.RouteViewModel) o; System.out.println("ROW route id=" + r.id + " routeId=" + r.routeId + " name=" + r.routeName + " end=" + r.endStation + " dir=" + r.direction + " remark=" + r.remark); }
            else if (o instanceof com.alnevex.xxt.ruyue.viewmodel.bus.CollectionViewModel) { com.alnevex.xxt.ruyue.viewmodel.bus.CollectionViewModel r = (com.alnevex.xxt.ruyue.viewmodel.bus.CollectionViewModel) o; System.out.println("ROW station id=" + r.id + " stationId=" + r.stationId + " name=" + r.stationName); }
            else System.out.println("ROW " + o);
        }
        Intent d = new Intent(c, com.alnevex.xxt.ruyue.view.realbus.schedulingdetail.SchedulingDetailActivity.class);
        d.putExtra("busid", "粤A00001"); d.putExtra("subid", "10_0_3"); d.putExtra("carname", "粤A00001"); d.putExtra("type", 0);
        com.alnevex.xxt.ruyue.view.realbus.schedulingdetail.SchedulingDetailActivity da = Robolectric.buildActivity(com.alnevex.xxt.ruyue.view.realbus.schedulingdetail.SchedulingDetailActivity.class, d).setup().get();
        TestSupport.await("dispatch rows", () -> {
            android.support.v7.widget.RecyclerView rv = findRecycler(da.getWindow().getDecorView());
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0;
        });
        System.out.println("DISPATCH " + findRecycler(da.getWindow().getDecorView()).getAdapter().getItemCount());
    }

    @Test
    public void voice() throws Exception {
        TestSupport.backend();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, SearchActivity.class);
        intent.putExtra("search_type", 4);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        activity.findViewById(R.id.voice_button).performClick();
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        System.out.println("VOICE started " + started.getComponent().getClassName());
        shadowOf(activity).receiveResult(started, 33, new Intent().putExtra("speech", "10路"));
        EditText edit = activity.findViewById(R.id.search_edit);
        System.out.println("VOICE keyword " + edit.getText());
        TestSupport.await("results", () -> {
            android.support.v7.widget.RecyclerView rv = findRecycler(activity.getWindow().getDecorView());
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0
                && ((com.alnevex.xxt.ruyue.adapter.BaseRecyclerViewAdapter) rv.getAdapter()).getItems().get(0) instanceof com.alnevex.xxt.ruyue.viewmodel.search.ComplexSearchModel
                && ((com.alnevex.xxt.ruyue.viewmodel.search.ComplexSearchModel) ((com.alnevex.xxt.ruyue.adapter.BaseRecyclerViewAdapter) rv.getAdapter()).getItems().get(0)).key != null;
        });
        System.out.println("VOICE results " + findRecycler(activity.getWindow().getDecorView()).getAdapter().getItemCount());
        // speech activity itself
        org.robolectric.android.controller.ActivityController<com.alnevex.xxt.ruyue.view.search.speechsearch.SpeechSearchActivity> sc = Robolectric.buildActivity(com.alnevex.xxt.ruyue.view.search.speechsearch.SpeechSearchActivity.class, started).setup();
        System.out.println("SPEECH page " + sc.get().getCurrentFragment());
    }

    static android.support.v7.widget.RecyclerView findRecycler(android.view.View v) {
        if (v instanceof android.support.v7.widget.RecyclerView && v.isShown()) return (android.support.v7.widget.RecyclerView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.support.v7.widget.RecyclerView r = findRecycler(g.getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }
}
