/*
 * Shows the outcome of a ticket or demand action and chooses where the close button leads.
 * newInstance stores the ResultType in the arguments under "result_type". onActivityCreated reads
 * it back and calls showResult, which fills the bound layout for that type. The close menu item
 * then opens the bus screen, finishes, or opens the vote detail screen, depending on the same
 * type.
 */
package com.alnevex.xxt.ruyue.view.custombus.ticket;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.databinding.TicketResultBinding;
import com.alnevex.xxt.ruyue.view.BaseFragment;
import com.alnevex.xxt.ruyue.view.custombus.CustomBusActivity;
import com.alnevex.xxt.ruyue.view.custombus.demand.votedetail.VoteDetailActivity;

public class TicketResultFragment extends BaseFragment{

    /**
     * Set in onCreateView and used by showResult and bindOrderButton, so both need to run after
     * view creation.
     */
    private TicketResultBinding binding;
    /**
     * Read from the arguments in onActivityCreated. onOptionsItemSelected and showResult switch on
     * it.
     */
    private TicketResultActivity.ResultType resultType;

    /**
     * The key "result_type" must match the one read in onActivityCreated.
     */
    public static TicketResultFragment newInstance(TicketResultActivity.ResultType resultType) {
        TicketResultFragment fragment=new TicketResultFragment();
        Bundle bundle=new Bundle();
        bundle.putSerializable("result_type",resultType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, Android would not call onCreateOptionsMenu or onOptionsItemSelected
        // for this fragment, and the close item would not appear.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ticket_result, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This is read here, after onCreateView, so binding exists when showResult uses it.
        resultType = (TicketResultActivity.ResultType) getArguments().getSerializable("result_type");
        showResult();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.close_menu,menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.menu_remind_close:{
                // The two success results for payment and refund open CustomBusActivity with 1.
                // Both failures and DIY_DEMAND_SUCCESS call finish(). DEMAND_VOTE_SUCCESS opens
                // VoteDetailActivity.startMyDemand with true.
                switch (resultType) {
                    case PAY_SUCCESS:
                        CustomBusActivity.startCustomBus(getActivity(), 1);
                        break;
                    case PAY_FAIL:
                        finish();
                        break;
                    case REFUND_SUCCESS:
                        CustomBusActivity.startCustomBus(getActivity(), 1);
                        break;
                    case REFUND_FAIL:
                        finish();
                        break;
                    case DIY_DEMAND_SUCCESS:
                        finish();
                        break;
                    case DEMAND_VOTE_SUCCESS:
                        VoteDetailActivity.startMyDemand(getContext(),true);
                        break;
                }
            }
                // The close item is always consumed, whichever branch ran; other item ids fall
                // through to the superclass.
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }


    }

    /**
     * Only REFUND_SUCCESS changes the title, and only the two demand results change the subtitle.
     * The other types keep the empty subtitle the activity set.
     */
    private void showResult() {
        switch (resultType) {
            case PAY_SUCCESS:
                binding.ivResultImg.setImageResource(R.drawable.tip_success);
                binding.tvResultText.setText("您已购票成功");
                binding.tvResultTips.setText("我的订单");
                binding.vLine.setVisibility(View.VISIBLE);
                // PAY_SUCCESS is the only type that shows the divider and makes the tips row
                // clickable.
                bindOrderButton();
                break;
            case PAY_FAIL:
                binding.ivResultImg.setImageResource(R.drawable.tip_fail);
                binding.tvResultText.setText("抱歉!支付异常");
                binding.tvResultTips.setText("请稍后重试");
                binding.vLine.setVisibility(View.GONE);
                break;
            case REFUND_SUCCESS:
                setTitle("退票成功");
                binding.ivResultImg.setImageResource(R.drawable.tip_success);
                binding.tvResultText.setText("您已申请退票");
                binding.tvResultTips.setText("小如将在7-15个工作日内进行退款\n请您留意退款信息");
                binding.vLine.setVisibility(View.GONE);
                break;
            case REFUND_FAIL:
                binding.ivResultImg.setImageResource(R.drawable.tip_fail);
                binding.tvResultText.setText("抱歉!退票异常");
                binding.tvResultTips.setText("请稍后重试");
                binding.vLine.setVisibility(View.GONE);
                break;
            case DIY_DEMAND_SUCCESS:
                setSubtitle("提交成功",2);
                binding.ivResultImg.setImageResource(R.drawable.tip_success);
                binding.tvResultText.setText("资料提交成功");
                // For the two demand results the tips text is hidden, and vLine keeps whatever
                // visibility the layout gives it.
                binding.tvResultTips.setVisibility(View.GONE);
                break;
            case DEMAND_VOTE_SUCCESS:
                setSubtitle("投票成功",2);
                binding.ivResultImg.setImageResource(R.drawable.tip_success);
                binding.tvResultText.setText("您已成功投票");
                binding.tvResultTips.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * A tap on the tips row leads to the same CustomBusActivity call as the close item does for
     * PAY_SUCCESS.
     */
    private void bindOrderButton() {
        binding.lnyResultTips.setOnClickListener(view ->
                CustomBusActivity.startCustomBus(getActivity(), 1));
    }

}
