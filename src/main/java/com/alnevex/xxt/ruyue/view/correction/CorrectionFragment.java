/*
 * Shows the three correction categories for one route and opens a SendCorrectionFragment for the
 * chosen one. newInstance stores the route id and name as arguments, and onCreateView binds the
 * three option views. onActivityCreated reads the arguments back and wires each option to replace
 * this fragment through the host activity, keeping it on the back stack.
 */
package com.alnevex.xxt.ruyue.view.correction;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.databinding.FragmentCorrectionBinding;
import com.alnevex.xxt.ruyue.view.BaseFragment;

/**
 * @Description 纠错fragment
 */

public class CorrectionFragment extends BaseFragment {
    private TextView arrivalErrorButton;
    private TextView stopInfoButton;
    private TextView routeErrorButton;
    private LinearLayout optionsLayout;

    /**
     * The routeNo value is saved under "route_name", the key that onActivityCreated reads.
     */
    public static CorrectionFragment newInstance(String routeId, String routeNo) {
        CorrectionFragment fragment = new CorrectionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("route_id", routeId);
        bundle.putString("route_name", routeNo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentCorrectionBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_correction, container, false);
        optionsLayout = binding.rootLayout;
        arrivalErrorButton = binding.tvMessageError;
        stopInfoButton = binding.tvNoMessageError;
        routeErrorButton = binding.tvRouteError;
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setSubtitle("线路纠错", 2);

        // Arguments are read once here and captured by the click lambdas below, so every
        // SendCorrectionFragment opened from this screen gets the same route id and name.
        String routeName = getArguments().getString("route_name");
        String routeId = getArguments().getString("route_id");
        // Each option passes its own type code: 102 here, 103 for stop info and 101 for route
        // errors. SendCorrectionFragment switches on that code to pick its subtitle and extra
        // views, and the back stack entry lets back return to this list.
        arrivalErrorButton.setOnClickListener(view -> activity.
                replaceFragmentWithBackStack(SendCorrectionFragment.newInstance(102, routeId, routeName), SendCorrectionFragment.class.getName()));
        stopInfoButton.setOnClickListener(view -> activity.
                replaceFragmentWithBackStack(SendCorrectionFragment.newInstance(103, routeId, routeName), SendCorrectionFragment.class.getName()));
        routeErrorButton.setOnClickListener(view -> activity.
                replaceFragmentWithBackStack(SendCorrectionFragment.newInstance(101, routeId, routeName), SendCorrectionFragment.class.getName()));
    }
}
