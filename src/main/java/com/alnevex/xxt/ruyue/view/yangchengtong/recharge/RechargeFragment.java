/*
 * Shows six fixed top-up amounts and hands actions to a RechargePresenter. onCreateView inflates
 * the data-binding layout and caches its views. onActivityCreated then creates the presenter,
 * attaches one shared click listener to seven views and calls presenter.start(). Tapping an amount
 * row goes through the listener to selectAmount, which stores the amount and marks that row and
 * its label as selected. A click from the view with id btn_recharge calls presenter.recharge(),
 * and onDestroy detaches the presenter.
 */
package com.alnevex.xxt.ruyue.view.yangchengtong.recharge;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.databinding.RechargeBinding;
import com.alnevex.xxt.ruyue.view.BaseFragment;

/**
 * 描述：羊城通充值页碎片
 */

public class RechargeFragment  extends BaseFragment implements RechargeContract.PageView {
    /**
     * Plain factory with no arguments; the fragment is given no Bundle arguments.
     */
    public static RechargeFragment newInstance() {
        return new RechargeFragment();
    }

    /**
     * Tappable rows for 50, 100, 200, 300, 400 and 500 yuan. Each row gets amountClickListener,
     * and selectAmount toggles its selected state together with the matching label below.
     */
    private LinearLayout layout50Yuan;
    private LinearLayout layout100Yuan;
    private LinearLayout layout200Yuan;
    private LinearLayout layout300Yuan;
    private LinearLayout layout400Yuan;
    private LinearLayout layout500Yuan;
    /**
     * Labels paired one-to-one with the rows above; selectAmount always gives each label the same
     * selected value as its row.
     */
    private TextView     text50Yuan;
    private TextView     text100Yuan;
    private TextView     text200Yuan;
    private TextView     text300Yuan;
    private TextView     text400Yuan;
    private TextView     text500Yuan;
    private Button       confirmButton;

    private RechargeContract.PagePresenter presenter;
    /**
     * Amount in yuan for the current choice. It starts at 50, the value selectAmount(0) would
     * store, and only selectAmount changes it.
     */
    private int selectedAmount = 50;

    /**
     * One listener serves every clickable view and branches on the view id. The six amount rows
     * map to indexes 0 through 5 for selectAmount, the btn_recharge id forwards to the presenter,
     * and any other id is ignored.
     */
    private View.OnClickListener amountClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.layout_50_yuan:
                    selectAmount(0);
                    break;
                case R.id.layout_100_yuan:
                    selectAmount(1);
                    break;
                case R.id.layout_200_yuan:
                    selectAmount(2);
                    break;
                case R.id.layout_300_yuan:
                    selectAmount(3);
                    break;
                case R.id.layout_400_yuan:
                    selectAmount(4);
                    break;
                case R.id.layout_500_yuan:
                    selectAmount(5);
                    break;
                // Forwards to the presenter without passing selectedAmount. The presenter is
                // assigned before any listener is attached, so it is set when a click arrives.
                case R.id.btn_recharge:
                    presenter.recharge();
                    break;
                default:
                    break;
            }
        }
    };
    
    /**
     * Inflates fragment_recharge through data binding without attaching it to the container,
     * because the fragment system attaches the returned root. The bound views are cached in
     * fields; the binding object itself is not kept.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RechargeBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recharge, container, false);
        layout50Yuan     = binding.layout50Yuan;
        layout100Yuan    = binding.layout100Yuan;
        layout200Yuan    = binding.layout200Yuan;
        layout300Yuan    = binding.layout300Yuan;
        layout400Yuan    = binding.layout400Yuan;
        layout500Yuan    = binding.layout500Yuan;
        text50Yuan       = binding.text50Yuan;
        text100Yuan      = binding.text100Yuan;
        text200Yuan      = binding.text200Yuan;
        text300Yuan      = binding.text300Yuan;
        text400Yuan      = binding.text400Yuan;
        text500Yuan      = binding.text500Yuan;
        confirmButton    = binding.confirmButton;
        return binding.getRoot();
    }

    /**
     * Runs after onCreateView, so the cached views exist. The presenter is created first so that
     * neither the listeners nor presenter.start() run against an unassigned presenter.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // 创建 P 层
        presenter = new RechargePresenter(this);

        // 设置 UI 事件
        layout50Yuan  .setOnClickListener(amountClickListener);
        layout100Yuan .setOnClickListener(amountClickListener);
        layout200Yuan .setOnClickListener(amountClickListener);
        layout300Yuan .setOnClickListener(amountClickListener);
        layout400Yuan .setOnClickListener(amountClickListener);
        layout500Yuan .setOnClickListener(amountClickListener);
        // The confirm button shares the amount listener, so its click is routed by its view id
        // like the rows.
        confirmButton .setOnClickListener(amountClickListener);

        presenter.start();
    }

    /**
     * Maps index 0–5 to 50, 100, 200, 300, 400 or 500 yuan. It sets selected to true on that row
     * and its label and to false on the other five pairs, so at most one pair is selected. For
     * example, tapping layout_300_yuan calls selectAmount(3): selectedAmount becomes 300, and only
     * layout300Yuan and text300Yuan are selected.
     */
    private void selectAmount(int selectedIndex) {
        switch (selectedIndex) {
            case 0:
                selectedAmount = 50;
                layout50Yuan  .setSelected(true);
                layout100Yuan .setSelected(false);
                layout200Yuan .setSelected(false);
                layout300Yuan .setSelected(false);
                layout400Yuan .setSelected(false);
                layout500Yuan .setSelected(false);
                text50Yuan    .setSelected(true);
                text100Yuan   .setSelected(false);
                text200Yuan   .setSelected(false);
                text300Yuan   .setSelected(false);
                text400Yuan   .setSelected(false);
                text500Yuan   .setSelected(false);
                break;
            case 1:
                selectedAmount = 100;
                layout50Yuan  .setSelected(false);
                layout100Yuan .setSelected(true);
                layout200Yuan .setSelected(false);
                layout300Yuan .setSelected(false);
                layout400Yuan .setSelected(false);
                layout500Yuan .setSelected(false);
                text50Yuan    .setSelected(false);
                text100Yuan   .setSelected(true);
                text200Yuan   .setSelected(false);
                text300Yuan   .setSelected(false);
                text400Yuan   .setSelected(false);
                text500Yuan   .setSelected(false);
                break;
            case 2:
                selectedAmount = 200;
                layout50Yuan  .setSelected(false);
                layout100Yuan .setSelected(false);
                layout200Yuan .setSelected(true);
                layout300Yuan .setSelected(false);
                layout400Yuan .setSelected(false);
                layout500Yuan .setSelected(false);
                text50Yuan    .setSelected(false);
                text100Yuan   .setSelected(false);
                text200Yuan   .setSelected(true);
                text300Yuan   .setSelected(false);
                text400Yuan   .setSelected(false);
                text500Yuan   .setSelected(false);
                break;
            case 3:
                selectedAmount = 300;
                layout50Yuan  .setSelected(false);
                layout100Yuan .setSelected(false);
                layout200Yuan .setSelected(false);
                layout300Yuan .setSelected(true);
                layout400Yuan .setSelected(false);
                layout500Yuan .setSelected(false);
                text50Yuan    .setSelected(false);
                text100Yuan   .setSelected(false);
                text200Yuan   .setSelected(false);
                text300Yuan   .setSelected(true);
                text400Yuan   .setSelected(false);
                text500Yuan   .setSelected(false);
                break;
            case 4:
                selectedAmount = 400;
                layout50Yuan  .setSelected(false);
                layout100Yuan .setSelected(false);
                layout200Yuan .setSelected(false);
                layout300Yuan .setSelected(false);
                layout400Yuan .setSelected(true);
                layout500Yuan .setSelected(false);
                text50Yuan    .setSelected(false);
                text100Yuan   .setSelected(false);
                text200Yuan   .setSelected(false);
                text300Yuan   .setSelected(false);
                text400Yuan   .setSelected(true);
                text500Yuan   .setSelected(false);
                break;
            case 5:
                selectedAmount = 500;
                layout50Yuan  .setSelected(false);
                layout100Yuan .setSelected(false);
                layout200Yuan .setSelected(false);
                layout300Yuan .setSelected(false);
                layout400Yuan .setSelected(false);
                layout500Yuan .setSelected(true);
                text50Yuan    .setSelected(false);
                text100Yuan   .setSelected(false);
                text200Yuan   .setSelected(false);
                text300Yuan   .setSelected(false);
                text400Yuan   .setSelected(false);
                text500Yuan   .setSelected(true);
                break;
            // An index outside 0–5 changes neither the amount nor any view's selected state.
            default:
                break;
        }
    }

    /**
     * Detaches the presenter before the base class's own teardown runs.
     */
    @Override
    public void onDestroy() {
        
        presenter.detach();
        
        super.onDestroy();
    }
}
