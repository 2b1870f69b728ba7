/*
 * Sticky service that starts the PushServer singleton thread with the start intent's debug flag
 * and the application context, unless that thread is already alive. Stopping it through its own
 * stopService also stops the PushClient connection.
 */
package com.alnevex.nutil.gcipush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.LocalSocket;
import android.os.IBinder;

import com.alnevex.nutil.Logger;
import com.alnevex.nutil.base.BaseService;

public class GciPushService extends BaseService {
	private LocalSocket localSocket = null;
	private boolean debugMode=false;
	@Override
	public void onCreate() {
		Logger.error("Tag", "服务创建");
		super.onCreate();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Logger.error("Tag", "服务启动");
		try {
			 // Android restarts a sticky service with a null intent, which yields debug off here.
			 debugMode=intent != null && intent.getBooleanExtra("DeBug", false);
			startPushThread();
		} catch (Exception e) {
		}
		return START_STICKY;
	}

	@Override
	public boolean stopService(Intent name) {
		PushClient.getInstance().stop();
		return super.stopService(name);
	}

	private void startPushThread() {
		// A Thread can be started only once, so an already running server is left alone.
		if(!PushServer.getInstance().isAlive())
		PushServer.getInstance().startServer(debugMode,getApplicationContext());
	}
	
	public class GciPushBroadCarstReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			
		}
		
	}
}
