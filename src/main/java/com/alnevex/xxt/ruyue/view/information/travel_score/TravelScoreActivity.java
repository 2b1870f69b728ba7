/*
 * Shows the travel score screen on its own. launch puts the score into the intent. onCreate reads
 * the score back, defaulting to 0, styles the status bar and toolbar white, and adds a
 * TravelScoreFragment with that score.
 */
package com.alnevex.xxt.ruyue.view.information.travel_score;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.view.BaseActivity;
import com.ykrank.library.StatusBarUtils;

public class TravelScoreActivity extends BaseActivity {
    private int travelScore;
    /**
     * Starting the screen through this method keeps the extra key the same as the one onCreate
     * reads.
     */
    public static void launch(Context context, int travelScore) {
        Intent intent = new Intent(context, TravelScoreActivity.class);
        intent.putExtra("travel_score", travelScore);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_base);
        travelScore = getIntent().getIntExtra("travel_score", 0);
        //状态栏透明和间距处理
        if (Build.VERSION.SDK_INT >= 23) {
            StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white), 0);
            StatusBarUtils.setLightMode(this);
        } else {
            StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white), 100);
        }


        setSubtitle("出行点数", 2);
        setToolbarColor(getResources().getColor(R.color.background_white));
        setToolbarOffset(2, 3);
        // Adds the fragment only when none is current, so the score fragment is not added a second
        // time.
        TravelScoreFragment travelScoreFragment = (TravelScoreFragment) getCurrentFragment();
        if (travelScoreFragment == null) {
            addFragment(TravelScoreFragment.newInstance(travelScore), null);
        }
    }

}
