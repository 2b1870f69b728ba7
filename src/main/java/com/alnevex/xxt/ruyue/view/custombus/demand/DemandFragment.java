/*
 * Switches between two sub-pages of the demand tab, all demands and my demands, inside
 * main_content using the child fragment manager. The first page is shown once the activity is
 * created, and again each time this fragment is un-hidden. CustomBusFragment's show calls cause
 * that un-hiding, so returning to the demand tab always lands on all demands. The two header
 * layouts are marked selected to match the current page.
 */
package com.alnevex.xxt.ruyue.view.custombus.demand;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.databinding.FragmentDemandBinding;
import com.alnevex.xxt.ruyue.view.BaseFragment;
import com.alnevex.xxt.ruyue.view.custombus.CustomBaseFragment;
import com.alnevex.xxt.ruyue.view.custombus.demand.demanddetail.DemandDetailFragment;
import com.alnevex.xxt.ruyue.view.custombus.demand.mydemand.MyDemandFragment;

public class DemandFragment extends BaseFragment implements DemandTabListener {

    /**
     * Created lazily by selectTab and reused, so each sub-page keeps its state while hidden.
     */
    private DemandDetailFragment detailFragment;
    private MyDemandFragment myDemandFragment;
    private Fragment currentFragment;
    private FragmentDemandBinding binding;

    public static DemandFragment newInstance() {
        DemandFragment fragment = new DemandFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (FragmentDemandBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_demand, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here rather than in onCreateView because the child transaction and the binding
        // clicks need the view to exist.
        selectTab(0);
        binding.layoutAllDemand.setOnClickListener(v -> selectTab(0));
        binding.layoutMyDemand.setOnClickListener(v -> selectTab(1));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Un-hiding always resets to the all-demand page, whichever page was showing before.
            selectTab(0);
        }
    }

    private void selectTab(int position) {
        // Both sub-pages are assignable to CustomBaseFragment, so either can be held in this
        // variable.
        CustomBaseFragment fragment = null;
        switch (position) {
            case 0:
                // The selected flags drive the look of the two headers; exactly one is set per
                // page.
                binding.layoutAllDemand.setSelected(true);
                binding.layoutMyDemand.setSelected(false);
                if (detailFragment == null) {
                    detailFragment = DemandDetailFragment.newInstance();
                }
                fragment = detailFragment;
                break;

            case 1:
                binding.layoutAllDemand.setSelected(false);
                binding.layoutMyDemand.setSelected(true);
                if (myDemandFragment == null) {
                    myDemandFragment = MyDemandFragment.newInstance();
                }
                fragment = myDemandFragment;
                break;

            default:
                break;
        }
        showFragment(fragment);
    }

    /**
     * Uses the child fragment manager and main_content. A page that is already visible is
     * left as it is.
     */
    public void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (currentFragment == null) {
            transaction.replace(R.id.main_content, fragment).commit();
            currentFragment = fragment;
        } else if (!fragment.isVisible()) {
            // An already added page is only shown again; otherwise it is added to main_content,
            // and in both cases the page being left is hidden.
            if (fragment.isAdded()) {
                transaction.show(fragment).hide(currentFragment).commit();
            } else {
                transaction.add(R.id.main_content, fragment).hide(currentFragment).commit();
            }
            currentFragment = fragment;
        }
    }

}
