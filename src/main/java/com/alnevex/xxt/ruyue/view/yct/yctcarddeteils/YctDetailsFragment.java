/*
 * Shows one card's number and balance, and links out to manual top-up and to the card's records.
 * onCreateView binds the text views and button first, and onActivityCreated then reads the
 * arguments from newInstance, so the views exist before any text is set. The recharge button and
 * the record menu item both pass the stored card number on to their screens. The presenter is
 * created, but no method is called on it here.
 */
package com.alnevex.xxt.ruyue.view.yct.yctcarddeteils;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.common.LoadingHelper;
import com.alnevex.xxt.ruyue.databinding.YctDetailsBinding;
import com.alnevex.xxt.ruyue.view.BaseFragment;
import com.alnevex.xxt.ruyue.view.yct.yctchongzhibyhand.YctChongZhiByHandActivity;
import com.alnevex.xxt.ruyue.view.yct.yctrecord.YctRecordActivity;

public class YctDetailsFragment extends BaseFragment implements YctDetailsContract.YctDetailsView {

    private YctDetailsContract.YctDetailsPresenter presenter;

    private  LoadingHelper loadingHelper;
    private TextView cardNumberView;
    private TextView moneyView;
    private Button rechargeButton;
    private String cardNumber;
    private String money;
    //动态create一个碎片
    public static YctDetailsFragment newInstance(String yctCardNumber,String money) {
        Bundle args = new Bundle();
        args.putString("card_number",yctCardNumber);
        args.putString("money",money);
        YctDetailsFragment fragment = new YctDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override//重写onCreate方法
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag onCreateOptionsMenu is not called for this fragment, and the record
        // menu item would not appear.
        setHasOptionsMenu(true);
    }

    @Nullable//重写onCreateView()方法,返回视图
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        YctDetailsBinding yctChongzhiBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_yct_details, container, false);
        cardNumberView = yctChongzhiBinding.tvCardNumber;
        moneyView = yctChongzhiBinding.tvCardMoney;
        rechargeButton = yctChongzhiBinding.btnConfirm;
        //进度条提示
        loadingHelper = new LoadingHelper(moneyView);
        return yctChongzhiBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        presenter = new YctDetailsPresenterImpl(this);
        cardNumber = getArguments().getString("card_number");
        money = getArguments().getString("money");
        cardNumberView.setText(cardNumber);
        // The balance gets a yuan suffix, so "25.00" is shown as "25.00元".
        moneyView.setText(money+"元");

        // cardNumber is read when the tap happens, which is after it was assigned above.
        rechargeButton.setOnClickListener(v -> YctChongZhiByHandActivity.startFromFragment(YctDetailsFragment.this,cardNumber));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //菜单视图creater调整
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.record_menu,menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    //菜单项目选择response
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.menu_record:
                // Uses the cardNumber field, which is set only once onActivityCreated has run.
                YctRecordActivity.launch(getContext(), cardNumber);
                return true;
            default:
                break;

        }
        return super.onOptionsItemSelected(item);
    }
}
