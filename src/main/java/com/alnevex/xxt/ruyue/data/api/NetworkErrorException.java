/*
 * Exception with a fixed Chinese message asking the user to check connectivity.
 */
package com.alnevex.xxt.ruyue.data.api;

/**
 * Network error exception
 */

public class NetworkErrorException extends Exception {
    public NetworkErrorException() {
        super("网络错误，请检查你的网络连接");
    }
}
