/*
 * Stand-in for iFlytek MSC's InitListener (com.iflytek.cloud speech SDK; not served).
 */
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
