/*
 * Runs the launch flow. It first shows a SplashFragment. When the splash reports finished, it
 * checks the first stored countdown ad to decide between a CountDownFragment and going straight to
 * MainActivity. Showing an ad first updates and saves the ad's show count and time, then replaces
 * the fragment. A skip from either fragment opens MainActivity and finishes, and the Back key is
 * consumed throughout.
 */
package com.alnevex.xxt.ruyue.view.launch;

import android.os.Bundle;
import android.view.KeyEvent;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.data.api.bus.model.AdInfoModel;
import com.alnevex.xxt.ruyue.data.preference.AppConfigManager;
import com.alnevex.xxt.ruyue.view.BaseActivity;
import com.alnevex.xxt.ruyue.view.main.MainActivity;

import java.util.List;

/**
 * 开屏页
 */
public class LaunchActivity extends BaseActivity implements SplashFragment.OnSplashListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_no_toolbar);

        SplashFragment splashFragment = (SplashFragment) getCurrentFragment();
        if (splashFragment == null) {
            addFragment(SplashFragment.newInstance(), null);
        }
    }

    @Override
    public void onSplashFinished() {
        List<AdInfoModel> countdownAds = AppConfigManager.getInstance().getCountdownAds();
        if (countdownAds != null && countdownAds.size() > 0) {
            // Only the first stored ad is considered. A negative max count or interval turns that
            // test off. For example, with an interval of 3 days and the ad last shown 30 hours
            // ago, the whole days elapsed are 1, and since 3 > 1 the app goes to MainActivity.
            final AdInfoModel ad = countdownAds.get(0);
            //不展示：展示上限非负且不大于累计次数，或已有展示记录且间隔天数非负且大于经过天数
            if ((ad.getMaxShowCount() <= ad.getShowCount() && ad.getMaxShowCount() >= 0)
                    || (ad.getLastShowTime() != 0 && ad.getIntervalDays() >= 0
                    && ad.getIntervalDays() > (System.currentTimeMillis() - ad.getLastShowTime()) / (24L * 60 * 60 * 1000))) {
                MainActivity.launch(this);
                this.finish();
            } else {
                long day = (System.currentTimeMillis() - ad.getLastShowTime()) / (24 * 60 * 60 * 1000);
                if (day < 0) {
                    ad.setShowCount(ad.getShowCount() + 1);
                } else {
                    ad.setShowCount(ad.getShowCount() + 1);
                }
                // Saving the updated list stores this showing's count and time, which the cap and
                // interval test above reads on later launches.
                ad.setLastShowTime(System.currentTimeMillis());

                AppConfigManager.getInstance().edit().putCountdownAds(countdownAds).apply();

                // The image's cache file name is the last path segment of its URL, so
                // .../ads/a1.png gives a1.png, the name CountDownFragment loads from the cache.
                String[] fileNames = ad.getImageUrl().split("/");
                final String pic = fileNames[fileNames.length - 1];

                replaceFragment(CountDownFragment.newInstance(ad.getCountdownTime(),
                        pic, (ad.getBrowserFlag() == 0 ? false : true),
                        ad.getUrl(), ad.getAdId()),
                        CountDownFragment.class.getName());
            }
        } else {
            MainActivity.launch(this);
            this.finish();
        }
    }

    @Override
    public void onSplashSkipped() {
        MainActivity.launch(this);
        this.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes Back, so the user cannot leave during the splash or the
            // countdown.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
