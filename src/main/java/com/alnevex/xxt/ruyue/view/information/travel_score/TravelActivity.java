/*
 * Hosts one of the travel detail screens in a shared base layout, chosen by the integer extra
 * type_travel. It reads the money, score and benefit amounts from the intent and styles the status
 * bar and toolbar white. It then sets the subtitle and, for types 2 and 3, adds the matching
 * fragment with its amount. Type 1 only changes the subtitle; any other value, including a missing
 * extra read as 0, keeps the default subtitle with no fragment.
 */
package com.alnevex.xxt.ruyue.view.information.travel_score;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.view.BaseActivity;
import com.alnevex.xxt.ruyue.view.information.travelmoney.TravelMoneyFragment;
import com.ykrank.library.StatusBarUtils;

public class TravelActivity extends BaseActivity {
    private int travelBenefit;
    private int travelScore;
    private double travelMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_base);
        travelMoney = getIntent().getDoubleExtra("travel_money", 0);
        travelScore = getIntent().getIntExtra("travel_score", 0);
        travelBenefit = getIntent().getIntExtra("travel_benefit", 0);
        //状态栏透明和间距处理
        if (Build.VERSION.SDK_INT >= 23) {
            StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white), 0);
            StatusBarUtils.setLightMode(this);
        } else {
            StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white), 100);
        }

        setSubtitle("出行", 2);
        setToolbarColor(getResources().getColor(R.color.background_white));
        setToolbarOffset(2, 3);

        int typeOfTravel = getIntent().getIntExtra("type_travel", 0);

        switch (typeOfTravel) {
            case 1:
                setSubtitle("优惠券", 2);
                break;
            case 2:
                setSubtitle("出行币", 2);
                TravelMoneyFragment travelMoneyFragment = (TravelMoneyFragment) getCurrentFragment();
                // The fragment is added only when none is current, so one already in place is not
                // added twice.
                if (travelMoneyFragment == null) {
                    addFragment(TravelMoneyFragment.newInstance(travelMoney), null);
                }
                break;
            case 3:
                setSubtitle("出行点数", 2);
                TravelScoreFragment  travelScoreFragment= (TravelScoreFragment) getCurrentFragment();
                if (travelScoreFragment == null) {
                    addFragment(TravelScoreFragment.newInstance(travelScore), null);
                }
                break;
        }
    }
}
