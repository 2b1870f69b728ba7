/*
 * Handles push callbacks: while a user is logged in, each message is parsed from JSON into
 * AlertPushModel and routed by screen state and app foreground state to an in-app local broadcast,
 * a system notification or both. Arrival alerts, titled 到站提醒, clear AlertCacheHolder whenever they
 * are notified and always get the plain notification; other alerts from the background open
 * RealBusActivity for their route and station. Both notification paths apply the user's sound and
 * vibration choice and post under one shared id, which the nested receiver can cancel. New device
 * ids are stored and, when logged in, uploaded.
 */
package com.alnevex.xxt.ruyue.alert;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.content.LocalBroadcastManager;

import com.alnevex.nutil.gcipush.PushMessageListener;
import com.alnevex.xxt.ruyue.App;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.common.AppLog;
import com.alnevex.xxt.ruyue.data.preference.AlertCacheHolder;
import com.alnevex.xxt.ruyue.data.preference.AppConfigManager;
import com.alnevex.xxt.ruyue.login.AuthApi;
import com.alnevex.xxt.ruyue.login.data.prefs.LoginManager;
import com.alnevex.xxt.ruyue.service.daq.DaqService;
import com.alnevex.xxt.ruyue.view.realbus.RealBusActivity;
import com.alnevex.xxt.ruyue.viewmodel.alert.AlertPushModel;

import java.io.IOException;

@SuppressWarnings("deprecation")
public class AlertManager implements PushMessageListener {

    /**
     * Also the action of the in-app broadcast, so local receivers must register for this exact
     * string.
     */
    public static final String TAG = AlertManager.class.getSimpleName();

    /*震动时间*/
    long[] vibrate = { 0, 100, 1000, 300, 200, 100, 500, 200, 100 };

    @Override
    public void onPushMessage(String pushMessage, Context context) {
        AppLog.debugTagged(TAG, pushMessage);
        // Messages that arrive while logged out are dropped, not kept for later.
        if (LoginManager.getInstance().isLoggedIn()) {
            AlertPushModel model = null;
            try {
                // A parse failure leaves model null, so the message is logged and then ignored.
                model = App.getObjectMapper().readValue(pushMessage, AlertPushModel.class);
            } catch (IOException e) {
                e.printStackTrace();
            }

            AppLog.debugTagged(TAG, pushMessage);
            if (model != null) {
                // Four cases: screen on and app in front gives only the local broadcast; screen
                // off and app in front gives the broadcast plus a plain notification; app in back
                // gives a plain notification for an arrival alert, otherwise the real-bus one,
                // whatever the screen state.
                if (isScreenOn(context)) {
                    if (isAppInForeground(context)) {
                        /* 屏幕打开，程序前台*/
                        Intent intent = new Intent(TAG);
                        // Local receivers read the parsed model under the key alertmodel_data.
                        intent.putExtra("alertmodel_data", model);
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                    } else {
                        /* 屏幕打开，程序后台，通知*/
                        if ("到站提醒".equals(model.getGcimps_msg().getAlert().getTitle()))
                        /*到站移出被订阅的签名*/ {
                            // The cache is cleared before the notification is shown, and only for
                            // the arrival title.
                            AlertCacheHolder.getInstance().edit().clear();
                            showSimpleNotification(context, model.getGcimps_msg().getAlert().getTitle(), model.getGcimps_msg().getAlert().getBody());
                        } else
                            showRealBusNotification(context, model.getGcimps_msg().getAlert().getTitle(), model.getGcimps_msg().getAlert().getBody(), model.getRouteid(), model.getRoutename(), model
                                    .getDirection(), model.getRoutestationname(), model.getRoutestationid());
                    }
                } else {
                    if (isAppInForeground(context)) {
                        /* 屏幕锁屏，程序前台，通知*/
                        Intent intent = new Intent(TAG);
                        intent.putExtra("alertmodel_data", model);
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                        // Here the plain notification is posted for every title, and only the
                        // cache clear depends on the arrival title.
                        if ("到站提醒".equals(model.getGcimps_msg().getAlert().getTitle()))
                        /*到站移出被订阅的签名*/ {
                            AlertCacheHolder.getInstance().edit().clear();
                        }

                        showSimpleNotification(context, model.getGcimps_msg().getAlert().getTitle(), model.getGcimps_msg().getAlert().getBody());
                    } else {
                        /* 屏幕锁屏，程序后台，通知*/
                        if ("到站提醒".equals(model.getGcimps_msg().getAlert().getTitle()))
                        /*到站移出被订阅的签名*/ {
                            AlertCacheHolder.getInstance().edit().clear();
                            showSimpleNotification(context, model.getGcimps_msg().getAlert().getTitle(), model.getGcimps_msg().getAlert().getBody());
                        } else
                            showRealBusNotification(context, model.getGcimps_msg().getAlert().getTitle(), model.getGcimps_msg().getAlert().getBody(),
                                    model.getRouteid(), model.getRoutename(), model.getDirection(), model.getRoutestationname(), model.getRoutestationid());
                    }

                }


            }

        }

    }

    @Override
    public void onDeviceIdChanged(Context context, String cid) {
        AppLog.debugTagged(TAG, cid);
        // The id is saved even when logged out; only the upload needs a login.
        AppConfigManager.getInstance().edit().putPushId(cid).apply();
        if (LoginManager.getInstance().isLoggedIn())
        //上传id
            new AuthApi(context).uploadPushId(LoginManager.getInstance().getUuid());
    }

    /**
     * Tapping posts a broadcast with action notificationBroadcastReceiver instead of opening a
     * screen.
     */
    private void showSimpleNotification(Context context, String title, String body) {
        Notification.Builder builder = new Notification.Builder(context);
        builder.setSmallIcon(R.drawable.img_notification)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.img_notification))
                .setContentTitle(title)//通知首行标题

                .setLights(Color.BLUE, 300, 300)
                .setContentText(body);
        applyAlertSettings(builder, context);
        Intent notificationIntent2 = new Intent();
        notificationIntent2.setAction("notificationBroadcastReceiver");
        // Request code 12345 is also used by the cancel action below; their different actions keep
        // the two pending intents apart, and FLAG_UPDATE_CURRENT refreshes extras when one is
        // reused.
        builder.setContentIntent(PendingIntent.getBroadcast(context, 12345, notificationIntent2, PendingIntent.FLAG_UPDATE_CURRENT));

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification;
        // From API 17 up build() is used; older releases use the deprecated getNotification().
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            notification = builder.build();
        } else {
            notification = builder.getNotification();
        }
        // Auto-cancel removes the notification when the user taps it.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        // Both notification kinds use id 12, so a new alert replaces whichever one is showing.
        manager.notify(12, notification);

    }

    private void showRealBusNotification(Context context, String title, String body, String routeid, String
            routeName, String direction, String realBusStationName, String realBusStationId) {
        Intent notificationIntent = new Intent(context, RealBusActivity.class);
        // The extras use Chinese keys for route id, route name, direction, station id and station
        // name, with start and end stops left as empty strings.
        notificationIntent.putExtra("线路id", routeid);
        notificationIntent.putExtra("线路名称", routeName);
        notificationIntent.putExtra("线路起点", "");
        notificationIntent.putExtra("线路终点", "");
        notificationIntent.putExtra("方向", direction);
        notificationIntent.putExtra("站点id", realBusStationId);
        notificationIntent.putExtra("站点名称", realBusStationName);


        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // addParentStack pulls in the parent activities declared for RealBusActivity, so Back from
        // the opened screen leads to its parent instead of leaving the app.
        stackBuilder.addParentStack(RealBusActivity.class);
        stackBuilder.addNextIntent(notificationIntent);
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(0,
                PendingIntent.FLAG_UPDATE_CURRENT);

        Notification.Builder builder = new Notification.Builder(context);
        builder.setSmallIcon(R.drawable.img_notification)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.img_notification))
                .setContentTitle(title)//通知首行标题

                .setLights(Color.BLUE, 300, 300)
                .setContentText(body);
        applyAlertSettings(builder, context);


        // Notification.Action.Builder exists from API 20, so older devices get no buttons and rely
        // on the tap intent alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            Intent notificationIntent2 = new Intent();
            notificationIntent2.setAction("notificationCancelBroadcast");
            // 12 is the id used by notify below, so the receiver reading notification_cancel can
            // dismiss this notification.
            notificationIntent2.putExtra("notification_cancel", 12);
            PendingIntent pendingIntent2 = PendingIntent.getBroadcast(context, 12345, notificationIntent2, PendingIntent.FLAG_UPDATE_CURRENT);

            builder.addAction(new Notification.Action.Builder(R.drawable.ic_comment, "知道了", pendingIntent2).build());
            // The details button and a tap on the body share the same activity intent.
            builder.addAction(new Notification.Action.Builder(R.drawable.ic_comment, "查看详情", pendingIntent).build());

        }
        builder.setContentIntent(pendingIntent);


        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            notification = builder.build();
        } else {
            notification = builder.getNotification();
        }
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        manager.notify(12, notification);

    }

    private void applyAlertSettings(Notification.Builder builder, Context context) {
        // 1 is sound and vibration, 2 sound only, 3 vibration only, 4 neither; any other value
        // also adds nothing.
        int type = AppConfigManager.getInstance().getNotification();
        // Resource URI built from the package name and a fixed numeric path; used only for
        // settings 1 and 2.
        Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/2131623938");
        switch (type) {
            case 1:
                /*声音+震动*/
                builder.setVibrate(new long[] { 0, 300, 500, 700 });
                builder.setSound(uri);
                break;
            case 2:
                /*声音*/
                builder.setSound(uri);
                break;
            case 3:
                /*震动*/
                builder.setVibrate(new long[] { 0, 300, 500, 700 });
                break;
            case 4:
                /*无提醒*/
                break;
            default:
                break;
        }
    }

    /**
     * isInteractive is available from API 20; older releases fall back to the deprecated
     * isScreenOn.
     */
    public static boolean isScreenOn(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        boolean result = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            result = pm.isInteractive();
        } else {
            result = pm.isScreenOn();
        }
        AppLog.debugTagged("WTF", "亮屏:" + result);
        return result;
    }

    public static boolean isAppInForeground(Context context) {
        // In front when any app activity is started, or when the app's process is in front.
        boolean isInForeground = App.getInstance().getStartedActivityCount() > 0
                || DaqService.isAppOnForeground(context);
        if (isInForeground) {
            AppLog.debugTagged("WTF", "前台");
        } else {
            AppLog.debugTagged("WTF", "后台");
        }
        return isInForeground;
    }

    /**
     * With an intent, cancels the id under notification_cancel; a missing extra gives -1, which
     * matches no id posted here, so nothing is removed. With a null intent it removes every
     * notification of the app.
     */
    public static class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                int n = intent.getIntExtra("notification_cancel", -1);
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(n);
            } else {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancelAll();
            }
        }
    }
}
