/*
 * Shared ServiceClient bound to the acquirer.do action, created on the first getInstance call and
 * reused afterwards.
 */
package com.alnevex.rentwallet.http.acquirer;

public class AcquirerClient extends ServiceClient {

    private static AcquirerClient instance = null;

    public AcquirerClient() {
        super("acquirer.do");
    }

    public static AcquirerClient getInstance() {
        if (null == instance) {
            instance = new AcquirerClient();
        }
        return instance;
    }
}
