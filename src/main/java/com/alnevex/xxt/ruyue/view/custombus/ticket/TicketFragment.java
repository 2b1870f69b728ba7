/*
 * Builds a tabbed pager of ticket lists with one page per area code. initAreas fills an ordered
 * list of codes and a code-to-name map. onActivityCreated then creates one
 * TicketAreaDetailFragment per code and installs a FragmentStatePagerAdapter that serves those
 * fragments, with the area names as tab titles. Tab order follows areaCodes, and the HashMap's own
 * order is never used.
 */
package com.alnevex.xxt.ruyue.view.custombus.ticket;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.databinding.FragmentTicketBinding;
import com.alnevex.xxt.ruyue.view.custombus.CustomBaseFragment;
import com.alnevex.xxt.ruyue.view.custombus.ticket.TicketAreaDetail.TicketAreaDetailFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class TicketFragment extends CustomBaseFragment implements TicketDetailContract.View2{

    public static TicketFragment newInstance() {
        return new TicketFragment();
    }

    private FragmentTicketBinding binding;
    private LayoutInflater inflater;
    private List<String> areaCodes;
    private String currentAreaCode;
    private Map<String, String> areaNames;
    private TicketPagerAdapter pagerAdapter;
    private TicketListPresenter presenter;

    /**
     * Both collections are created here so that initAreas can fill them in onActivityCreated.
     */
    public TicketFragment(){
        areaCodes = new ArrayList<>();
        areaNames = new HashMap<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ticket, container, false);

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        presenter = new TicketListPresenter(this);

        initAreas();
        loadUserId(null);

        List<Fragment> fragments = new ArrayList<>();
        // The loop is bounded by areaNames.size() but reads areaCodes by index, so the two must
        // hold the same count, twelve each. After the loop, currentAreaCode holds the last code,
        // "692".
        for(int i = 0 ; i < areaNames.size() ; i++){
            currentAreaCode = areaCodes.get(i);
            fragments.add(TicketAreaDetailFragment.newInstance(currentAreaCode));
        }

        // This adapter is replaced by the second setAdapter call below, so the pager ends up with
        // the fragment adapter.
        pagerAdapter = new TicketPagerAdapter(inflater, getContext(), areaCodes);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        binding.backImageView.setOnClickListener(view -> {
            finish();
        });

        FragmentStatePagerAdapter adapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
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
                // Titles are looked up by code: position 0 gives "0", shown as "全部", and position
                // 1 gives "693", shown as "天河区".
                return areaNames.get(areaCodes.get(position));
            }
        };

        binding.viewPager.setAdapter(adapter);
    }

    /**
     * Every code must appear in both collections, because a code that is only in the list gets a
     * null title. The order of the add calls is the tab order.
     */
    private void initAreas(){
        areaNames.put("0" , "全部");
        areaNames.put("693","天河区");
        areaNames.put("698","越秀区");
        areaNames.put("696","海珠区");
        areaNames.put("695","白云区");
        areaNames.put("699","黄埔区");
        areaNames.put("700","番禺区");
        areaNames.put("701","花都区");
        areaNames.put("697","荔湾区");
        areaNames.put("3410","南沙区");
        areaNames.put("3409","增城区");
        areaNames.put("692","从化区");

        areaCodes.add("0");
        areaCodes.add("693");
        areaCodes.add("698");
        areaCodes.add("696");
        areaCodes.add("695");
        areaCodes.add("699");
        areaCodes.add("700");
        areaCodes.add("701");
        areaCodes.add("697");
        areaCodes.add("3410");
        areaCodes.add("3409");
        areaCodes.add("692");
    }

    /**
     * Its count follows areaCodes, and its page titles are the raw codes rather than the names
     * that the fragment adapter shows.
     */
    class TicketPagerAdapter extends PagerAdapter {

        private LayoutInflater inflater;
        private LinkedList<View> recycledViews = null;
        private List<String> areaCodes;
        private Context mContext;

        public TicketPagerAdapter(LayoutInflater inflater, Context context, List<String> areaCodes){
            this.inflater = inflater;
            this.areaCodes = areaCodes;
            this.mContext = context;
            recycledViews = new LinkedList<>();
        }

        @Override
        public int getCount() {
            return areaCodes.size();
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
            View view = (View) object;
            container.removeView(view);
            recycledViews.add(view);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return areaCodes.get(position);
        }
    }
}
