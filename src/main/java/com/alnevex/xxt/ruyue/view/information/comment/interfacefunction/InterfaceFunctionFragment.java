/*
 * Shows a feedback form with three selectable categories and a submit button. onCreateView
 * inflates it through data binding and caches the widgets. onActivityCreated then creates the
 * presenter, wires one shared click listener and starts the presenter, and onDestroy stops it.
 * Each category click is reported to the presenter first, then selectTab moves the visual
 * highlight, so the fragment alone tracks which category looks selected.
 */
package com.alnevex.xxt.ruyue.view.information.comment.interfacefunction;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.databinding.InterfaceFunctionBinding;
import com.alnevex.xxt.ruyue.view.BaseFragment;

public class InterfaceFunctionFragment extends BaseFragment implements InterfaceFunctionContract.View {

    /**
     * Set in onActivityCreated and used by the click listener and onDestroy, so it is null before
     * that callback runs.
     */
    private InterfaceFunctionContract.Presenter presenter;

    private EditText descriptionInput;
    private EditText contentInput;
    private RelativeLayout goodLookLayout;
    private RelativeLayout hardUseLayout;
    private RelativeLayout hardOperateLayout;
    /**
     * selectTab toggles these indicators between VISIBLE and INVISIBLE and recolours the matching
     * label views declared below.
     */
    private TextView goodLookIndicator;
    private TextView hardUseIndicator;
    private TextView hardOperateIndicator;
    private TextView goodLookLabel;
    private TextView hardUseLabel;
    private TextView hardOperateLabel;
    private Button submitButton;

    public static InterfaceFunctionFragment create() {
        return new InterfaceFunctionFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        InterfaceFunctionBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_interface_function, container, false);
        descriptionInput = binding.commentEdit;
        goodLookLayout = binding.goodLookLayout;
        hardUseLayout = binding.hardUseLayout;
        hardOperateLayout = binding.hardOperateLayout;
        goodLookIndicator = binding.goodLookLabelText;
        hardUseIndicator = binding.hardUseLabelText;
        hardOperateIndicator = binding.hardOperateLabelText;
        goodLookLabel = binding.goodLookText;
        hardUseLabel = binding.hardUseText;
        hardOperateLabel = binding.hardOperateText;
        contentInput = binding.phoneEdit;
        submitButton = binding.submitButton;
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Created after onCreateView has cached the widgets, and before the listeners are attached
        // and start is called.
        presenter = new InterfaceFunctionPresenter(this);
        goodLookLayout.setOnClickListener(clickListener);
        hardUseLayout.setOnClickListener(clickListener);
        hardOperateLayout.setOnClickListener(clickListener);
        submitButton.setOnClickListener(clickListener);
        presenter.start();
    }

    /**
     * One listener serves all four clickable views and tells them apart by id; any other id falls
     * to default and does nothing.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Each category case notifies the presenter first and then calls selectTab with
                // its index: 0, 1 or 2.
                case R.id.layout_good_look:
                    presenter.selectGoodLook();
                    selectTab(0);
                    break;
                case R.id.layout_hard_use:
                    presenter.selectHardUse();
                    selectTab(1);
                    break;
                case R.id.layout_hard_operate:
                    presenter.selectHardOperate();
                    selectTab(2);
                    break;
                case R.id.btn_submit:
                    presenter.submit();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Shows one indicator and paints its label orange (#fb9700), while the other two indicators
     * are hidden and their labels turn black. For example, selectTab(1) shows hardUseIndicator,
     * turns hardUseLabel orange, and sets the goodLook and hardOperate labels back to black. A
     * type other than 0, 1 or 2 leaves all six views unchanged.
     */
    private void selectTab(int type) {
        switch (type) {
            case 0:
                goodLookIndicator.setVisibility(View.VISIBLE);
                goodLookLabel.setTextColor(Color.parseColor("#fb9700"));
                // INVISIBLE rather than GONE keeps the hidden indicator's space, so the rows do
                // not shift when the selection moves.
                hardUseIndicator.setVisibility(View.INVISIBLE);
                hardUseLabel.setTextColor(Color.parseColor("#000000"));
                hardOperateIndicator.setVisibility(View.INVISIBLE);
                hardOperateLabel.setTextColor(Color.parseColor("#000000"));
                break;
            case 1:
                goodLookIndicator.setVisibility(View.INVISIBLE);
                goodLookLabel.setTextColor(Color.parseColor("#000000"));
                hardUseIndicator.setVisibility(View.VISIBLE);
                hardUseLabel.setTextColor(Color.parseColor("#fb9700"));
                hardOperateIndicator.setVisibility(View.INVISIBLE);
                hardOperateLabel.setTextColor(Color.parseColor("#000000"));
                break;
            case 2:
                goodLookIndicator.setVisibility(View.INVISIBLE);
                goodLookLabel.setTextColor(Color.parseColor("#000000"));
                hardUseIndicator.setVisibility(View.INVISIBLE);
                hardUseLabel.setTextColor(Color.parseColor("#000000"));
                hardOperateIndicator.setVisibility(View.VISIBLE);
                hardOperateLabel.setTextColor(Color.parseColor("#fb9700"));
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is stopped before the base class tears the fragment down.
        presenter.stop();
        super.onDestroy();
    }
}
