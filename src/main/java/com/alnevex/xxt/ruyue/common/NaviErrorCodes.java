/*
 * Maps a route-calculation error code to a Chinese message; only codes 3 and 6 get their own text.
 */
package com.alnevex.xxt.ruyue.common;

/**
 * 导航路线计算失败的错误码说明
 */
public class NaviErrorCodes {

    public static String getErrorMessage(int errorCode) {
        switch (errorCode) {
            case 3:
                return "起点错误";
            case 6:
                return "终点错误";
            default:
                return "未知错误";
        }
    }
}
