/*
 * Fills the recharge-success screen and puts a close action in the toolbar that returns to
 * YCTActivity. onCreate turns on the options menu so that onCreateOptionsMenu runs. That method
 * reuses the station menu resource and gives its collect item a custom text view as its action
 * view. pendingRequest is released in onDestroy.
 */
package com.alnevex.xxt.ruyue.view.yct;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.MenuItemCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.common.RxUtils;
import com.alnevex.xxt.ruyue.databinding.RechargeSuccessFragmentBinding;
import com.alnevex.xxt.ruyue.databinding.ToolbarMenuBinding;
import com.alnevex.xxt.ruyue.view.BaseFragment;

import rx.Subscription;

public class RechargeSuccessFragment extends BaseFragment {

        private int countdownSeconds = 5;
        private Subscription pendingRequest;

        /**
         * No arguments are set; the fragment needs no input.
         */
        public static RechargeSuccessFragment newInstance() {
            RechargeSuccessFragment fragment = new RechargeSuccessFragment();
            return fragment;
        }



        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Without this call, onCreateOptionsMenu is not invoked and the close action never
            // appears.
            setHasOptionsMenu(true);

        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // The layout is inflated and returned; no data is bound to it here.
            RechargeSuccessFragmentBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recharge_success, container, false);
            return binding.getRoot();
        }

        @Override
        public void onActivityCreated(@Nullable Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);

        }

        @Override
        public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
            // The station menu's collect item is reused as the slot that holds the close view.
            inflater.inflate(R.menu.station_menu, menu);
            MenuItem menuItem = menu.findItem(R.id.menu_station_collect);
            ToolbarMenuBinding binding;
            // The view is inflated with no parent because the menu item attaches it as its action
            // view below.
            binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.toolbar_menu, null, false);
            binding.getRoot().setOnClickListener(v -> {
                Intent intent = new Intent(getContext(), YCTActivity.class);
                // setFlags replaces all other flags. With CLEAR_TOP, an existing YCTActivity in
                // the task has the activities above it cleared, including this success screen.
                // This is how the back-blocked screen is left.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                getContext().startActivity(intent);
            });
            TextView textView = binding.actionView;
            textView.setText(getContext().getResources().getString(R.string.close));
            // setTextSize with a single argument uses sp units, so the label is 26sp.
            textView.setTextSize(26);
            textView.setTextColor(getResources().getColor(R.color.black));
            // With an action view set, taps reach the click listener on the root view above and do
            // not go through onOptionsItemSelected.
            MenuItemCompat.setActionView(menuItem, binding.getRoot());
            super.onCreateOptionsMenu(menu, inflater);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Called after super.onDestroy.
            RxUtils.unsubscribe(pendingRequest);
        }
}
