package com.alnevex.xxt.ruyue.data.api;

/**
 * Unexpected exceptions during processing request.
 */

public class ApiException extends Exception {
    /**
     * The server's return message is used as the detail text, so it may be null if the reply had
     * none.
     */
    public ApiException(String detailMessage) {
        super(detailMessage);
    }
}
