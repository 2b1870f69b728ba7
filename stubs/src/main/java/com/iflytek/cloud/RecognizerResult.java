/*
 * Stand-in for iFlytek MSC's RecognizerResult (com.iflytek.cloud speech SDK; not served): the JSON
 * text of one result segment.
 */
package com.iflytek.cloud;

public class RecognizerResult {
    private final String json;

    public RecognizerResult(String json) {
        this.json = json;
    }

    public String getResultString() {
        return json;
    }
}
