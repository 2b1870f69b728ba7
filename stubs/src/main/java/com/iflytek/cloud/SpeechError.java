/*
 * Stand-in for iFlytek MSC's SpeechError (com.iflytek.cloud speech SDK; not served).
 */
package com.iflytek.cloud;

public class SpeechError extends Exception {
    private final int code;

    public SpeechError(int code, String description) {
        super(description);
        this.code = code;
    }


    public String getErrorDescription() {
        return getMessage();
    }

    @Override
    public String toString() {
        return getMessage() + " (错误码:" + code + ")";
    }
}
