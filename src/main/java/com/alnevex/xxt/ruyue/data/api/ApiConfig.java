/*
 * Resolves the backend base URLs from system properties each time they are asked for, and always
 * returns them with a trailing "/".
 */
package com.alnevex.xxt.ruyue.data.api;

/**
 * Base URLs of the app's backend. They come from a setting, read at call time: the system
 * property "ruyue.api.baseUrl" (default http://127.0.0.1:8080/) and "ruyue.api.searchBaseUrl"
 * (default: the base URL).
 */
public class ApiConfig {

    public static String getBaseUrl() {
        return withSlash(System.getProperty("ruyue.api.baseUrl", "http://127.0.0.1:8080/"));
    }

    public static String getSearchBaseUrl() {
        // The search URL falls back to the already normalised base URL. A value such as ".../api"
        // comes back as ".../api/".
        return withSlash(System.getProperty("ruyue.api.searchBaseUrl", getBaseUrl()));
    }

    // Retrofit needs a base URL that ends in "/".
    private static String withSlash(String url) {
        return url.endsWith("/") ? url : url + "/";
    }
}
