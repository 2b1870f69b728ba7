package com.alnevex.nutil.net;

import java.io.InputStream;
import java.net.Socket;

/**
 * 数据监听器
 */
public abstract class DataListener {

    /**
     * 初次连接后回调
     *
     * @param s Socket实例
     */
    public void onConnected(Socket s) {
    }

    /**
     * 连接被关闭后回调
     */
    public void onConnectionLost() {
    }

    /**
     * 重连后回调
     */
    public void onReconnected() {
    }

    /**
     * 发送数据前回调
     */
    public void onBeforeSend(byte[] data) {
    }

    /**
     * 收到服务器返回数据时回调
     */
    public abstract void onData(InputStream data) throws Exception;

}
