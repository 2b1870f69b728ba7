/*
 * Client-side service that connects a local socket to the "GCI.PUSH.SERVER" endpoint and runs a
 * background thread that reads framed messages from it. Each frame is a four-byte sync marker
 * found one byte at a time, a four-byte length, then a UTF-8 body, and bodies longer than 10 bytes
 * go to PushManager.dispatchMessage. When connecting fails, init starts GciPushService, which
 * hosts the listening side, and the reader loop retries every four seconds. onStartCommand records
 * the debug extra, connects, then starts the reader thread.
 */
package com.alnevex.nutil.gcipush;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.LocalSocket;
import android.net.LocalSocketAddress;
import android.os.IBinder;
import android.util.Log;

import com.alnevex.nutil.Logger;
import com.alnevex.nutil.base.BaseService;
import com.alnevex.nutil.net.ByteUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

@SuppressLint("NewApi")
public class GciPushCore extends BaseService{
	private LocalSocket socket = null;
	private boolean debugMode=false;

	/**
	 * The outer loop reconnects after a disconnect or any exception, then waits 4000 ms before the
	 * next try; the inner loop ends only by an exception.
	 */
	private Thread readerThread =new Thread(new Runnable() {
		public void run() {			
			while(true)
			{
				try
				{
					if (socket!=null && socket.isConnected())
					{	
						while(true)						
						{
							if (readSyncHeader(socket.getInputStream())) {							
								// Zeroing the matched marker makes the next search start over, so
								// the same four bytes cannot match twice.
								clearBuffer(headerBuffer);
								byte[] lengthBuffer = new byte[4];
								ByteUtils.readFully(socket.getInputStream(), lengthBuffer, 0, lengthBuffer.length);
								int len = (int) ByteUtils.readLong(lengthBuffer, 0, 4);
								// Short frames have their length read but their body left in the
								// stream, where readSyncHeader then scans it byte by byte; for
								// example PushServer's "Heat" heartbeat has length 4 and is never
								// dispatched.
								if(len>10){
									byte[] d = new byte[len];
									ByteUtils.readFully(socket.getInputStream(), d, 0, d.length);
									String s = new String(d, 0, d.length, Charset.forName("utf-8"));
									Log.e("Tag", s);
									PushManager.getInstance().dispatchMessage(s,GciPushCore.this);
								}
							}
						}										
					}
					init();
				}
				catch(Exception ex)
				{
					// Dropping the broken socket makes init build a new LocalSocket instead of
					// reusing a closed one.
					try{if(socket!=null)socket.close();}catch(Exception e){}
					socket = null;
					init();
				}

				try{Thread.sleep(4000);}catch(Exception ex){}
			}
		}
	});

	private byte[] headerBuffer = new byte[4];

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
			debugMode=intent!=null && intent.getBooleanExtra("DeBug", false);
			init();
			readerThread.start();
		} catch (Exception e) {

		}		
		return START_STICKY;
	}

	public void init() {
		if(socket==null)
			socket = new LocalSocket();

		if (!socket.isConnected()) {
			try {
				socket.connect(new LocalSocketAddress("GCI.PUSH.SERVER"));	
			} catch (Exception ex) {					
				// When no server is listening, start GciPushService with the same debug flag so a
				// later retry can connect.
				Intent i = new Intent(this, GciPushService.class);
				i.putExtra("DeBug", debugMode);
				startService(i);
			}
		}
	}

	/**
	 * Reads one byte into the last slot of the four-byte window and returns true only when the
	 * window holds FF 00 00 FF; otherwise it shifts the window left so the next call appends the
	 * following byte, so callers loop on it until it returns true.
	 */
	private boolean readSyncHeader(InputStream in) throws IOException {
		boolean gotHeader = true;

		ByteUtils.readFully(in, headerBuffer, headerBuffer.length - 1, 1);
		if (headerBuffer[0] != -1 || headerBuffer[1] != 0 || headerBuffer[2] != 0 || headerBuffer[3] != -1) {
			// shift values to the left
			headerBuffer[0] = headerBuffer[1];
			headerBuffer[1] = headerBuffer[2];
			headerBuffer[2] = headerBuffer[3];
			gotHeader = false;
		}
		return gotHeader;
	}

	private void clearBuffer(byte[] buffer) {
		for (int i = 0; i < buffer.length; i++) {
			buffer[i] = 0;
		}
	}	
}
