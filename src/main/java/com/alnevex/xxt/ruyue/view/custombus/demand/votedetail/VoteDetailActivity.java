/*
 * Hosts one of two fragments, chosen in onCreate by whether the "did" extra is present, under a
 * white status bar and toolbar. Every start method goes through startWithOptions, so each Intent
 * carries both "did" and "my_demand".
 */
package com.alnevex.xxt.ruyue.view.custombus.demand.votedetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.view.BaseActivity;
import com.alnevex.xxt.ruyue.view.custombus.demand.mydemand.MyDemandFragment;
import com.ykrank.library.StatusBarUtils;

/**
 * A demand's route and stations with the vote button (by did), or, without a did, the user's own
 * demands. "my_demand" marks a demand of the user's own, which is not voted on again.
 */
public class VoteDetailActivity extends BaseActivity {

    public static void startByDid(Context context, String did) {
        // A demand opened this way is treated as not the user's own, so the vote button stays
        // visible.
        startWithOptions(context, did, false);
    }

    public static void startWithOptions(Context context, String did, boolean myDemand) {
        Intent intent = new Intent(context, VoteDetailActivity.class);
        intent.putExtra("did", did);
        intent.putExtra("my_demand", myDemand);
        context.startActivity(intent);
    }

    public static void startMyDemand(Context context, boolean myDemand) {
        startWithOptions(context, null, myDemand);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white), 0);
        setToolbarColor(ContextCompat.getColor(this, R.color.background_white));
        setToolbarOffset(2, 3);

        String did = getIntent().getStringExtra("did");
        // The subtitle follows the same null test on did as the fragment choice below.
        setSubtitle(did == null ? "我的需求" : "线路信息", 2);
        // A fragment is added only when getCurrentFragment returns null, so a recreated activity
        // that already holds one does not add a second.
        if (getCurrentFragment() == null) {
            if (did == null) {
                addFragment(MyDemandFragment.newInstance(), MyDemandFragment.class.getName());
            } else {
                // my_demand is forwarded, read as false when the extra is missing.
                addFragment(VoteDetailFragment.newInstance(did, getIntent().getBooleanExtra("my_demand", false)),
                        VoteDetailFragment.class.getName());
            }
        }
    }
}
