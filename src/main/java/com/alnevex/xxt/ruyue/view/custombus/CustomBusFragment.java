/*
 * Shows a bottom tab bar with three pages (ticket, order, demand) and swaps the matching child
 * page into frame_content. The start tab comes from the arguments, and the activity can later
 * change it through selectedTab. onResume selects that tab, and the tab listener then swaps icons
 * and calls selectTab. Each page is created lazily once and reused. After the first page,
 * switching pages hides the old one and shows the new one, so their state is kept.
 */
package com.alnevex.xxt.ruyue.view.custombus;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.databinding.FragmentCustomBusBinding;
import com.alnevex.xxt.ruyue.view.BaseFragment;
import com.alnevex.xxt.ruyue.view.custombus.demand.DemandFragment;
import com.alnevex.xxt.ruyue.view.custombus.order.OrderFragment;
import com.alnevex.xxt.ruyue.view.custombus.ticket.TicketFragment;

public class CustomBusFragment extends BaseFragment {

    /**
     * Used both as the intent extra key in CustomBusActivity and as the argument key here.
     */
    public static String EXTRA_TAB_INDEX = "arge_tab_index";
    /**
     * These indices are the tab positions and also index the two icon arrays below.
     */
    private final int tabTicket = 0;//0:普通购票
    private final int tabOrder = 1;//1:订单
    private final int tabDemand = 2;//2:需求

    private FragmentCustomBusBinding binding;

    private TicketFragment ticketFragment;
    private OrderFragment orderFragment;
    private DemandFragment demandFragment;
    private Fragment currentFragment;

    /**
     * Written from outside by CustomBusActivity.onNewIntent and read in onResume, so a change
     * takes effect on the next resume.
     */
    public int selectedTab = tabTicket;

    /**
     * Both arrays are indexed by tab position, so their order must match the order in which tabs
     * are added.
     */
    private final int[] unselectedIcons = new int[]{
            R.drawable.ruyue_ticket_unselect, R.drawable.ruyue_order_unselect, R.drawable.ruyue_demand_unselect};

    private final int[] selectedIcons = new int[]{
            R.drawable.ruyue_ticket, R.drawable.rybus_order, R.drawable.ruyue_demand};


    public static CustomBusFragment newInstance(int selectTabIndex) {
        CustomBusFragment fragment = new CustomBusFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_TAB_INDEX, selectTabIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (FragmentCustomBusBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_custom_bus, container, false);
        // Tabs are added with no selection, so no page is shown until onResume selects one.
        binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(createTabView(0)).setTag(0), false);
        binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(createTabView(1)).setTag(1), false);
        binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(createTabView(2)).setTag(2), false);
        binding.tabLayout.setOnTabSelectedListener(tabSelectedListener);
        // Needs the arguments set by newInstance; a fragment built without them would fail on this
        // call.
        selectedTab = getArguments().getInt(EXTRA_TAB_INDEX, 0);


        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // getTabAt returns null for an index outside 0 to 2, in which case no tab is selected;
        // reselecting the current tab reaches onTabReselected, which does nothing.
        TabLayout.Tab tab = binding.tabLayout.getTabAt(selectedTab);
        if (tab != null) {
            tab.select();
        }
    }

    /**
     * Records the position, then lazily creates the page for it and hands it to showFragment.
     */
    private void selectTab(int position) {
        selectedTab = position;
        BaseFragment fragment = null;
        switch (position) {
            case 0:
                if (ticketFragment == null) {
                    ticketFragment = TicketFragment.newInstance();
                }
                fragment = ticketFragment;
                break;

            case 1:
                if (orderFragment == null) {
                    orderFragment = OrderFragment.newInstance();
                }
                fragment = orderFragment;
                break;

            case 2:
                if (demandFragment == null) {
                    demandFragment = DemandFragment.newInstance();
                }
                fragment = demandFragment;
                break;

            default:
                break;
        }
        showFragment(fragment);
    }

    /**
     * Works in the activity's fragment manager. For example, with ticket shown, picking order for
     * the first time adds order and hides ticket; going back to ticket only shows it again and
     * hides order.
     */
    public void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        if (currentFragment == null) {
            // The first page is put in with replace, which also clears anything already in
            // frame_content.
            transaction.replace(R.id.frame_content, fragment).commit();
            currentFragment = fragment;
        } else if (!fragment.isVisible()) {
            if (fragment.isAdded()) {
                transaction.show(fragment).hide(currentFragment).commit();
            } else {
                transaction.add(R.id.frame_content, fragment).hide(currentFragment).commit();
            }
            currentFragment = fragment;
        }
    }

    private TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            View view = tab.getCustomView();
            ImageView icon = (ImageView) view.findViewById(R.id.item_tab_tv_icon);
            // The selected icon is set before the page switch; the tab just left gets its
            // unselected icon in onTabUnselected.
            icon.setImageResource(selectedIcons[tab.getPosition()]);
            selectTab(tab.getPosition());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            View view = tab.getCustomView();
            ImageView icon = (ImageView) view.findViewById(R.id.item_tab_tv_icon);
            icon.setImageResource(unselectedIcons[tab.getPosition()]);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };

    private View createTabView(int position) {
        // Inflated without a parent; TabLayout attaches it once it becomes the tab's custom view.
        View tabView = LayoutInflater.from(getContext()).inflate(R.layout.item_ruyue_bus_tab, null);
        TextView title = (TextView) tabView.findViewById(R.id.item_tab_tv_title);
        ImageView icon = (ImageView) tabView.findViewById(R.id.item_tab_tv_icon);
        title.isTextSelectable();
        switch (position) {
            case tabTicket:
                title.setText("购票");
                // Every tab starts with its unselected icon until onResume selects one.
                icon.setImageResource(unselectedIcons[0]);
                break;
            case tabOrder:
                title.setText("订单");
                icon.setImageResource(unselectedIcons[1]);
                break;
            case tabDemand:
                title.setText("需求");
                icon.setImageResource(unselectedIcons[2]);
                break;
            default:
                break;
        }
        return tabView;
    }

}
