/*
 * Builds Retrofit clients and OkHttp requests and caches each in a static field, so all callers
 * share them until reset clears them. The keyed client sends the given authorization value on
 * every call and takes its base URL from system property beedtp.api. The plain client sends none
 * and uses beedtp.provision. Each falls back to a built-in default. Both convert bodies with Gson
 * and use a 30 second read timeout and a 10 second connect timeout.
 */
package com.galdenix.desktopprintingmain.bl.api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    private static Retrofit client;
    private static Retrofit authClient;
    private static Request jasperRequest;
    private static Request logoRequest;
    private static String userAuthKey;
    private static String jasperAuthKey;
    private static String logoAuthKey;

    /**
     * The cached client is kept while the same authKey reference is passed. A first call, another
     * key object or a reset builds a new one.
     */
    public static Retrofit buildClient(String authKey) {
        if (null == authClient || authKey != userAuthKey) {
            userAuthKey = authKey;
            authClient
                    = new Retrofit.Builder()
                            .addConverterFactory(GsonConverterFactory.create())
                            .baseUrl(System.getProperty("beedtp.api", "https://api.printservice.example/"))
                            .client(getClient(authKey))
                            .build();
        }
        return authClient;
    }

    /**
     * Built once and kept until reset.
     */
    public static Retrofit buildClient() {
        if (null == client) {
            client
                    = new Retrofit.Builder()
                            .addConverterFactory(GsonConverterFactory.create())
                            .baseUrl(System.getProperty("beedtp.provision", "https://provision.printservice.example/"))
                            .client(getClient())
                            .build();
        }
        return client;
    }

    /**
     * Cached per authKey reference like the keyed client, with the key sent in the Authorization
     * header.
     */
    public static Request buildJasperRequest(String authKey, String url) {
        if (null == jasperRequest || jasperAuthKey != authKey) {
            jasperAuthKey = authKey;
            jasperRequest
                    = new Request.Builder()
                            .url(url)
                            .header("Authorization", authKey)
                            .build();
        }
        return jasperRequest;
    }

    public static Request buildLogoRequest(String authKey, String branchId) {
        if (null == logoRequest || logoAuthKey != authKey) {
            logoAuthKey = authKey;
            logoRequest
                    = new Request.Builder()
                            .url(System.getProperty("beedtp.api", "https://api.printservice.example/") + "api/v1/logoinv" + branchId)
                            .header("Authorization", authKey)
                            .build();
        }
        return logoRequest;
    }

    /**
     * Only the cached objects are cleared. The stored keys remain, but the null checks force a
     * rebuild on next use.
     */
    public static void reset() {
        authClient = null;
        client = null;
        jasperRequest = null;
        logoRequest = null;
    }

    private static OkHttpClient getClient(String authKey) {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        try {
            // Each outgoing request is copied with the authorization, content type and accept
            // headers added, keeping its method and body.
            httpClient.addInterceptor(chain -> {
                Request original = chain.request();
                Request request = original.newBuilder()
                        .addHeader("Authorization", authKey)
                        .addHeader("Content-Type", "application/json")
                        .addHeader("Accept", "application/json")
                        .method(original.method(), original.body())
                        .build();
                return chain.proceed(request);
            });
            httpClient.readTimeout(30, TimeUnit.SECONDS);
            httpClient.connectTimeout(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            // An exception while configuring is printed, and the builder is built with whatever
            // was already set.
            System.out.println(e.getMessage());
        }
        return httpClient.build();
    }

    private static OkHttpClient getClient() {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        try {
            httpClient.addInterceptor(chain -> {
                Request original = chain.request();
                Request request = original.newBuilder()
                        .addHeader("Content-Type", "application/json")
                        .addHeader("Accept", "application/json")
                        .method(original.method(), original.body())
                        .build();
                return chain.proceed(request);
            });
            httpClient.readTimeout(30, TimeUnit.SECONDS);
            httpClient.connectTimeout(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
        return httpClient.build();
    }
}
