/*
 * Hosts the result screen that follows payment, refund or demand actions. launch puts a ResultType
 * under the "result" extra. onCreate styles the status bar and toolbar white, reads that extra,
 * and adds a TicketResultFragment built from it. The back key is swallowed, so the fragment's
 * close menu decides where the user goes next.
 */
package com.alnevex.xxt.ruyue.view.custombus.ticket;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.view.BaseActivity;
import com.ykrank.library.StatusBarUtils;

import java.io.Serializable;

public class TicketResultActivity extends BaseActivity {
    private ResultType resultType;

    /**
     * The fragment uses these values to choose its text, images and close action. Being
     * Serializable lets them travel as an intent extra and a fragment argument.
     */
    public enum ResultType implements Serializable {
        PAY_SUCCESS, PAY_FAIL,
        REFUND_SUCCESS, REFUND_FAIL,
        DIY_DEMAND_SUCCESS,
        DEMAND_VOTE_SUCCESS
    }

    /**
     * The "result" key must match the one read in onCreate.
     */
    public static void launch(Context context, ResultType resultType) {
        Intent intent=new Intent(context,TicketResultActivity.class);
        intent.putExtra("result",resultType);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        // Light status-bar mode is applied only on API 23 and above, where Android supports dark
        // status-bar icons. Older versions get only setColor, with a different third argument.
        if (Build.VERSION.SDK_INT >=23){
            StatusBarUtils.setColor(this, ContextCompat.getColor(this,R.color.background_white),0);
            StatusBarUtils.setLightMode(this);
        }else{
            StatusBarUtils.setColor(this,ContextCompat.getColor(this,R.color.background_white),100);
        }
        // getExtras() is assumed non-null; launch always provides it.
        resultType = (ResultType) getIntent().getExtras().get("result");

        setSubtitle("",2);
        setToolbarColor(getResources().getColor(R.color.background_white));
        // A fragment is added only when getCurrentFragment returns null, so a fragment already
        // present, for example after recreation, is not added again.
        TicketResultFragment resultFragment = (TicketResultFragment) getCurrentFragment();
        if (resultFragment == null) {
            addFragment(TicketResultFragment.newInstance(resultType), TicketResultFragment.class.getName());
        }
    }
    /**
     * The back key is consumed, so it does not leave this screen; leaving goes through the close
     * menu item in TicketResultFragment. Other keys keep their default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
