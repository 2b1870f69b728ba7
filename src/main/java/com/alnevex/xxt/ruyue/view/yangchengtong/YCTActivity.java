/*
 * Hosts a YCTFragment in the shared base layout under a fixed title, creating the fragment only
 * when none is present so recreation does not add a second.
 */
package com.alnevex.xxt.ruyue.view.yangchengtong;

import android.os.Bundle;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.view.BaseActivity;

public class YCTActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        YCTFragment fragment = (YCTFragment) getCurrentFragment();
        setTitle("羊城通");

        if (fragment == null) {
            // Create the fragment
            fragment = YCTFragment.newInstance();
            // Add the fragment to the layout
            addFragment(fragment, null);
        }
    }
}
