/*
 * Shows a card number field and a confirm button whose taps are forwarded to a
 * RechargePresenterImpl. Views are bound in onCreateView. onActivityCreated then creates the
 * presenter, attaches the click listener and starts it, and onDestroy calls destroy on it.
 */
package com.alnevex.xxt.ruyue.view.yangchengtong.addcard;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.databinding.FragmentAddCardBinding;
import com.alnevex.xxt.ruyue.view.BaseFragment;

public class AddCardFragment extends BaseFragment implements RechargeContract.PageView {

    private EditText cardNumberInput;
    private Button confirmButton;

    private RechargeContract.PagePresenter presenter;

    public static AddCardFragment newInstance() {
        return new AddCardFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // The local is named fragmentYctBinding but holds the binding for the add-card layout.
        FragmentAddCardBinding fragmentYctBinding = DataBindingUtil
                .inflate(inflater, R.layout.fragment_add_card, container, false);
        cardNumberInput = fragmentYctBinding.cardNumberInput;
        confirmButton = fragmentYctBinding.confirmButton;

        return fragmentYctBinding.getRoot();

    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new RechargePresenterImpl(this);
        // The listener goes on before start; confirmButton is already bound because onCreateView
        // runs before this method.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.confirm();
            }
        });
        presenter.start();
    }

    @Override
    public void onDestroy() {
        // The presenter is destroyed before the fragment's own teardown in super.onDestroy.
        presenter.destroy();
        super.onDestroy();
    }
}
