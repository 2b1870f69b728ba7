/*
 * Thread singleton that listens on the local socket "GCI.PUSH.SERVER", keeps accepted clients in a
 * list guarded by mLock, and relays every message PushClient receives to all of them. A heartbeat
 * thread broadcasts "Heat" every second. Frames are FF 00 00 FF, a four-byte length, then the raw
 * bytes, which is the format GciPushCore reads. startServer sets the flag and context before start
 * so that run sees them.
 */
package com.alnevex.nutil.gcipush;

import android.content.Context;
import android.net.LocalServerSocket;
import android.net.LocalSocket;

import com.alnevex.nutil.net.ByteUtils;

import java.util.ArrayList;
import java.util.List;

public class PushServer extends Thread {
	private static PushServer instance = null;

	private LocalServerSocket serverSocket = null;
	private boolean running = true;
	private Context mContext=null;

	private List<LocalSocket> clients = new ArrayList<LocalSocket>();
	private Object mLock = new Object();

	private Thread heartbeatThread = new Thread(new Runnable() {
		public void run() {
			while (true) {
				try {
					broadcast("Heat");
					Thread.sleep(1000);
				} catch (Exception ex) {
				}
			}
		}
	});

	public static PushServer getInstance() {
		if (instance == null)
			instance = new PushServer();
		return instance;
	}

	/**
	 * "Heat" becomes a 12-byte frame. Clients whose write fails are removed after the loop, since
	 * removing inside a for-each would throw ConcurrentModificationException.
	 */
	private void broadcast(String data) {
		byte[] d = data.getBytes();
		byte[] buffer = new byte[d.length + 8];
		buffer[0] = (byte) 0xFF;
		buffer[1] = 0;
		buffer[2] = 0;
		buffer[3] = (byte) 0xFF;
		ByteUtils.writeLong(buffer, d.length, 4, 8);

		System.arraycopy(d, 0, buffer, 8, d.length);

		try {
			synchronized (mLock) {
				List<LocalSocket> removeItems = new ArrayList<LocalSocket>();
				for (LocalSocket ls : clients) {
					try {
						ls.getOutputStream().write(buffer);
						ls.getOutputStream().flush();
					} catch (Exception ex) {
						removeItems.add(ls);
					}
				}

				for (LocalSocket ls : removeItems) {
					clients.remove(ls);
				}
			}
		} catch (Exception ex) {
		}
	}

	@Override
	public void run() {
		try {
			serverSocket = new LocalServerSocket("GCI.PUSH.SERVER");
			// running selects the host pair inside PushClient.start.
			PushClient.getInstance().connect(running,mContext);
			PushClient.getInstance().setListener(new PushClient.MessageListener() {
				public void onMessage(String msg) {
					broadcast(msg);
				}
			});

			heartbeatThread.start();

			while (true) {
				try {
					// accept blocks until a client connects; accept errors are printed and the
					// loop goes on.
					LocalSocket ls = serverSocket.accept();					
					synchronized (mLock) {
						clients.add(ls);
					}						
					Thread.sleep(50);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		} catch (Exception ex) {
		}
	}

	public synchronized void startServer(boolean debugMode,Context context) {
		running=debugMode;
		mContext=context;
		if(!isAlive())
		{	
			try
			{
				start();
			}catch(Exception ex){}
		}		
	}
}
