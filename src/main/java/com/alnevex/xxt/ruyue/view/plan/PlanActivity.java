/*
 * Hosts the route-plan detail screen. start packs a transfer result, the start and end names and
 * their coordinates into an Intent. onCreate passes the same five extras to
 * PlanFragment.newInstance, which stores them as fragment arguments for the presenter. Each extra
 * key here must match its read in onCreate.
 */
package com.alnevex.xxt.ruyue.view.plan;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.amap.api.maps.model.LatLng;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.view.BaseActivity;
import com.alnevex.xxt.ruyue.viewmodel.bus.TranslateResultModel;
import com.ykrank.library.StatusBarUtils;

/**
 * 路线规划结果详情页
 */
public class PlanActivity extends BaseActivity {

    /**
     * 启动方法
     *
     * @param context       Context
     * @param result        转乘结果信息
     * @param startStation  起点
     * @param endStation    终点
     */
    public static void start(Context context, TranslateResultModel result,
                             String startStation, String endStation,
                             LatLng startLatLng, LatLng endLatLng) {
        Intent intent = new Intent(context, PlanActivity.class);
        intent.putExtra("translation_data",result);
        intent.putExtra("translation_start",startStation);
        intent.putExtra("translation_end",endStation);
        intent.putExtra("translation_start_latlon",startLatLng);
        intent.putExtra("translation_end_latlon",endLatLng);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        // The fragment is built only when none is current, so the extras are read only for a fresh
        // fragment; an existing one keeps its own arguments.
        PlanFragment fragment = (PlanFragment) getCurrentFragment();
        if (fragment == null) {
            fragment = PlanFragment.newInstance(
                    this.getIntent().getParcelableExtra("translation_data"),
                    this.getIntent().getStringExtra("translation_start"),
                    this.getIntent().getStringExtra("translation_end"),
                    this.getIntent().getParcelableExtra("translation_start_latlon"),
                    this.getIntent().getParcelableExtra("translation_end_latlon"));
            addFragment(fragment, null);
        }
        // From Android M the status bar turns white with dark icons. Older versions cannot show
        // dark icons, so they get the same colour with 100 in place of 0.
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white), 0);
            StatusBarUtils.setLightMode(this);
        }else {
            StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white), 100);
        }
    }
}
