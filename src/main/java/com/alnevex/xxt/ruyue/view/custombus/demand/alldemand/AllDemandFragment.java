/*
 * Shows the demand lists as a tabbed pager with one page per Guangzhou district plus an "all"
 * page. onCreateView fills the district table and the ordered title list, then builds one
 * DemandDetailFragment per title. It finds each fragment's district code by looking up that title
 * among the map values. initViewPager then hooks the pager to the tab strip and sets the adapter
 * twice: first a view-based adapter over the titles, then a FragmentStatePagerAdapter over those
 * fragments, which replaces it. The button opens DiyDemandActivity.
 */
package com.alnevex.xxt.ruyue.view.custombus.demand.alldemand;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.databinding.FragmentDemandAllBinding;
import com.alnevex.xxt.ruyue.view.BaseFragment;
import com.alnevex.xxt.ruyue.view.custombus.demand.demanddetail.DemandDetailFragment;
import com.alnevex.xxt.ruyue.view.custombus.demand.diydemand.DiyDemandActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 全部需求
 */

public class AllDemandFragment extends BaseFragment implements AllDemandView {
   /**
    * Map from district code to district name; the pages look up the code of each title in it.
    */
   private FragmentDemandAllBinding binding;
   private AllDemandPagerAdapter pagerAdapter;
   /**
    * Tab order comes from this list because districtCodes is a HashMap and its iteration order is
    * not fixed.
    */
   private List<String> titles = new ArrayList<>();
   private LayoutInflater inflater;
   private List<Fragment> fragments;
   /**
    * Keyed by district code with the display name as value, so a title has to be matched against
    * values to get its code back.
    */
   private Map<String, String> districtCodes = new HashMap<>();
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // fillDistricts must run before the loop, which reads both titles and districtCodes.
      binding = DataBindingUtil.inflate(inflater, R.layout.fragment_demand_all, container, false);
      fillDistricts();
      fragments = new ArrayList<>();
      // Relies on the map and the list holding the same 12 entries; index i picks the title and
      // the stream finds its code, e.g. i = 1 gives "天河区", which matches the entry with key "693".
      // A title missing from the map values would make get() throw NoSuchElementException.
      for(int i = 0; i < districtCodes.size(); i++) {
         String title = titles.get(i);
         fragments.add(DemandDetailFragment.newInstanceForArea(districtCodes.entrySet().stream()
               .filter(entry -> entry.getValue().equals(title)).findFirst().get().getKey()));
      }
      // Stored before initViewPager because the first adapter is built from this field.
      this.inflater = inflater;
      initViewPager();
      return binding.getRoot();
   }

   @Override public void onStart() {
      super.onStart();
   }

   @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      setToolbarOffset(2, 3);
      binding.btnDiy.setOnClickListener(
            new View.OnClickListener() {
               @Override public void onClick(View v) {
                  // The custom-demand screen is opened with the fragment's context.
                  DiyDemandActivity.start(getContext());
               }
            }
      );
   }

   private void initViewPager() {
      //加载adapter
      pagerAdapter = new AllDemandPagerAdapter(inflater, getContext(), titles);
      binding.viewPager.setAdapter(pagerAdapter);
      binding.slidingTabs.setupWithViewPager(binding.viewPager);
      //viewpager中添加fragment
      FragmentStatePagerAdapter fragmentAdapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
         @Override
         public int getCount() {
            return fragments.size();
         }

         @Override
         public Fragment getItem(int position) {
            return fragments.get(position);
         }

         @Override
         public CharSequence getPageTitle(int position) {
            // Tab labels come from titles, which share their index with fragments.
            return titles.get(position);
         }
      };

      binding.viewPager.setAdapter(fragmentAdapter);
      binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
         @Override
         public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

         }

         @Override
         public void onPageSelected(int position) {

         }

         @Override
         public void onPageScrollStateChanged(int state) {

         }
      });
      binding.slidingTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
         @Override
         public void onTabSelected(TabLayout.Tab tab) {

         }

         @Override
         public void onTabUnselected(TabLayout.Tab tab) {

         }

         @Override
         public void onTabReselected(TabLayout.Tab tab) {

         }
      });
   }

   /**
    * Keys must stay unique and every title added below must appear as a value, or the lookup in
    * onCreateView fails.
    */
   private void fillDistricts() {
      districtCodes.put("0", "全部");
      districtCodes.put("693", "天河区");
      districtCodes.put("698", "越秀区");
      districtCodes.put("696", "海珠区");
      districtCodes.put("695", "白云区");
      districtCodes.put("699", "黄埔区");
      districtCodes.put("700", "番禺区");
      districtCodes.put("701", "花都区");
      districtCodes.put("697", "荔湾区");
      districtCodes.put("3410", "南沙区");
      districtCodes.put("3409", "增城区");
      districtCodes.put("692", "从化区");
      titles.add("全部");
      titles.add("天河区");
      titles.add("越秀区");
      titles.add("海珠区");
      titles.add("白云区");
      titles.add("黄埔区");
      titles.add("番禺区");
      titles.add("花都区");
      titles.add("荔湾区");
      titles.add("南沙区");
      titles.add("增城区");
      titles.add("从化区");
   }

   /**
    * View-based adapter whose page count and titles come from the shared titles list;
    * instantiateItem returns the Integer position and adds no view to the container.
    */
   class AllDemandPagerAdapter extends PagerAdapter {
      private LinkedList<View> recycledViews = null;
      private LayoutInflater inflater;
      private List<String> titles;
      private Context mContext;

      public AllDemandPagerAdapter(LayoutInflater inflater, Context context, List<String> titles) {
         this.inflater = inflater;
         this.titles  = titles;
         mContext = context;
         recycledViews = new LinkedList<>();
      }

      @Override
      public int getCount() {
         return titles.size();
      }

      @Override
      public boolean isViewFromObject(View view, Object object) {
         return view == object;
      }

      @Override
      public Object instantiateItem(ViewGroup container, int position) {
         return position;
      }

      @Override
      public void destroyItem(ViewGroup container, int position, Object object) {
         // Casts the page object to View, removes it from the container and keeps it in
         // recycledViews.
         View view = (View) object;
         container.removeView(view);
         recycledViews.add(view);
      }

      @Override
      public CharSequence getPageTitle(int position) {
         return titles.get(position);
      }
   }


}
