package com.alnevex.rentwallet.pay;

public class ServerConfig {
    private static ServerConfig instance = null;

    private String testBaseUrl = "http://203.0.113.2:18080/appserver/gateway/";
    private String baseUrl = "https://gateway.example/appserver/gateway/";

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
