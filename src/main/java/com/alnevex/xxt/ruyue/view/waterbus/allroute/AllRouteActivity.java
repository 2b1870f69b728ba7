/*
 * Lists the water-bus routes handed in by the caller as a Parcelable list under "all_routes". The
 * list is a RecyclerView added into the shared base layout's frame. A tap on a row starts
 * RouteDetailActivity with that row's id and direction. The toolbar and status bar are made white.
 */
package com.alnevex.xxt.ruyue.view.waterbus.allroute;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.adapter.AllRouteAdapter;
import com.alnevex.xxt.ruyue.view.BaseActivity;
import com.alnevex.xxt.ruyue.view.waterbus.routedetail.RouteDetailActivity;
import com.alnevex.xxt.ruyue.viewmodel.waterbus.AllRouteItemModel;
import com.ykrank.library.StatusBarUtils;

import java.util.ArrayList;

/**
 * 全部水巴线路：a row opens the route's detail in its direction.
 */
public class AllRouteActivity extends BaseActivity {

    public static void start(Context context, ArrayList<AllRouteItemModel> routes) {
        Intent intent = new Intent(context, AllRouteActivity.class);
        intent.putParcelableArrayListExtra("all_routes", routes);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        // Dark status-bar icons need API 23, so setLightMode is called only from that version on.
        // Older versions keep the default icons and pass 100 instead of 0 as the third argument.
        if (Build.VERSION.SDK_INT >= 23) {
            StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white), 0);
            StatusBarUtils.setLightMode(this);
        } else {
            StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white), 100);
        }
        setSubtitle("水上巴士", 2);
        setToolbarColor(getResources().getColor(R.color.background_white));
        setToolbarOffset(2, 3);

        // Built in code and added to R.id.frame_layout, so activity_base is reused without a
        // layout of its own.
        RecyclerView routeList = new RecyclerView(this);
        routeList.setLayoutManager(new LinearLayoutManager(this));
        AllRouteAdapter adapter = new AllRouteAdapter(this,
                (itemView, model, position) -> RouteDetailActivity.start(this, model.id, model.direction));
        ArrayList<AllRouteItemModel> routes = getIntent().getParcelableArrayListExtra("all_routes");
        // A missing extra shows an empty list instead of failing on null.
        adapter.setItems(routes != null ? routes : new ArrayList<AllRouteItemModel>());
        routeList.setAdapter(adapter);
        ((ViewGroup) findViewById(R.id.frame_layout)).addView(routeList);
    }
}
