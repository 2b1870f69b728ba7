/*
 * Downloads an update APK in a background service and shows its progress in a custom notification.
 * onStartCommand reads the version, URL and target activity from the intent, picks a download
 * directory, clears and recreates it, then posts the notification and starts a worker thread. The
 * thread runs downloadFile, which streams the HTTP body into the APK file and redraws the
 * notification in 5% steps, then sends a result code to a Handler. The Handler removes the
 * notification, stops the service, and then launches the installer, deletes the files, or shows a
 * toast.
 */
package com.alnevex.nutil.version;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.nutil.base.BaseActivity;
import com.alnevex.nutil.comm.FileUtils;
import com.alnevex.nutil.comm.PreferenceStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 自动功能服务
 */
public class VersionUpdateService extends Service {
	private int timeoutMillis = 10000;
	private String newVersion;//新版本
	/**
	 * Last percentage shown; it moves only in steps of 5 and gates the next redraw in
	 * downloadFile.
	 */
	private int progress=0;//百分比
	private String url;//升级地址
	private String path;//升级路径
	private BaseActivity activity;//
	/**
	 * Static, so the directory stays reachable from outside the service once a start has set it.
	 */
	public static File downloadDir=null;//下载跟目录
	private DownloadListener listener;//监听
	/**
	 * Chooses both the directory and the stream type used by downloadFile, so the two must agree.
	 */
	private boolean useExternalStorage;//创建文件位置
	public static File apkFile=null;
	RemoteViews contentView;
	private Notification notification;
	public static String downloadDirPath="";
	private NotificationManager notificationManager;
	private int notificationId=1024;
	private String toActivity;
	private Intent notifyIntent;
	private PendingIntent pendingIntent;
	private Thread downloadThread;
	/**
	 * When true, the read loop keeps draining the stream without writing, and the Handler deletes
	 * the files instead of installing; every Handler branch sets it back to false.
	 */
	private static boolean cancelled=false;
	private final IBinder binder = new UpdateBinder();
	
	@Override
	public IBinder onBind(Intent intent) {
		// The binder declares no methods of its own, so clients can only bind and unbind.
		return binder;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A sticky restart hands in no intent: there is no version to download.
		if (intent == null) {
			return START_NOT_STICKY;
		}
		try {
			newVersion=intent.getStringExtra("newVersion");
			url=intent.getStringExtra("url");
			toActivity=intent.getStringExtra("toActivity");
		}catch(Exception e){}
		//文件创建路径，缓存文件，判断sd卡,
		if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			useExternalStorage=true;
			// getExternalFilesDir is app-specific storage, so no storage permission is involved;
			// it is wiped along with earlier downloads below.
			path=getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
		} else {
			useExternalStorage=false;
			path=getApplicationContext().getFilesDir().getAbsolutePath();
		}
		downloadDir=new File(path+"/");
		downloadDirPath=path+"/";
		// A null version still yields a name, because string concatenation writes "null".
		apkFile = new File(downloadDir + "/gciupdate_"+ newVersion+".apk");
	
	      // Removes any earlier download before the directory is made again, so only the current
	      // APK remains.
	      FileUtils.delete(downloadDir);
	      downloadDir.mkdirs();
	      try {
			apkFile.createNewFile();
	      } catch (IOException e) {
	    	  e.printStackTrace();
	      }
		//调用 显示通知
        showNotification();
		//开始下载
		startDownload();
		
		
		// Service's default result is normally START_STICKY, which is why a null intent is handled
		// at the top.
		return super.onStartCommand(intent, flags, startId);
	}
	
	/**
	 * 后台下载apk
	 */
	public void startDownload() {
		//注册handler
		final Handler handler = new Handler() {
			// The Handler is built on the thread that calls startDownload, here the main thread
			// from onStartCommand, so toasts and startActivity run on the main looper.
			@SuppressLint("InlinedApi")
			@Override
			public void handleMessage(Message msg) {
				// The download has ended either way: its ongoing notification and the service go.
				notificationManager.cancel(notificationId);
				// stopSelf only asks the system to end the service; the rest of this method still
				// runs.
				stopSelf();
				switch (msg.what) {
					// Code 0 means downloadFile threw an exception, for example the 404 case or an
					// I/O error.
					case 0:{
						//下载失败提示
						if (listener != null) {
							listener.onFinish();
						}
						cancelled=false;
						FileUtils.delete(downloadDir);
						Toast.makeText(VersionUpdateService.this, "下载失败", Toast.LENGTH_SHORT).show();
						break;
					}
					case 1:
						if (listener != null) {
							listener.onFinish();
						}

						//已取消则删除下载的文件，否则安装
						if(cancelled){
							FileUtils.delete(downloadDir);
							cancelled = false;
						}else{	
							//设置apk下载目录
					        PreferenceStore.getInstance(VersionUpdateService.this).setApkDir(downloadDirPath);
					        cancelled = false;
					        // A file: URI into the chosen download directory is handed to the
					        // package installer.
					        Uri uri = Uri.fromFile(apkFile);    
					        Intent install = new Intent(Intent.ACTION_VIEW); 
					        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					        install.setDataAndType(uri, "application/vnd.android.package-archive"); 
					        startActivity(install);
						}   
						break;
					case 2:{
						//下载文件大小异常提示
						if (listener != null) {
							listener.onFinish();
						}
						cancelled=false;
						FileUtils.delete(downloadDir);
						Toast.makeText(VersionUpdateService.this, "下载的文件大小有异常", Toast.LENGTH_SHORT).show();
						break;
					}
					default:{
						if (listener != null) {
							listener.onFinish();
						}
						cancelled=false;
						FileUtils.delete(downloadDir);
						break;
					}
				}
			}
		};
		// One Message is created and sent exactly once, whichever branch the thread takes.
		final Message completionMessage = new Message();
		
		
		
		downloadThread=new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// 开始下载文件
					long result= downloadFile(url,apkFile.toString());//下载apk
					//当获取的结果大于0时，也就是下载完成时，返回应该获取的结果
					if (result > 0) {
						completionMessage.what = 1;
						handler.sendMessage(completionMessage);
					} else {
						completionMessage.what = 2;
						handler.sendMessage(completionMessage);
					}
				} catch (Exception e) {
					// The stack trace and its causes are gathered into one string so they land in
					// a single log entry.
					StringWriter writer = new StringWriter();
					PrintWriter pr=new PrintWriter(writer);
					e.printStackTrace(pr);
					for(Throwable t=e.getCause();t!=null;t=t.getCause()){
						t.printStackTrace(pr);
					}
					pr.close();
					Log.e("错",writer.toString() );
					completionMessage.what = 0;
					handler.sendMessage(completionMessage);
				} 
			}
		});
		downloadThread.start();
	}
	/**
	 * 创建通知栏
	 */
	public void showNotification(){
		// The manager is kept in a field because downloadFile and the Handler reuse it to update
		// and cancel the same notification id.
		notificationManager =(NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        /*
         * 创建通知栏
         */
        notification=new Notification ();
        notification.flags = Notification.FLAG_ONGOING_EVENT; 
        //图片加载
        notification.icon=android.R.drawable.stat_sys_download;
        //自定义notification样式
	    contentView = new RemoteViews(getPackageName(), R.layout.notification_item);
        contentView.setTextViewText(R.id.notificationTitle, "正在下载...");
        contentView.setTextViewText(R.id.notificationPercent, "0%");
        // The bar's maximum of 100 matches the percentage scale used in downloadFile.
        contentView.setProgressBar(R.id.notificationProgress, 100, 0, false);
		//自定义ContentIntent 
		notification.contentView=contentView;
		notifyIntent = new Intent();
		//通知栏路径
    	// setClass to the Activity you want to go when notification is clicked.
		notifyIntent.setClassName(this, toActivity);  
		notifyIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP); 
	    // Request code 0 and flags 0; the intent opens the named activity when the notification is
	    // tapped.
	    pendingIntent = PendingIntent.getActivity(this, 0, notifyIntent, 0); 
	    notification.contentIntent = pendingIntent; 
       //调用系统服务，发送通知
        notificationManager.notify(notificationId, notification);
	}
	/**
	 * 下载文件到指定路径，并更新通知栏进度
	 * @param urlStr 下载地址
	 * @param path2 保存路径
	 * @return 已下载的字节数
	 * @throws Exception
	 */
	@SuppressWarnings("resource")
	public long downloadFile(String urlStr,String path2) throws Exception {
		OutputStream output=null;
        FileOutputStream output2 = null;
        
		URL url = new URL(urlStr);
		HttpURLConnection conn = (HttpURLConnection)url.openConnection();
		conn.setConnectTimeout(timeoutMillis);
		conn.setReadTimeout(timeoutMillis);

		// getContentLength returns -1 when the server sends no length, which makes later
		// percentages negative, so only the first 5% redraw occurs.
		int length = conn.getContentLength();
		int downloadCount = 0;//初始下载值
     
        // Only 404 is rejected here; other error statuses make getInputStream throw, which also
        // ends in code 0.
        int resultCode=conn.getResponseCode();
		if(resultCode==HttpURLConnection.HTTP_NOT_FOUND){
    		throw new Exception("fail!");
    	}
	    // Stream to read file，从连接位置获取文件inputstream流
		InputStream input = conn.getInputStream();

		//在SDcard中创建文件
    	if(useExternalStorage){
    		output=new FileOutputStream(path2,false);//覆盖
    	}else{
    		// openFileOutput writes into getFilesDir, the same directory chosen for apkFile when
    		// storage is internal.
    		output2=this.openFileOutput(apkFile.getName(),MODE_PRIVATE);
    	}

		//读取大文件
		byte[] buffer = new byte[1024];
		int readCount = 0; // 每次读取的byte数
		while ((readCount = input.read(buffer)) != -1) {
			//取消后继续读完流，但不再写入
			if (!cancelled) {
				if(useExternalStorage){
					output.write(buffer, 0, readCount);
				}else{
					output2.write(buffer, 0, readCount); 
				}
				downloadCount += readCount; // 累计下载大小
				
				// Progress advances only 5 points per read chunk. Example: with length 1,000,000
				// and progress 5, after 100,000 bytes we get 100,000*100/1,000,000-5 = 5 >= 5, so
				// progress becomes 10. The long cast keeps downloadCount*100 from overflowing int.
				if (progress == 0||(long)downloadCount*100/length-5>=progress) { // 每下载总进程的5%时显示下进度
					progress += 5;
					if (listener != null) {//监听控制
						// 通知目前已经下载完成的进度
						listener.onProgress(progress);
					}
					//更新通知栏
			        contentView.setTextViewText(R.id.notificationPercent, progress + "%");
			        contentView.setProgressBar(R.id.notificationProgress, 100, progress, false);
			        notificationManager.notify(notificationId, notification);
				}
			}
		}
		if (conn != null) {
			conn.disconnect(); 
		}
		input.close();     
		if(useExternalStorage){
    		output.close();
    	}else{
    		output2.close();
    	}
		// Only bytes actually written are counted, so a cancel early on gives a smaller number
		// than the content length.
		return downloadCount;
	}	
	/**
	 * Binder type returned by onBind.
	 */
	public class UpdateBinder extends Binder {

	}
	@Override
	public void onDestroy() {
		// Logs each time the system destroys the service, including after stopSelf in the Handler.
		Log.e("service终止", "service终止");
		super.onDestroy();
	}
}
