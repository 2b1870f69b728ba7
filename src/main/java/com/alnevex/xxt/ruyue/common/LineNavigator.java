/*
 * Compares the installed app version with the one a BusLine record announces and drives the
 * upgrade through prompt dialogs, APK download via DownloadManager, progress display and install.
 * checkUpdate takes one of three paths: a forced prompt that cannot be dismissed, a wait for a
 * connectivity broadcast before downloading in the background, or a normal prompt. Each download
 * goes through DownloadManager.downloadByUrl with an observer that shows dialogs, toasts or
 * notifications as events arrive. One lazily created instance holds the current download
 * subscription and the registered network receiver. A later check can therefore cancel an earlier
 * task, and each path unregisters the receiver it set up.
 */
package com.alnevex.xxt.ruyue.common;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.alnevex.nutil.InstallUtil;
import com.alnevex.xxt.ruyue.NetWorkStateReceiver;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.common.model.BusLine;
import com.alnevex.xxt.ruyue.download.DownloadManager;
import com.alnevex.xxt.ruyue.download.DownloadObserver;

import rx.Subscription;

import java.io.File;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class LineNavigator {
    /**
     * One shared id for the download notification, so progress, completion and cancel all update
     * or remove the same entry.
     */
    private final int notificationId = 22;
    private final String namePrefix = "xxt_";
    private static LineNavigator instance;
    private boolean downloading = false;
    /**
     * Current download subscription; the null-or-unsubscribed check on it is what stops a second
     * download from starting.
     */
    private Subscription downloadTask;
    /**
     * The receiver and the context it was registered with are set and cleared together, so
     * releaseReceiver unregisters it from the right context.
     */
    private NetWorkStateReceiver networkReceiver;
    private Context receiverContext;

    /**
     * Unregisters and forgets the receiver if one is held. IllegalArgumentException is swallowed
     * because unregistering a receiver that is no longer registered throws it. That lets every
     * exit path call this without tracking whether another path already did.
     */
    private void releaseReceiver() {
        if (null != networkReceiver) {
            try {
                receiverContext.unregisterReceiver(networkReceiver);
            } catch (IllegalArgumentException ignored) {
            }
            networkReceiver = null;
            receiverContext = null;
        }
    }

    /**
     * Created on first call; later calls return the same object, so its download and receiver
     * state persist across checks.
     */
    public static LineNavigator getInstance() {
        if (null == instance) {
            instance = new LineNavigator();
        }
        return instance;
    }


    /**
     * Any difference counts as an update, not only a newer one: "2.1" against "2.0" and "2.0"
     * against "2.1" both return true. The value from getVersionName is dereferenced, so it must be
     * non-null.
     */
    private boolean isVersionDifferent(Context context, BusLine entity) {
        // An empty name, which getVersionName returns when the package lookup fails, differs from
        // any non-empty versionName, so a failed lookup counts as an update.
        String version = UiUtils.getVersionName(context);
        return !version.equals(entity.versionName);
    }

    /**
     * Returns whether an update is needed; the dialogs and downloads it starts run after it
     * returns. forceUpdate gives a forced prompt. Network type 1 with nothing on disk and isAutoDown
     * waits for a connectivity broadcast. Any other case cancels a pending task and asks the user.
     */
    public boolean checkUpdate(Context context, final BusLine busLine, boolean isAutoDown) {

        boolean needUpdate = isVersionDifferent(context, busLine);
        if (needUpdate) {
            // The name passed is the URL from its last slash on, slash included: for .../app.apk
            // it is /app.apk. The url must contain a slash, because lastIndexOf returns -1
            // otherwise and substring(-1) throws. A null result is treated as nothing downloaded
            // yet.
            final File file = DownloadManager.getInstance().getDownloadedFile(context, busLine.url.substring(busLine.url.lastIndexOf("/")));
            // Forced path: the dialog ignores back and outside touches and has only a positive
            // button. That button passes forceUpdate (true) to downloadApk, so the progress dialog
            // also lacks cancel and background buttons.
            if (busLine.forceUpdate) {
                AlertDialog alertDialog = new AlertDialog.Builder(context)
                        .setTitle("升级提示")
                        .setMessage(busLine.updateInfo)
                        .setPositiveButton("立即更新", (dialog, which) -> downloadApk(context, busLine, busLine.forceUpdate)).create();
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.setCancelable(false);
                alertDialog.show();
            } else {
                // This waiting path runs only for network type 1 with no downloaded file and auto
                // download allowed; any other combination falls to the prompt below.
                if (NetworkUtils.getNetworkType(context) == 1 && null == file && isAutoDown) {

                    // The receiver is unregistered in onError or onFinish below, when the task is
                    // cancelled by a later call, or when the activity is finishing.
                    releaseReceiver();
                    NetWorkStateReceiver mReceiver = new NetWorkStateReceiver();
                    IntentFilter mFilter = new IntentFilter();
                    mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                    // 注册广播
                    context.registerReceiver(mReceiver, mFilter);
                    // Kept in fields so that releaseReceiver can unregister it from whichever exit
                    // path runs first.
                    networkReceiver = mReceiver;
                    receiverContext = context;
                    mReceiver.setOnNetworkChangeListener(networkType -> {
                        // Once the hosting activity is finishing, the listener stops listening
                        // without downloading, so the receiver is not left registered against a
                        // closing activity.
                        if (context instanceof Activity && ((Activity) context).isFinishing()) {
                            releaseReceiver();
                            return;
                        }
                        // Every connectivity broadcast reaches this listener. The downloadTask
                        // check stops a second download while a task exists and isUnsubscribed() is false.
                        if (networkType == 1 && (null == downloadTask || downloadTask.isUnsubscribed())) {
                            // This background download shows no progress dialog or notification,
                            // since onPrepare and onProgress are empty; the user sees only the
                            // result dialog.
                            downloadTask = DownloadManager.getInstance().downloadByUrl(context, busLine.url, new DownloadObserver() {
                                @Override
                                public void onPrepare(com.alnevex.xxt.ruyue.download.BusLine info) {
                                }

                                @Override
                                public void onError(String msg) {
                                    // This branch runs only when file is null, so the positive
                                    // button here always reads 立即下载 and calls downloadApk rather
                                    // than installing.
                                    AlertDialog alertDialog = new AlertDialog.Builder(context)
                                            .setTitle("升级提示")
                                            .setMessage(busLine.updateInfo)
                                            .setPositiveButton(null != file ? "立即安装" : "立即下载", (dialog, which) -> {
                                                if (null == file) {
                                                    downloadApk(context, busLine, busLine.forceUpdate);
                                                } else {
                                                    InstallUtil.installApk(context, file);
                                                }
                                                dialog.dismiss();
                                            })
                                            .setNegativeButton("暂不更新", (dialog, which) -> dialog.dismiss()).create();
                                    alertDialog.setCanceledOnTouchOutside(false);
                                    alertDialog.show();
                                    // Unregistering ends the wait for connectivity, so no later
                                    // broadcast reaches the listener and starts another download.
                                    releaseReceiver();
                                    RxUtils.unsubscribe(downloadTask);
                                }

                                @Override
                                public void onSuccess(com.alnevex.xxt.ruyue.download.BusLine info) {
                                    // Installation waits for the user: the positive button builds
                                    // a File from the path the observer reports and passes it to
                                    // InstallUtil.
                                    AlertDialog alertDialog = new AlertDialog.Builder(context)
                                            .setTitle("安装提示")
                                            .setMessage(busLine.updateInfo)
                                            .setPositiveButton("立即安装", (dialog, which) -> {
                                                File file = new File(info.filePath);
                                                InstallUtil.installApk(context, file);
                                                dialog.dismiss();
                                            })
                                            .setNegativeButton("暂不安装", (dialog, which) -> dialog.dismiss()).create();
                                    alertDialog.setCanceledOnTouchOutside(false);
                                    alertDialog.show();
                                    RxUtils.unsubscribe(downloadTask);
                                    releaseReceiver();
                                }

                                @Override
                                public void onProgress(com.alnevex.xxt.ruyue.download.BusLine info) {

                                }
                            });
                        }
                    });
                } else {
                    // 之前有下载任务，先取消
                    if (DownloadManager.getInstance().getTaskMap().containsKey(busLine.url)) {
                        DownloadManager.getInstance().cancelDownload(busLine.url);
                        RxUtils.unsubscribe(downloadTask);
                        releaseReceiver();
                    }

                    // Same prompt as in onError, except that here file may exist. A file already
                    // on disk makes the button read 立即安装 and install it directly, skipping the
                    // download.
                    AlertDialog alertDialog = new AlertDialog.Builder(context)
                            .setTitle("升级提示")
                            .setMessage(busLine.updateInfo)
                            .setPositiveButton(null != file ? "立即安装" : "立即下载", (dialog, which) -> {
                                if (null == file) {
                                    downloadApk(context, busLine, busLine.forceUpdate);
                                } else {
                                    InstallUtil.installApk(context, file);
                                }
                                dialog.dismiss();
                            })
                            .setNegativeButton("暂不更新", (dialog, which) -> dialog.dismiss()).create();
                    alertDialog.setCanceledOnTouchOutside(false);
                    alertDialog.show();
                }
            }
        }
        return needUpdate;
    }

    /**
     * Does nothing while downloadTask exists and isUnsubscribed() is false. A true busLine hides the cancel
     * and background buttons, so a forced update cannot be skipped or hidden.
     */
    private void downloadApk(Context context, final BusLine entity, boolean busLine) {

        if (null == downloadTask || downloadTask.isUnsubscribed()) {
            // The progress layout is inflated per call. Its bar and buttons are captured by the
            // observer callbacks below, which update them as events arrive.
            View view = LayoutInflater.from(context).inflate(R.layout.view_material_horizontal_progress, null);
            MaterialProgressBar progressBar;
            progressBar = (MaterialProgressBar) view.findViewById(R.id.down_progress);
            AlertDialog progressDialog = new AlertDialog.Builder(context).setView(view).create();
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // One builder serves the whole download. It starts at 0 of 100 and is posted as a
            // notification only after the user sends the download to the background.
            final NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setSmallIcon(R.drawable.img_notification)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.img_notification))
                    .setContentTitle("如约出行客户端下载")
                    .setContentText("下载中...")
                    .setTicker("正在下载如约出行")
                    .setPriority(Notification.PRIORITY_MAX)
                    .setAutoCancel(false)
                    .setShowWhen(true)
                    .setProgress(100, 0, false);
            // Stored in the shared field so that the guard above blocks another start and the
            // cancel button can unsubscribe it.
            downloadTask =
                    DownloadManager.getInstance().downloadByUrl(context, entity.url, new DownloadObserver() {
                        @Override
                        public void onPrepare(com.alnevex.xxt.ruyue.download.BusLine info) {
                            downloading = true;

                            // The dialog ignores back and outside touches; it closes only through
                            // one of the two buttons or an error or success callback.
                            progressDialog.setCanceledOnTouchOutside(false);
                            progressDialog.setCancelable(false);
                            Button btCancel = (Button) view.findViewById(R.id.btn_cancel);
                            Button btBackgroundDown = (Button) view.findViewById(R.id.btn_background_down);
                            if (busLine) {
                                btCancel.setVisibility(View.GONE);
                                btBackgroundDown.setVisibility(View.GONE);
                            }
                            progressDialog.show();
                            // Dismisses the dialog and posts the notification with the bar's
                            // current value; a value of 0 or less makes the notification
                            // indeterminate. Later onProgress calls find the dialog hidden and
                            // update the notification instead.
                            btBackgroundDown.setOnClickListener(v -> {
                                // 点击后移到通知栏显示
                                builder.setProgress(30 * 1024 * 1024, progressBar.getProgress(),
                                        progressBar.getProgress() <= 0);
                                manager.notify(notificationId, builder.build());
                                progressDialog.dismiss();
                            });
                            // Unsubscribes the task and closes the dialog; no notification exists
                            // yet on this path, because only the background button posts one.
                            btCancel.setOnClickListener(view -> {
                                downloadTask.unsubscribe();
                                progressDialog.dismiss();
                            });

                        }

                        @Override
                        public void onError(String msg) {
                            // Closes the dialog, removes any background notification and shows the
                            // error message as a toast.
                            downloading = false;
                            progressDialog.dismiss();
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                            manager.cancel(notificationId);
                            RxUtils.unsubscribe(downloadTask);
                        }

                        @Override
                        public void onSuccess(com.alnevex.xxt.ruyue.download.BusLine info) {
                            File file = new File(info.filePath);
                            // A dialog still showing means the user stayed in the foreground, so
                            // the APK is installed right away. Otherwise the notification switches
                            // to a finished state whose tap opens the installer, and the installer
                            // is also launched at once.
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                                InstallUtil.installApk(context, file);
                            } else {
                                builder.setProgress(100, 100, false)
                                        .setTicker("下载完毕")
                                        .setContentText("下载完毕，点击进行安装");
                                Intent intent = new Intent();
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setAction(Intent.ACTION_VIEW);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    Uri uri = FileProvider.getUriForFile(context, "com.alnevex.xxt.ruyue.fileprovider", file);
                                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                                } else {
                                    intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                                }
                                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                                builder.setContentIntent(pendingIntent);
                                manager.notify(notificationId, builder.build());
                                InstallUtil.installApk(context, file);
                                downloading = false;
                                RxUtils.unsubscribe(downloadTask);
                            }
                        }

                        @Override
                        public void onProgress(com.alnevex.xxt.ruyue.download.BusLine info) {
                            AppLog.debugTagged("DownLoadObserver", info.downloadedLength + "");
                            // Progress goes to whichever view is live: the dialog's bar while it
                            // shows, or the notification after the user sends the download to the
                            // background.
                            if (progressDialog.isShowing()) {
                                progressBar.setProgress((int) info.downloadedLength);
                                // The max is raised to totalLength only once downloadedLength
                                // reaches the current max. With a max of 100, the first event
                                // reporting 100 or more bytes sets it to totalLength, say 5000000,
                                // and later events fill the bar in bytes. Lengths above
                                // Integer.MAX_VALUE wrap in the int casts.
                                if (progressBar.getMax() <= info.downloadedLength) {
                                    progressBar.setMax((int) info.totalLength);
                                }
                            } else {
                                builder.setProgress((int) info.totalLength, (int) info.downloadedLength, false);
                                Notification notification = builder.build();
                                manager.notify(notificationId, notification);
                            }
                        }
                    });
        }
    }
}
