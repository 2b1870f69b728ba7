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
        CustomBusActivity.startCustomBus(app, 0);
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
    }
}
