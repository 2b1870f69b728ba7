/*
 * Shows a travel-money amount passed in through the fragment arguments and sets click listeners on
 * its three layouts. newInstance stores the amount in a Bundle. onCreateView inflates the
 * data-bound layout and caches its views. onActivityCreated then creates and starts the presenter,
 * reads the amount back and shows it formatted. onDestroy stops the presenter.
 */
package com.alnevex.xxt.ruyue.view.information.travelmoney;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.databinding.TravelMoneyBinding;
import com.alnevex.xxt.ruyue.view.BaseFragment;

import java.text.DecimalFormat;

public class TravelMoneyFragment extends BaseFragment implements TravelMoneyContract.TravelMoneyView {

    /**
     * Bundle key written by newInstance and read back in onActivityCreated.
     */
    private static String ARG_TRAVEL_MONEY = "travel_money";

    private TravelMoneyContract.TravelMoneyPresenter presenter;

    private TextView amountText;
    private RelativeLayout rechargeLayout;
    private LinearLayout withdrawLayout;
    private RelativeLayout detailLayout;

    private double amount;

    /**
     * Use this instead of the bare constructor, because onActivityCreated reads the amount from
     * getArguments() and so needs the Bundle set here.
     */
    public static TravelMoneyFragment newInstance(double amount) {
        TravelMoneyFragment fragment = new TravelMoneyFragment();
        Bundle bundle = new Bundle();
        bundle.putDouble(ARG_TRAVEL_MONEY,amount);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view fields are assigned here, and the framework runs this before onActivityCreated,
        // which sets their text and listeners.
        TravelMoneyBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_travel_money, container, false);
        detailLayout = binding.layoutUseRecord;
        rechargeLayout = binding.layoutReset;
        amountText = binding.tvTravelMoney;
        withdrawLayout = binding.layoutTravelMoneyHelp;
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new TravelMoneyPresenterImpl(this);
        presenter.start();

        amount = getArguments().getDouble(ARG_TRAVEL_MONEY);
        // Zero is shown as 0.00. Any other value uses the pattern #.00, which keeps two decimals
        // but forces no leading digit, so 12.5 shows as 12.50 and 0.5 as .50.
        amountText.setText(amount == 0 ? "0.00":  new DecimalFormat("#.00").format(amount));

        detailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        rechargeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        withdrawLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This needs the presenter that onActivityCreated created.
        presenter.stop();
    }
}
