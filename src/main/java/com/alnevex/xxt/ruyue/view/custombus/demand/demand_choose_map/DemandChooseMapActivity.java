/*
 * Hosts DemandChooseMapFragment so the user can pick a station on a map. start() passes the select
 * type as an extra, and the fragment later uses it as the result code. onCreate styles the status
 * bar and toolbar white and adds the fragment only when none is present yet, so the fragment is
 * not added twice when the activity is recreated.
 */
package com.alnevex.xxt.ruyue.view.custombus.demand.demand_choose_map;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.view.BaseActivity;
import com.alnevex.xxt.ruyue.view.custombus.demand.diydemand.DiyDemandFragment;

public class DemandChooseMapActivity extends BaseActivity {

   /**
    * The result is delivered to the calling fragment's onActivityResult under request_code;
    * selectType (22 or 33 in the map fragment) becomes the result code.
    */
   public static void start(Fragment fragment, int selectType, int request_code) {
      Intent intent = new Intent(fragment.getContext(), DemandChooseMapActivity.class);
      intent.putExtra("select_startorend", selectType);
      fragment.startActivityForResult(intent, request_code);
   }

   @Override protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_base);
      // Light status-bar icons exist only from API 23, so older versions skip light mode and pass
      // 100 instead of 0 as the last argument.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
         com.ykrank.library.StatusBarUtils.setColor(this,
               ContextCompat.getColor(this, R.color.background_white), 0);
         com.ykrank.library.StatusBarUtils.setLightMode(this);
      } else {
         com.ykrank.library.StatusBarUtils.setColor(this,
               ContextCompat.getColor(this, R.color.background_white), 100);
      }
      setToolbarColor(getResources().getColor(R.color.background_white));
      setToolbarOffset(2, 3);
      setSubtitle("选择站点", 2);

      DemandChooseMapFragment fragment = (DemandChooseMapFragment) getCurrentFragment();
      if (fragment == null) {
         // A missing extra defaults to 0, a type for which the marker click sets no result.
         fragment = DemandChooseMapFragment.newInstance(getIntent().getIntExtra("select_startorend", 0));

         addFragment(fragment, DiyDemandFragment.class.getName());
      }

   }
}
