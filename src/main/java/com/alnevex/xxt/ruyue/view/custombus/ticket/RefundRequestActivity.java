/*
 * Hosts the refund request screen. start packs a RefundModel into the intent under
 * RefundRequestFragment.ARG_REFUND_INFO. onCreate styles the white status bar and toolbar, then
 * reads that model back and hands it to a new RefundRequestFragment.
 */
package com.alnevex.xxt.ruyue.view.custombus.ticket;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.view.BaseActivity;

public class RefundRequestActivity extends BaseActivity {

    /**
     * The model travels as a Serializable extra, which is why RefundModel implements Serializable.
     */
    public static void start(Context context, RefundRequestFragment.RefundModel refundModel){
        Intent intent = new Intent(context, RefundRequestActivity.class);
        intent.putExtra(RefundRequestFragment.ARG_REFUND_INFO, refundModel);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_base);
        // Strictly above M, the status bar gets light mode and a third argument of 0. At M and
        // below, only the color is set, with 100.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            com.ykrank.library.StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white), 0);
            com.ykrank.library.StatusBarUtils.setLightMode(this);
        } else {
            com.ykrank.library.StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white), 100);
        }
        setSubtitle("退票申请", 2);
        setToolbarColor(ContextCompat.getColor(this, R.color.background_white));
        setToolbarOffset(2, 3);

        RefundRequestFragment.RefundModel model = (RefundRequestFragment.RefundModel) getIntent().getSerializableExtra(RefundRequestFragment.ARG_REFUND_INFO);
        // The fragment is created only when getCurrentFragment returns null, so a fragment that is
        // already present is not joined by a second copy.
        if ((RefundRequestFragment) getCurrentFragment() == null) {
            RefundRequestFragment fragment = RefundRequestFragment.newInstance(model);
            addFragment(fragment, RefundRequestFragment.class.getName());
        }
    }
}
