/*
 * Launches and hosts the add-card screen: start passes no extras, and onCreate places an
 * AddCardFragment in the shared base layout under a fixed title.
 */
package com.alnevex.xxt.ruyue.view.yangchengtong.addcard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.view.BaseActivity;

public class AddCardActivity extends BaseActivity {

    public static void start(Context context){
        Intent intent=new Intent(context,AddCardActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        AddCardFragment fragment = (AddCardFragment) getCurrentFragment();
        setTitle("添加卡");

        // Only a missing fragment is created, so a recreated activity keeps its existing one.
        if (fragment == null) {
            // Create the fragment
            fragment = AddCardFragment.newInstance();
            // Add the fragment to the layout
            addFragment(fragment, null);
        }
    }

}
