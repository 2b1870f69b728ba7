/*
 * Hosts the personal-profile screen. The start method launches it for a result from a fragment
 * with the user's details as an Intent extra. onCreate moves that extra into a PersonalFragment's
 * arguments, then colors the status bar and toolbar.
 */
package com.alnevex.xxt.ruyue.view.information.personal;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.login.data.api.resultData.UserDetailsResult;
import com.alnevex.xxt.ruyue.view.BaseActivity;
import com.ykrank.library.StatusBarUtils;

public class PersonalActivity extends BaseActivity {

    /**
     * The caller is a Fragment, so the result set later by PersonalFragment.setNeedReload comes
     * back to that fragment's onActivityResult with requestCode.
     */
    public static void start(Fragment activity, UserDetailsResult userDetails, int requestCode) {
        Intent intent = new Intent(activity.getContext(), PersonalActivity.class);
        // The same USER_DATA key is used here and in the fragment arguments, so the key must stay
        // shared.
        intent.putExtra(PersonalFragment.USER_DATA, userDetails);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);

        // A fragment is built from the Intent extra only when none is found, so one that
        // getCurrentFragment returns keeps its own arguments.
        PersonalFragment fragment = (PersonalFragment) getCurrentFragment();
        if (fragment == null) {
            UserDetailsResult userDetails = getIntent().getParcelableExtra(PersonalFragment.USER_DATA);
            fragment = PersonalFragment.newInstance(userDetails);
            addFragment(fragment, null);
        }

        // Light status bar mode only exists from API 23 (M), so older versions just get the color
        // with a different third argument.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white), 0);
            StatusBarUtils.setLightMode(this);
        } else {
            StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background_white), 100);
        }
        setToolbarColor(getResources().getColor(R.color.background_white));
        setToolbarOffset(2, 3);
    }

}
