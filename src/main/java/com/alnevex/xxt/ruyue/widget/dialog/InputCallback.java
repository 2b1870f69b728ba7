package com.alnevex.xxt.ruyue.widget.dialog;

/**
 * 输入回调
 */
public abstract class InputCallback {

    /**
     * 点击确认按钮时回调
     *
     * @param value 输入框的内容
     */
    public void onInput(String value) {
    }
}
