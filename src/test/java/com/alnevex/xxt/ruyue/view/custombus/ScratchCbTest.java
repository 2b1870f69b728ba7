package com.alnevex.xxt.ruyue.view.custombus;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.TestSupport;
import com.alnevex.xxt.ruyue.data.preference.AppConfigManager;
import com.alnevex.xxt.ruyue.login.data.prefs.LoginManager;
import com.alnevex.xxt.ruyue.view.custombus.ticket.TicketInfoActivity;
import com.alnevex.xxt.ruyue.widget.ConditionRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScratchCbTest {
    static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) out.add(type.cast(root));
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(find(((ViewGroup) root).getChildAt(i), type));
        return out;
    }

    @Test
    public void buy() throws Exception {
        ShadowLog.stream = System.out;
        LoginManager.getInstance().edit().clear();
        AppConfigManager.getInstance().edit().removeUserDetailsResult().apply();
        TestSupport.login("13612340001");
        Application app = RuntimeEnvironment.getApplication();
        CustomBusActivity.startCustomBus(Robolectric.buildActivity(android.app.Activity.class).setup().get(), 0);
        Intent intent = TestSupport.awaitStarted(CustomBusActivity.class);
        CustomBusActivity activity = Robolectric.buildActivity(CustomBusActivity.class, intent).setup().get();
        TestSupport.await("uid", () -> LoginManager.getInstance().getRuyuebusUid() != null);
        System.out.println("UID " + LoginManager.getInstance().getRuyuebusUid());
        TestSupport.await("products", () -> {
            for (ConditionRecyclerView r : find(activity.getWindow().getDecorView(), ConditionRecyclerView.class))
                if (r.getAdapter() != null && r.getAdapter().getItemCount() > 0) return true;
            return false;
        });
        for (ConditionRecyclerView r : find(activity.getWindow().getDecorView(), ConditionRecyclerView.class))
            System.out.println("RV " + r.getAdapter().getItemCount() + " children " + r.getmRecycler().getChildCount() + " shown " + r.isShown());
        ConditionRecyclerView list = null;
        for (ConditionRecyclerView r : find(activity.getWindow().getDecorView(), ConditionRecyclerView.class)) if (r.isShown() && r.getAdapter().getItemCount() > 0) list = r;
        RecyclerView rv = list.getmRecycler();
        for (TextView t : find(rv.getChildAt(0), TextView.class)) System.out.println("ROW " + t.getText());
        rv.getChildAt(0).performClick();
        Intent info = TestSupport.awaitStarted(TicketInfoActivity.class);
        TicketInfoActivity ia = Robolectric.buildActivity(TicketInfoActivity.class, info).setup().get();
        for (TextView t : find(ia.getWindow().getDecorView(), TextView.class)) System.out.println("INFO " + t.getId() + " " + t.getText());

        TextView t0730 = null;
        for (TextView t : find(ia.getWindow().getDecorView(), TextView.class)) if ("07:30".equals(t.getText().toString())) t0730 = t;
        t0730.performClick();
        View dateRow = ia.findViewById(R.id.lny_choose_date);
        TestSupport.await("days", () -> dateRow.isClickable());
        dateRow.performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        android.app.Dialog cal = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        System.out.println("DIALOG " + cal + " " + cal.isShowing());
        List<RecyclerView> months = find(cal.getWindow().getDecorView(), RecyclerView.class);
        System.out.println("MONTHS " + months.size());
        View pick = null;
        for (RecyclerView m : months) {
            System.out.println("M " + m.getChildCount() + " shown " + m.isShown());
            for (int i = 0; i < m.getChildCount(); i++) {
                View c = m.getChildAt(i);
                View cont = c.findViewById(R.id.lny_item_day);
                if (pick == null && m.isShown() && cont != null && cont.isEnabled()) pick = cont;
            }
        }
        pick.performClick();
        cal.findViewById(R.id.confirm_icon).performClick();
        for (TextView t : find(ia.getWindow().getDecorView(), TextView.class)) System.out.println("INFO2 " + t.getId() + " " + t.getText());
        ia.findViewById(R.id.tv_buy_ticket).performClick();
        Intent conf = TestSupport.awaitStarted(com.alnevex.xxt.ruyue.view.custombus.ticket.OrderConfirmActivity.class);
        com.alnevex.xxt.ruyue.view.custombus.ticket.OrderConfirmActivity ca = Robolectric.buildActivity(com.alnevex.xxt.ruyue.view.custombus.ticket.OrderConfirmActivity.class, conf).setup().get();
        for (TextView t : find(ca.getWindow().getDecorView(), TextView.class)) System.out.println("CONF " + t.getId() + " " + t.getText());
        ca.findViewById(R.id.tv_go_pay).performClick();
        TestSupport.await("sheet", () -> ca.findViewById(R.id.tv_pay_btn) != null);
        for (TextView t : find(ca.getWindow().getDecorView(), TextView.class)) System.out.println("SHEET " + t.getId() + " " + t.getText());
        ca.findViewById(R.id.tv_pay_btn).performClick();
        Intent res = TestSupport.awaitStarted(com.alnevex.xxt.ruyue.view.custombus.ticket.TicketResultActivity.class);
        System.out.println("RESULT " + res.getExtras().get("result") + " toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
