/*
 * Hosts VoteFragment under a white toolbar and status bar, handing it the demand passed in the
 * launch intent. start stores the demand under the demand_result extra and onCreate reads it back
 * under the same key, so both must change together.
 */
package com.alnevex.xxt.ruyue.view.custombus.demand.vote;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.resultdata.GetDemandDetailResult;
import com.alnevex.xxt.ruyue.view.BaseActivity;
import com.ykrank.library.StatusBarUtils;

public class VoteActivity extends BaseActivity {

    public static void start(Context context, GetDemandDetailResult result) {
        Intent intent = new Intent(context, VoteActivity.class);
        intent.putExtra("demand_result", result);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        setSubtitle("我要投票", 2);
        setToolbarColor(getResources().getColor(R.color.background_white));
        setToolbarOffset(2, 3);
        // On Android M and later the white status bar uses light mode so its icons stay visible;
        // older versions lack that mode, skip setLightMode and pass 100 rather than 0 as the third
        // argument.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtils.setColor(this,
                    ContextCompat.getColor(VoteActivity.this, R.color.background_white), 0);
            StatusBarUtils.setLightMode(this);
        } else {
            StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white), 100);
        }

        // A new VoteFragment is added only when getCurrentFragment returns none, so an existing
        // fragment is kept rather than stacked under a second one.
        VoteFragment fragment = (VoteFragment) getCurrentFragment();
        if (fragment == null) {
            GetDemandDetailResult data = getIntent().getParcelableExtra("demand_result");
            fragment = VoteFragment.newInstance(data);
            addFragment(fragment, null);
        }
    }
}
