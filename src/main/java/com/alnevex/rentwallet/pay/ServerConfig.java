package com.alnevex.rentwallet.pay;

public class ServerConfig {
    private static ServerConfig instance = null;

    // The gateway's address is a setting (system property rentwallet.gateway.url) that points at
    // this machine; sandbox and live use the same setting.
    private String testBaseUrl = System.getProperty("rentwallet.gateway.url", "http://127.0.0.1:18080/appserver/gateway/");
    private String baseUrl = testBaseUrl;

    //返回实例
    public static ServerConfig getInstance() {
        if (instance == null) {
            instance = new ServerConfig();
        }
        return instance;
    }

    public String getUrlPath() {
        if (PayManager.getInstance().isSandboxMode()) {
            return testBaseUrl;
        } else {
            return baseUrl;
        }
    }
}
