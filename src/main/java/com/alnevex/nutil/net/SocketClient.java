/*
 * Keeps one TCP connection to a host and port and runs three loops. This thread reconnects as
 * needed and hands the input stream to DataListener.onData; sendThread writes queued messages in
 * order; retryThread resends messages still waiting for an answer. Messages that need an answer
 * move to awaitingAck when written and leave it through removeByTag, or through onExpired after
 * too many resends. One static lock guards both queues, and needConnect and socket are shared by
 * all three loops. Start with startClient, not start, and stop with disconnect.
 */
package com.alnevex.nutil.net;

import android.util.Log;


import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Socket客户端
 */
public class SocketClient extends Thread {

    /**
     * 线程锁
     */
    private static final Object lock = new Object();
    /**
     * 主机名
     */
    private String host = null;

    /**
     * 端口号
     */
    private int port = 0;

    /**
     * 是否已经连接过一次
     */
    private boolean hasConnected = false;

    /**
     * 是否运行中
     */
    private boolean running = false;

    /**
     * 是否需要连接
     */
    private boolean needConnect = true;

    /**
     * Socket实例
     */
    private Socket socket = null;

    /**
     * 发送消息的队列
     */
    private LinkedList<OutgoingMessage> sendQueue = new LinkedList<OutgoingMessage>();

    /**
     * 等待应答的消息队列
     */
    private LinkedList<OutgoingMessage> awaitingAck = new LinkedList<OutgoingMessage>();

    /**
     * 数据监听器
     */
    private DataListener listener = null;

    /**
     * 发送消息线程
     */
    private Thread sendThread = new Thread(new Runnable() {
        @Override
        public void run() {
            // Checks the queue size without the lock and sleeps 300 ms when it is empty; taking
            // and writing a message happen under the lock, so retryThread and enqueue wait during
            // a write.
            while (running) {
                try {
                    if (sendQueue.size() > 0) {// 等待队列中有要发送的消息
                        synchronized (lock) {
                            OutgoingMessage message = sendQueue.getFirst();// 取出第一条要发送的消息
                            sendQueue.removeFirst();
                            if (message != null) {
                                // A message that needs an answer is stamped and moved to
                                // awaitingAck before the write, so a failed write is later resent
                                // by retryThread; a message without ackRequired gets one attempt
                                // only.
                                if (message.ackRequired) {// 需要应答，否则直接发送
                                    message.pendingSince = System.currentTimeMillis();
                                    awaitingAck.add(message);
                                }
                                writeMessage(message);
                            }
                        }
                    } else {
                        try {
                            Thread.sleep(300);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception ex) {
                }
            }
        }
    }, "GCI-SendMessageThead-0.3s");// 队列为空时每0.3秒检查一次

    /**
     * 消息应答线程
     */
    private Thread retryThread = new Thread(new Runnable() {
        @Override
        public void run() {
            // Holds messages that are not yet due during one pass. They are put back into
            // awaitingAck before the lock is released.
            List<OutgoingMessage> neverSend = new ArrayList<OutgoingMessage>();
            while (running) {
                try {
                    // Every 2 seconds the whole waiting list is drained under the lock. Each
                    // message waiting 5 seconds or more goes to the front of sendQueue or expires,
                    // and the rest are kept.
                    if (awaitingAck.size() > 0) {
                        synchronized (lock) {
                            OutgoingMessage atom = null;
                            while (awaitingAck.size() != 0) {
                                atom = awaitingAck.get(0);
                                if (atom != null) {
                                    if (System.currentTimeMillis() - atom.pendingSince >= 5 * 1000) {
                                        // 5秒钟之内没有收到应答消息
                                        if (atom.retryCount <= 5) {// 重试不超过5次，超过则视为失败
                                            // retryCount rises only while the connection looks up,
                                            // so resends made while disconnected are not counted.
                                            // Starting from 0, a message can be resent six times
                                            // while connected; at the next due pass, with the
                                            // count at 6, onExpired is called and the message is
                                            // dropped.
                                            if (!needConnect) {
                                                if (socket != null) {
                                                    if (socket.isConnected()) {
                                                        atom.retryCount++;
                                                    }
                                                }
                                            }
                                            // Going to the front lets it jump ahead of newer
                                            // messages; sendThread restamps it and returns it to
                                            // awaitingAck when it writes it again.
                                            sendQueue.addFirst(atom);// 添加到消息发送队列
                                        } else {
                                            // callback must be set on every message with
                                            // ackRequired, since it is called here.
                                            atom.callback.onExpired();
                                        }
                                    } else {
                                        neverSend.add(atom);// 还没有到五秒钟的，保存到缓存列表
                                    }
                                }
                                try {
                                    // The head is removed whether it was resent, expired or kept,
                                    // so the inner loop ends once the list is empty.
                                    awaitingAck.remove(0);// 移除这个消息
                                } catch (Exception e) {
                                }
                            }
                            if (neverSend.size() > 0) {// 将那些还没有到5秒钟的消息添加进去
                                awaitingAck.addAll(neverSend);
                                neverSend.clear();
                            }
                        }
                    }
                    sleep(2000);// 每隔两秒跑动一次
                } catch (Exception ex) {
                }
            }
        }
    });

    /**
     * 构造一个Socket实例
     *
     * @param host 服务器IP地址
     * @param port 端口号
     */
    public SocketClient(String host, int port) {
        this.host = host;
        this.port = port;
    }

    /**
     * 设置数据监听器
     */
    public void setListener(DataListener listener) {
        this.listener = listener;
    }

    /**
     * 根据标记移除等待应答的消息
     */
    public OutgoingMessage removeByTag(String tag) {
        // Stops resends once an answer arrives. Every waiting message must have a non-null tag;
        // the last match found is returned, or null when none matches.
        OutgoingMessage result = null;
        synchronized (lock) {
            if (awaitingAck.size() > 0) {
                for (int i = 0; i < awaitingAck.size(); i++) {
                    if (awaitingAck.get(i).tag.equals(tag)) {
                        result = awaitingAck.get(i);
                        awaitingAck.remove(i);
                    }
                }
            }
        }
        return result;
    }

    @Override
    public void run() {
        // The count rises on every pass and is reset only when a connection is made. After six
        // passes with no new connection it exceeds 5, the socket is marked for reconnection and
        // onConnectionLost fires.
        int reconnectErrorCount = 0;
        while (running) {
            InputStream input;
            try {
                if (reconnectErrorCount > 5) {
                    needConnect = true;
                    if (listener != null) {
                        listener.onConnectionLost();
                    }
                    reconnectErrorCount = 0;
                }
                reconnectErrorCount++;
                if (needConnect) {
                    // needConnect starts true, so if startClient failed to connect, the first pass
                    // opens the socket here. Any failure waits 1 s and retries. The socket that
                    // lost its connection is closed first.
                    if (socket != null) {
                        socket.close();
                    }
                    socket = openSocket();
                }
                // Any failure to open the socket or get its stream waits 1 s and starts the pass
                // again without firing the connect callbacks.
                input = socket.getInputStream();
            } catch (Exception ex) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    ex.printStackTrace();
                }
                continue;
            }
            // The first connection made in this loop reports onConnected and later ones report
            // onReconnected; once startClient has connected, connections here report
            // onReconnected.
            if (needConnect) {
                needConnect = false;
                if (!hasConnected) {
                    if (listener != null) {
                        listener.onConnected(socket);
                    }
                    hasConnected = true;
                    reconnectErrorCount = 0;
                } else {
                    if (listener != null) {
                        listener.onReconnected();
                    }
                    reconnectErrorCount = 0;
                }
            }
            try {
                if (listener != null) {
                    // onData reads the stream; a read waiting past the 60 s socket timeout, a
                    // closed stream or any exception from the listener marks the connection lost,
                    // so the next pass reopens it.
                    listener.onData(input);
                }
                Thread.sleep(1000);
            } catch (Exception e) {
                Log.e("线程奔溃", "接收线程奔溃");
                if (listener != null) {
                    listener.onConnectionLost();
                }
                needConnect = true;
            }
        }
    }

    /**
     * 发送数据
     *
     * @param message 要发送的数据
     */
    private void writeMessage(OutgoingMessage message) {
        try {
            try {
                if (listener != null) {
                    listener.onBeforeSend(message.data);
                }
            } catch (Exception ex) {
                Log.e("BaseNetWorkSocket", "OnSendMessageError_" + ex.getMessage());
            }
            socket.getOutputStream().write(message.data, 0, message.data.length);
            socket.getOutputStream().flush();
            // A successful write while a reconnect is pending counts as reconnected, so the flag
            // is cleared and run does not reopen the socket.
            if (needConnect) {
                if (listener != null) {
                    listener.onReconnected();
                }
                needConnect = false;
            }
        } catch (UnsupportedEncodingException e) {
            Log.e("Socket", "发送数据失败！");
            // onConnectionLost fires only on the first failure; later failures stay quiet until a
            // connection is made again.
            if (!needConnect) {
                if (listener != null) {
                    listener.onConnectionLost();
                }
                needConnect = true;
            }
        } catch (IOException e) {
            Log.e("Socket", "发送数据失败！IO");
            if (!needConnect) {
                if (listener != null) {
                    listener.onConnectionLost();
                }
                needConnect = true;
            }
        }
    }

    /**
     * 将一条消息添加到等待发送队列
     *
     * @param msg 要发送的消息
     */
    public void enqueue(OutgoingMessage msg) {
        synchronized (lock) {
            // offer appends at the tail, so messages go out in enqueue order, apart from resends
            // that retryThread puts at the front.
            sendQueue.offer(msg);
        }
    }

    /**
     * 打开Socket
     */
    private Socket openSocket() throws IOException {
        Socket s = new Socket(host, port);
        // Connects while constructing, blocking the caller; the 60 s read timeout bounds how long
        // onData can wait for data.
        s.setSoTimeout(60 * 1000);
        return s;
    }

    /**
     * 启动客户端
     */
    public synchronized void startClient() {
        // running is set before the helper threads start, since their loops exit at once while it
        // is false. A Java thread can be started only once, so a second startClient on the same
        // object throws from super.start().
        running = true;
        if (!sendThread.isAlive()) {
            sendThread.start();
        }
        if (!retryThread.isAlive()) {
            retryThread.start();
        }
        try {
            socket = openSocket();
            hasConnected = true;
            needConnect = false;
            if (listener != null) {
                listener.onConnected(socket);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.start();
    }

    /**
     * 断开连接
     */
    public synchronized void disconnect() {
        // Clearing running ends all three loops at their next check; closing the socket also makes
        // a blocked read in onData throw, ending run's current pass.
        running = false;
        try {
            // There is no socket when no connect ever succeeded.
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
