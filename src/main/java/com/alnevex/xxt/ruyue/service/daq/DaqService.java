/*
 * Samples app usage on a background worker. Once started it loops forever, and every 30 seconds it
 * calls DaqDao.recordDaq when the screen is interactive and this app's process is in the
 * foreground. The two static checks log their result and can also be used on their own.
 */
package com.alnevex.xxt.ruyue.service.daq;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;

import com.alnevex.nutil.Logger;

import java.util.List;

public class DaqService extends IntentService {

    public DaqService() {
        super("DaqIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            DaqDao dao = DaqDao.getInstance(this);
            // 每 30 秒在亮屏且处于前台时记录一次
            while (true) {
                synchronized (this) {
                    // A failure inside one sample is logged, and the loop goes on.
                    try {
                        if (DaqService.isScreenOn(getApplicationContext())) {
                            if (DaqService.isAppOnForeground(getApplicationContext())) {
                                dao.recordDaq();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // An interrupt during this sleep reaches the outer catch, which ends both the
                    // loop and the method.
                    Thread.sleep(30000);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断本应用是否处于前台。
     *
     * @return true 处于；false 不处于
     */
    public static boolean isAppOnForeground(Context context) {
        boolean isFront = false;

        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        // The app's process importance is checked, since on newer platforms getRunningTasks
        // returns the caller's own tasks even in the background.
        List<ActivityManager.RunningAppProcessInfo> processList = activityManager
                .getRunningAppProcesses();
        if (processList != null) {
            for (ActivityManager.RunningAppProcessInfo process : processList) {
                // Only the process named exactly after the package counts; other processes of the
                // app are not checked.
                if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && context.getPackageName().equals(process.processName)) {
                    isFront = true;
                }
            }
        }
        if (isFront) {
            Logger.info("WTF", "前台");
        } else {
            Logger.info("WTF", "后台");
        }

        return isFront;
    }

    @SuppressLint("NewApi")
    public static boolean isScreenOn(Context context) {

        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        boolean isScreenOn;
        // isInteractive is used from API level 20, and older levels fall back to isScreenOn.
        if (Build.VERSION.SDK_INT >= 20) {
            isScreenOn = pm.isInteractive(); // API 20 及以上使用 isInteractive
        } else {
            isScreenOn = pm.isScreenOn();
        }
        Logger.info("WTF", "亮屏:" + isScreenOn);
        return isScreenOn;
    }


}
