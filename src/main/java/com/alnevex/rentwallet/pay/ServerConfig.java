/*
 * Chooses the gateway base URL from PayManager's sandbox flag.
 */
package com.alnevex.rentwallet.pay;

public class ServerConfig {
    private static ServerConfig instance = null;

    // The gateway's address is a setting (system property rentwallet.gateway.url): when given, it
    // points both sandbox and live at that address.
    private String testBaseUrl = System.getProperty("rentwallet.gateway.url", "http://203.0.113.2:18080/appserver/gateway/");
    private String baseUrl = System.getProperty("rentwallet.gateway.url", "https://gateway.example/appserver/gateway/");

    //返回实例
    public static ServerConfig getInstance() {
        if (instance == null) {
            instance = new ServerConfig();
        }
        return instance;
    }

    /**
     * Reads the flag on every call instead of caching it; because the flag starts true, the test
     * address is returned until sandbox mode is switched off.
     */
    public String getUrlPath() {
        if (PayManager.getInstance().isSandboxMode()) {
            return testBaseUrl;
        } else {
            return baseUrl;
        }
    }
}
