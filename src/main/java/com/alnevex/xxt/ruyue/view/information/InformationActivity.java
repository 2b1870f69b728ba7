/*
 * Opens the personal-center screen: a base layout without a toolbar that hosts an
 * InformationFragment, added only when getCurrentFragment returns none.
 */
package com.alnevex.xxt.ruyue.view.information;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.view.BaseActivity;

public class InformationActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, InformationActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_no_toolbar);
        InformationFragment fragment = (InformationFragment) getCurrentFragment();

        if (fragment == null) {
            fragment = InformationFragment.newInstance();
            // Added with a null tag, unlike StatisticsActivity, which tags its fragment with the
            // class name.
            addFragment(fragment, null);
        }
    }
}
