package com.alnevex.nutil.net;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * 结果入口
 */
public abstract class ResponseHandler<T> {
    /**
     * 请求返回的数据类型
     */
    protected Type _type;
    /**
     * 返回的数据类型
     */
    protected Class<T> _class;

    /**
     * 处理Json解析
     *
     * @param json      用于解析数据。
     * @param jsonValue 请求返回的Json数据
     * @param tag       用于标志一次调用。
     */
    public void deliver(Gson json, String jsonValue, String tag) {
        T data = null;
        // If both are set, _type wins because it is parsed last. With neither set, onResult gets
        // null.
        if (_class != null) {
            data = json.fromJson(jsonValue, _class);
        }
        if (_type != null) {
            data = json.fromJson(jsonValue, _type);
        }
        this.onResult((T) data, tag);
    }

    /**
     * Called by SocketClient when a message runs out of retries. Does nothing by default.
     */
    public void onExpired() {
    }

    /**
     * 收到返回数据
     *
     * @param data 反序列化的Java对象
     * @param tag  用于标识一次调用的Tag。
     */
    public abstract void onResult(T data, String tag);

}
