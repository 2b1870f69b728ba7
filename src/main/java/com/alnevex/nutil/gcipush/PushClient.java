/*
 * Singleton client that keeps a SocketClient connection to the push server, sends framed JSON
 * messages and parses incoming frames. enqueue builds each outgoing frame: marker 00 00 00 FF, a
 * 49-byte header with sequence, tag index, 36-byte app id, status, level, extra and body length,
 * then the UTF-8 body. streamListener parses incoming frames and hands each body to its own
 * MessageDispatcher thread, which completes a pending request matched by tag and forwards the JSON
 * to listener. connect must run first: it fetches a device id, after which start opens the
 * connection and begins the 10-second heartbeat.
 */
package com.alnevex.nutil.gcipush;

import android.annotation.SuppressLint;
import android.content.Context;

import com.alnevex.nutil.comm.AppUtils;
import com.alnevex.nutil.gcipush.http.PushCallback;
import com.alnevex.nutil.gcipush.http.PushHttpClient;
import com.alnevex.nutil.net.ByteUtils;
import com.alnevex.nutil.net.DataListener;
import com.alnevex.nutil.net.OutgoingMessage;
import com.alnevex.nutil.net.ResponseHandler;
import com.alnevex.nutil.net.SocketClient;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class PushClient {
	private SocketClient connection = null;
	// The push server's address is a setting: the system properties "nutil.push.host" and
	// "nutil.push.port".
	private String serverHost = System.getProperty("nutil.push.host", "push.example");
	private int serverPort = Integer.getInteger("nutil.push.port", 31641);

	/**
	 * Reads the same two properties as serverHost with its own defaults; start uses this pair when
	 * connect's running argument is true.
	 */
	private String intranetHost = System.getProperty("nutil.push.host", "10.91.134.60");
	private int intranetPort = Integer.getInteger("nutil.push.port", 31641);

	/**
	 * Loop flag for the read loop and the heartbeat thread; start sets it and stop clears it.
	 */
	private boolean running = true;
	/**
	 * Written into bytes 4–5 of every outgoing frame; nothing in this class changes it.
	 */
	private long sequence = 1;

	private static PushClient instance = null;	
	private MessageListener listener = null;
	private HashMap<String, Integer> tagCounts = new HashMap<String, Integer>();
	private Context context=null;

	@SuppressLint("NewApi")
	private DataListener streamListener = new DataListener() {
		// headerBuffer is the sliding marker window; bodyBuffer receives the fixed 49-byte frame
		// header.
		private byte[] headerBuffer = new byte[4];
		private byte[] bodyBuffer = new byte[49];

		@Override
		public void onData(InputStream in) throws Exception {
			// Each pass either consumes one byte while searching for the marker or reads a
			// complete frame.
			while (running) {
				if (readSyncHeader(in)) {
					// 清空头部缓冲区
					clearBuffer(headerBuffer);
					// 接收业务头部信息缓冲区
					FrameHeader frame = readFrameHeader(in);
					// Bodies outside 1 to 14999 bytes are not read, so their bytes stay in the
					// stream and are scanned as marker search input.
					if (frame.bodyLength > 0 && frame.appId != null && frame.bodyLength < 15000) {
						byte[] body = new byte[frame.bodyLength];
						ByteUtils.readFully(in, body, 0, frame.bodyLength);
						MessageDispatcher dispatcher = new MessageDispatcher(frame, body);
						dispatcher.start();
					}

					// Every frame whose status is not 0x02 gets an empty reply with status 0x02,
					// carrying the received sequence in the index slot; replies with 0x02 are not
					// answered, so acknowledgements do not bounce back and forth.
					if (frame.status != 0x02)
						enqueue(null, (int) frame.sequence, (byte) 0x02, false, "", null);
				}
			}
		}

		class FrameHeader {
			public int version = 0;
			public long sequence = 1;
			public String appId = "";
			public byte status = 0x00;
			public byte level = 0x00;
			public byte extra = 0x00;
			public int bodyLength;
		}

		private void clearBuffer(byte[] buffer) {
			for (int i = 0; i < buffer.length; i++) {
				buffer[i] = 0;
			}
		}

		private boolean readSyncHeader(InputStream in) throws IOException {
			boolean gotHeader = true;

			ByteUtils.readFully(in, headerBuffer, headerBuffer.length - 1, 1);
			if (headerBuffer[0] != 0x00 || headerBuffer[1] != 0x00 || headerBuffer[2] != 0x00 || headerBuffer[3] != (byte) 0xFF) {
				// shift values to the left
				headerBuffer[0] = headerBuffer[1];
				headerBuffer[1] = headerBuffer[2];
				headerBuffer[2] = headerBuffer[3];
				gotHeader = false;
			}
			return gotHeader;
		}

		// Layout of the 49 bytes: version 0–1, sequence 2–5, app id 6–41 decoded with the platform
		// charset, status 42, level 43, extra 44, body length 45–48.
		public FrameHeader readFrameHeader(InputStream in) throws IOException {
			clearBuffer(bodyBuffer);
			FrameHeader header = new FrameHeader();

			ByteUtils.readFully(in, bodyBuffer, 0, bodyBuffer.length);
			header.version = (int) ByteUtils.readLong(bodyBuffer, 0, 2);
			header.sequence = ByteUtils.readLong(bodyBuffer, 2, 6);
			header.appId = new String(bodyBuffer, 6, 36);
			header.status = bodyBuffer[42];
			header.level = bodyBuffer[43];
			header.extra = bodyBuffer[44];
			header.bodyLength = (int) ByteUtils.readLong(bodyBuffer, 45, 49);
			return header;
		}

		@Override
		public void onConnectionLost() {
		}

		@Override
		public void onReconnected() {
		}

		class MessageDispatcher extends Thread {

			public MessageDispatcher(FrameHeader frameHeader, byte[] body) {
				super();
				this.header = frameHeader;
				this.body = body;
			}

			private FrameHeader header;

			private byte[] body;

			@Override
			public void run() {
				try {
					// Incoming bodies are decoded as GB2312, while outgoing bodies are encoded as
					// UTF-8.
					String json = new String(body, 0, header.bodyLength, Charset.forName("gb2312"));
					MessageModel message=AppUtils.jsonHelper.fromJson(json, MessageModel.class);
					if (message != null) {
						// The tag is title plus sequence, the same form sendInternal uses: sending
						// title "Breath" with index 3 registers tag "Breath3", which a reply with
						// title "Breath" and sequence 3 removes and delivers.
						OutgoingMessage msg = connection.removeByTag(message.Title + header.sequence);
						if (msg != null) {
							msg.callback.deliver(AppUtils.jsonHelper, json, msg.tag);
						}
						if (listener != null) listener.onMessage(json);
					}
				} catch (Exception ex) {}
			}
		}
	};
	
	/**
	 * Only the heartbeat thread uses this formatter.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
	/**
	 * Every 10 seconds sends a "Breath" message with status 0x0B and the current time as
	 * yyyyMMddHHmmss; errors are swallowed so the loop keeps going while running is true.
	 */
	private final Runnable breathTask = new Runnable() {
		public void run() {
			while(running)
			{
				try
				{
					MessageModel model=new MessageModel() ;
					model.Title="Breath";
					model.Content=dateFormat.format(new Date());
					
					send(model,(byte) 0x0B,null);
					
					Thread.sleep(10000);
				}
				catch(Exception ex){}
			}			
		}
	};
	private Thread breathThread = new Thread(breathTask);

	private PushClient() {

	}

	public static PushClient getInstance() {
		if (instance == null)
			instance = new PushClient();
		return instance;
	}

	/**
	 * Per-title counter: the first "Breath" gets 0, the next 1, and so on.
	 */
	private int nextTagIndex(String tag) {
		int index = 0;
		if (tagCounts.containsKey(tag)) {
			index = tagCounts.get(tag).intValue() + 1;
		}
		tagCounts.put(tag, index);
		return index;
	}
	
	public boolean send(MessageModel message, byte status,ResponseHandler<?> callback) {
		return sendInternal(message, status, false, callback);
	}
	
	/**
	 * Returns false only when serializing or queuing throws; a null entity sends nothing and still
	 * returns true.
	 */
	private boolean sendInternal(MessageModel entity, byte status, boolean ackRequired, ResponseHandler<?> callback) {
		if (entity != null) {
			try {
				byte[] data = AppUtils.jsonHelper.toJson(entity).getBytes("utf-8");
				               
				int index = nextTagIndex(entity.Title);
				enqueue(data, index, status, ackRequired, entity.Title + index, callback);
			} catch (Exception ex) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Frame size is body length plus 53: a 20-byte body gives 73 bytes, and a null body gives 53
	 * bytes with length field 0; the app id bytes must hold at least 36 bytes.
	 */
	private void enqueue(byte[] data, int index, byte status, boolean ackRequired, String tag, ResponseHandler<?> callback) {
		int len = (data == null ? 0 : data.length);
		len += 49;

		byte[] buffer = new byte[len + 4];
		byte[] appIdBytes = PushManager.getInstance().getAppIdBytes(context);
		buffer[0] = 0x00;
		buffer[1] = 0x00;
		buffer[2] = 0x00;
		buffer[3] = (byte) 0xFF;
		ByteUtils.writeLong(buffer, sequence, 4, 6);
		ByteUtils.writeLong(buffer, index, 6, 10);
		System.arraycopy(appIdBytes, 0, buffer, 10, 36);
		// status
		buffer[46] = status;
		// level
		buffer[47] = 0x00;
		// extra
		buffer[48] = 0x00;
		ByteUtils.writeLong(buffer, (data == null ? 0 : data.length), 49, 53);
		if (data != null) {
			System.arraycopy(data, 0, buffer, 53, (data == null ? 0 : data.length));
		}
    
		OutgoingMessage msg = new OutgoingMessage();
		msg.ackRequired = ackRequired;
		msg.callback = callback;
		msg.data = buffer;
		msg.tag = tag;
		connection.enqueue(msg);
	}

	/**
	 * The running argument chooses the host pair in start, not the loop flag. A failed device id
	 * fetch sleeps 10 seconds and calls connect again; success starts the connection before
	 * passing the id to PushManager.
	 */
	public synchronized void connect(final boolean running,final Context context) {	
		this.context=context;
		PushHttpClient.getInstance().fetchDeviceId(context,new PushCallback() {
			
			@Override
			public void setDeviceId(String deviceId) {				
				start(running);	
				PushManager.getInstance().setDeviceId(deviceId,context);
			}

			@Override
			public void onRetry() {
				try
				{
					Thread.sleep(10000);
					PushClient.getInstance().connect(running, context);
				}
				catch(Exception ex){}	
			}
		});				
	}
	
	/**
	 * Only the first call opens a connection; later calls do nothing until stop clears it. A
	 * finished heartbeat thread is replaced because a terminated Thread cannot be restarted.
	 */
	private void start(boolean running){
		if (connection == null) {
			if(running)
				connection = new SocketClient(intranetHost, intranetPort);
			else
				connection = new SocketClient(serverHost, serverPort);
			
			connection.setListener(streamListener);
			connection.startClient();
			
			this.running=true;
			
			try
			{
				if(!breathThread.isAlive()) {
					if (breathThread.getState() == Thread.State.TERMINATED)
						breathThread = new Thread(breathTask);
					breathThread.start();
				}
			}catch(Exception ex){}
		}
	}
	
	/**
	 * Clearing running ends the read loop and the heartbeat, and the null connection lets a later
	 * start build a new one.
	 */
	public synchronized void stop() {
		if (connection != null) {
			connection.disconnect();
			this.running=false;
		}
		connection = null;
	}

	public void setListener(MessageListener listener) {
		this.listener = listener;
	}

	public interface MessageListener {
		public void onMessage(String jsonData);
	}
}
