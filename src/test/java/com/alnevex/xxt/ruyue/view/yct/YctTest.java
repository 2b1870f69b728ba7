/*
 * Walks a transit-card recharge through the real screens against the test backend. A logged-in
 * user whose card the server already knows goes from the card list to the card's details, the
 * by-hand recharge form, the payment screen and finally the records. PayTask here answers 4000
 * (unpaid) unless setNextResult queues another answer. So the first payment must show the unpaid
 * message and start nothing, and only the second, after "9000" is queued, reaches
 * RechargeSuccessActivity. Launches are read from the shadow application's queue of started
 * intents, which the started helper drains as it searches.
 */
package com.alnevex.xxt.ruyue.view.yct;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.TestSupport;
import com.alnevex.xxt.ruyue.data.api.bus.request.CreatYctOrderQuery;
import com.alnevex.xxt.ruyue.data.api.request.BaseQuery;
import com.alnevex.xxt.ruyue.data.api.request.BaseRequest;
import com.alnevex.xxt.ruyue.data.preference.AppConfigManager;
import com.alnevex.xxt.ruyue.view.Html5Activity;
import com.alnevex.xxt.ruyue.view.custombus.CustomBusFlows;
import com.alnevex.xxt.ruyue.view.yct.yctcarddeteils.YctCardDeteilsActivity;
import com.alnevex.xxt.ruyue.view.yct.yctchongzhi.YctChongzhiActivity;
import com.alnevex.xxt.ruyue.view.yct.yctchongzhibyhand.YctChongZhiByHandActivity;
import com.alnevex.xxt.ruyue.view.yct.yctrecord.YctRecordActivity;
import com.alnevex.xxt.ruyue.widget.ConditionRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Transit card: the user's cards -> details -> recharge by hand -> order -> payment; records. */
@RunWith(RobolectricTestRunner.class)
public class YctTest {
    /**
     * The card seeded by rechargedBefore, which must then appear as the only card and on the
     * details screen.
     */
    private static final String CARD = "51000012345678";

    @Test
    public void aRechargeByHandIsOrderedPaidThroughTheSheetAndListedInTheRecords() throws Exception {
        String tel = "13612340081";
        CustomBusFlows.logIn(tel);
        // Must follow logIn, because rechargedBefore reads the user's uuid from AppConfigManager's
        // user details.
        rechargedBefore(tel);
        // The splash screen keeps the app configuration, where the agreement's address is.
        AppConfigManager.getInstance().edit().putAppConfigs(App.getInstance().getApiProvider().getApiService()
                .getAppConfig(new BaseRequest<BaseQuery>(null)).toBlocking().first().getData()).apply();

        // YCTActivity.start takes a Fragment, so a bare FragmentActivity hosts an empty fragment
        // to start from; commitNow attaches it before start is called.
        FragmentActivity information = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment page = new Fragment();
        information.getSupportFragmentManager().beginTransaction().add(page, "information").commitNow();
        YCTActivity.start(page, 1);
        YCTActivity cards = CustomBusFlows.launched(YCTActivity.class);
        ConditionRecyclerView list = cards.findViewById(R.id.rv_yct_card_list);
        // Exactly one card is expected, the one seeded by rechargedBefore.
        TestSupport.await("the card", () -> list.getAdapter().getItemCount() == 1);
        TestSupport.row(list.getmRecycler(), 0).performClick();

        YctCardDeteilsActivity details = CustomBusFlows.launched(YctCardDeteilsActivity.class);
        assertEquals(CARD, text(details, R.id.tv_yct_card_number));
        details.findViewById(R.id.btn_confirm).performClick();

        YctChongZhiByHandActivity byHand = CustomBusFlows.launched(YctChongZhiByHandActivity.class);
        byHand.findViewById(R.id.amount_text).performClick();
        // The amount picker opens as a dialog, so the 100元 option is looked up in that dialog
        // window's view tree.
        CustomBusFlows.shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "100元").performClick();
        // This first submit comes before the agreement box is ticked, so it must be refused with
        // the agreement prompt.
        byHand.findViewById(R.id.submit_button).performClick();
        assertEquals("请同意服务协议", TestSupport.message(byHand));
        byHand.findViewById(R.id.protocol_text).performClick();
        Intent protocol = TestSupport.awaitStarted(Html5Activity.class);
        // Only the end of the URL is checked, since its start comes from the app configuration
        // stored above.
        assertTrue(protocol.getStringExtra("url").endsWith("/h5/yct_protocol.html"));
        byHand.findViewById(R.id.agreement_check_box).performClick();
        byHand.findViewById(R.id.submit_button).performClick();

        YctChongzhiActivity pay = CustomBusFlows.launched(YctChongzhiActivity.class);
        // The 100元 picked earlier shows as ¥100; the order number is kept to find this order in
        // the records.
        assertEquals("¥100", text(pay, R.id.tv_yct_money));
        String order = text(pay, R.id.tv_yct_order_number);
        // With no queued answer PayTask returns 4000, so this payment must end unpaid.
        payThroughTheSheet(pay);
        TestSupport.await("the unpaid answer", () -> "订单未支付".equals(TestSupport.message(pay)));
        // started pops intents until it finds a match, so it also discards every earlier launch it
        // passes over.
        assertFalse(started(RechargeSuccessActivity.class));

        // The answer is used by the next payV2 only; after it, payments fall back to 4000.
        PayTask.setNextResult("9000");
        payThroughTheSheet(pay);
        CustomBusFlows.launched(RechargeSuccessActivity.class);

        // The records are opened from the details screen's menu, which is still reachable after
        // the screens started from it.
        shadowOf(details).clickMenuItem(R.id.menu_record);
        YctRecordActivity records = CustomBusFlows.launched(YctRecordActivity.class);
        ConditionRecyclerView rows = records.findViewById(R.id.rv_record);
        // Two orders are expected for this phone: the 50 recharge seeded by rechargedBefore and
        // the 100 one paid above.
        TestSupport.await("the records", () -> rows.getAdapter().getItemCount() == 2);
        List<String> orders = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            orders.add(((TextView) TestSupport.row(rows.getmRecycler(), i).findViewById(R.id.tv_order)).getText() + " "
                    + ((TextView) TestSupport.row(rows.getmRecycler(), i).findViewById(R.id.tv_money)).getText());
        }
        // The new order is expected second, its amount shown as "+100.0元" after the order number.
        assertEquals("订单号: " + order + " +100.0元", orders.get(1));
    }

    /** A card this user recharged earlier, which is how the server knows the user's cards. */
    private static void rechargedBefore(String tel) {
        CreatYctOrderQuery query = new CreatYctOrderQuery();
        query.setCardNum(CARD);
        query.setTotalFee("50");
        query.setPhone(tel);
        query.setUuid(AppConfigManager.getInstance().getUserDetailsResult().getUuid());
        // toBlocking().first() waits for the server's reply, so the card already exists when the
        // card list loads.
        App.getInstance().getApiProvider().getApiService().createYctOrder(new BaseRequest<>(query)).toBlocking().first();
    }

    private static void payThroughTheSheet(YctChongzhiActivity pay) {
        pay.findViewById(R.id.btn_submit).performClick();
        // The sheet appears only after the click, so its pay button is awaited before being
        // clicked.
        TestSupport.await("the payment sheet", () -> pay.findViewById(R.id.tv_pay_btn) != null);
        pay.findViewById(R.id.tv_pay_btn).performClick();
        // Waiting for the sheet to slide out keeps a second call from clicking the old sheet's
        // button.
        CustomBusFlows.awaitSlidOut(pay, R.id.tv_pay_btn);
    }

    /**
     * Pops started intents until one targets type: true on the first match, false once the queue
     * is empty. Popped intents are gone, so a later awaitStarted cannot see them.
     */
    private static boolean started(Class<? extends Activity> type) {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent().getClassName().equals(type.getName())) {
                return true;
            }
        }
        return false;
    }

    private static String text(Activity activity, int id) {
        // A ClassCastException is thrown if the view is not a TextView, and a NullPointerException
        // if the activity has no such id.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
