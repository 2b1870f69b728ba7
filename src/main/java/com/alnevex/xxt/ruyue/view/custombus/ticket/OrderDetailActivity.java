/*
 * Hosts the order detail screen. startDetail puts a type string and an Order into the intent.
 * onCreate styles the white status bar and toolbar, then adds an OrderDetailFragment built from
 * those two extras. The type passes through unchanged, and the fragment uses it to choose refund
 * or non-refund behaviour.
 */
package com.alnevex.xxt.ruyue.view.custombus.ticket;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.data.api.ruyuebus.model.Order;
import com.alnevex.xxt.ruyue.view.BaseActivity;
import com.ykrank.library.StatusBarUtils;

// 订单详情
public class OrderDetailActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white), 0);
            StatusBarUtils.setLightMode(this);
        } else {
            StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white), 100);
        }
        setSubtitle("订单详情", 2);
        setToolbarColor(ContextCompat.getColor(this, R.color.background_white));
        setToolbarOffset(2, 3);

        String type = getIntent().getStringExtra("type");
        Order order = getIntent().getParcelableExtra("order");

        // A fragment is created and added only when getCurrentFragment returns none, so an
        // existing one is not stacked on.
        OrderDetailFragment detailFragment = (OrderDetailFragment) getCurrentFragment();
        if (detailFragment == null) {
            detailFragment = OrderDetailFragment.newInstance(type, order);
            addFragment(detailFragment, OrderDetailFragment.class.getName());
        }
    }

    /**
     * OrderDetailFragment compares type with "order_refund" and "order_unrefund"; any other value
     * gets neither the refund panels nor the per-ticket price setup.
     */
    public static void startDetail(Context context, String type, Order order) {
        Intent starter = new Intent(context, OrderDetailActivity.class);
        starter.putExtra("type", type);
        starter.putExtra("order", order);
        context.startActivity(starter);
    }
}
