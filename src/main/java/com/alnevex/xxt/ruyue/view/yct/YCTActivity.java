/*
 * Hosts a YCTFragment for a given type. start() records the type and sends it as the "intent_type"
 * extra. onCreate styles a white status bar and toolbar, reads the extra back, and creates the
 * fragment with that type only when none is current. This activity is also the target of the close
 * action in RechargeSuccessFragment.
 */
package com.alnevex.xxt.ruyue.view.yct;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.view.BaseActivity;
import com.ykrank.library.StatusBarUtils;

//羊城通
public class YCTActivity extends BaseActivity {
    /**
     * This field is static, so it holds the last type passed to start for the whole process,
     * across all instances. onCreate reads the Intent extra, not this field.
     */
    private static int intentType;
    /**
     * The activity is launched through the fragment, and the fragment's context is used to build
     * the Intent.
     */
    public static void start(Fragment fragment,int type){
        intentType = type;
        Intent intent = new Intent(fragment.getContext(), YCTActivity.class);
        intent.putExtra("intent_type",intentType);
        fragment.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);

        if (Build.VERSION.SDK_INT >= 23) {
            StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white), 0);
            StatusBarUtils.setLightMode(this);
        } else {
            StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white), 100);
        }
        setSubtitle("羊城通", 2);
        setToolbarColor(getResources().getColor(R.color.background_white));
        setToolbarOffset(2, 3);

        YCTFragment fragment = (YCTFragment) getCurrentFragment();
        // The type is 0 when the extra is absent, as in the Intent built by
        // RechargeSuccessFragment's close action.
        int type = getIntent().getIntExtra("intent_type", 0);
        if (fragment==null){
             fragment = YCTFragment.newInstance(type);
             replaceFragment(fragment,null);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
