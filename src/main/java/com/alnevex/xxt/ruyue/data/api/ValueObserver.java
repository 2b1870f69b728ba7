/*
 * Callback interface pairing value delivery with a completion query.
 */
package com.alnevex.xxt.ruyue.data.api;

public interface ValueObserver<T> {

    void onValue(T value);

    boolean isDone();
}
