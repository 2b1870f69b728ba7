/*
 * Opens a screen that hosts SubWayFragment for a SubWayModel filled in by the caller. The model
 * travels in the intent under "subway_model" and then into the fragment's arguments.
 */
package com.alnevex.xxt.ruyue.view.subway;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.view.BaseActivity;
import com.alnevex.xxt.ruyue.viewmodel.subway.SubWayModel;

/**
 * 地铁站详情：经过该站的地铁线路（每条线一页站点列表）及线路走向地图。
 * The model arrives filled by the caller (titles, stations per line, AMap line items).
 */
public class SubWayActivity extends BaseActivity {

    /**
     * The model is stored as a Parcelable extra under the same key that onCreate reads back.
     */
    public static void start(Context context, SubWayModel model) {
        Intent intent = new Intent(context, SubWayActivity.class);
        intent.putExtra("subway_model", model);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        setTitle("广州地铁");
        // Skipped when a fragment is already present, so a recreated screen does not get a second
        // fragment stacked on the first.
        if (getCurrentFragment() == null) {
            SubWayModel model = getIntent().getParcelableExtra("subway_model");
            addFragment(SubWayFragment.newInstance(model), null);
        }
    }
}
