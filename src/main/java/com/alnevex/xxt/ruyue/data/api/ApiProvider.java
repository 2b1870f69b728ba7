/*
 * Builds Retrofit service objects that share one OkHttpClient and the Jackson mapper passed in.
 * The shared Retrofit and each service are created on first request and then reused. The getters
 * are synchronized on the provider, so concurrent first calls still create each object once.
 * createApiService skips the cache and builds a new Retrofit on every call.
 */
package com.alnevex.xxt.ruyue.data.api;

import com.alnevex.xxt.ruyue.login.data.api.LoginApi;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;
import rx.schedulers.Schedulers;

/**
 * Builds the Retrofit clients of the app's backend. The default services are built once on
 * ApiConfig.getBaseUrl(); createApiService builds an ApiService on another base URL. Calls run on
 * the io scheduler unless the caller subscribes elsewhere.
 */
public class ApiProvider {

    private final ObjectMapper objectMapper;
    private final OkHttpClient httpClient;
    /**
     * Built on the first retrofit() call, so ApiConfig.getBaseUrl() is read only then. A later
     * change to the property does not reach services that are already cached.
     */
    private Retrofit retrofit;

    private ApiService apiService;
    private BusApi busApi;
    private WaterBusApi waterBusApi;
    private RuyueBusApi ruyueBusApi;
    private LoginApi loginApi;

    public ApiProvider(ObjectMapper objectMapper) {
        this.objectMapper = objectMapper;
        this.httpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Every Retrofit reuses httpClient, so all of them share its 15 s connect and 30 s read
     * timeouts.
     */
    private Retrofit buildRetrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient)
                .addConverterFactory(JacksonConverterFactory.create(objectMapper))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build();
    }

    /**
     * Private and synchronized on the same lock as the public getters. The null check and the
     * assignment therefore cannot interleave between threads.
     */
    private synchronized Retrofit retrofit() {
        if (retrofit == null) {
            retrofit = buildRetrofit(ApiConfig.getBaseUrl());
        }
        return retrofit;
    }

    public synchronized ApiService getApiService() {
        if (apiService == null) {
            apiService = retrofit().create(ApiService.class);
        }
        return apiService;
    }

    public synchronized BusApi getBusApi() {
        if (busApi == null) {
            busApi = retrofit().create(BusApi.class);
        }
        return busApi;
    }

    public synchronized WaterBusApi getWaterBusApi() {
        if (waterBusApi == null) {
            waterBusApi = retrofit().create(WaterBusApi.class);
        }
        return waterBusApi;
    }

    public synchronized RuyueBusApi getRuyueBusApi() {
        if (ruyueBusApi == null) {
            ruyueBusApi = retrofit().create(RuyueBusApi.class);
        }
        return ruyueBusApi;
    }

    public synchronized LoginApi getLoginApi() {
        if (loginApi == null) {
            loginApi = retrofit().create(LoginApi.class);
        }
        return loginApi;
    }

    /**
     * Not cached: each call builds a new Retrofit that shares only the client and the mapper, so
     * callers should keep the returned service. The URL is used as given, without ApiConfig's
     * trailing-slash step.
     */
    public ApiService createApiService(String baseUrl) {
        return buildRetrofit(baseUrl).create(ApiService.class);
    }
}
