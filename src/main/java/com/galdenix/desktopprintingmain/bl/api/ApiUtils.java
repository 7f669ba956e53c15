package com.galdenix.desktopprintingmain.bl.api;

import okhttp3.Request;

/**
 * Entry point for the server calls: the Retrofit service for the provisioning host (no key) or the
 * API host (with a "Bearer ..." key), and the raw requests for files.
 */
public class ApiUtils {

    /**
     * No key is passed here, so this service is for the provisioning calls only.
     */
    public static ApiService getService() {
        return ApiClient.buildClient().create(ApiService.class);
    }

    public static ApiService getService(String authKey) {
        return ApiClient.buildClient(authKey).create(ApiService.class);
    }

    public static Request getLogoRequest(String authKey, String branchId) {
        return ApiClient.buildLogoRequest(authKey, branchId);
    }

    /**
     * The url comes from BeeConstants' mapJasperUrl, and authKey must already hold the "Bearer "
     * prefix.
     */
    public static Request getJasperRequest(String authKey, String url) {
        return ApiClient.buildJasperRequest(authKey, url);
    }

    /**
     * Clears whatever ApiClient keeps, so the next getService builds a fresh client.
     */
    public static void resetService() {
        ApiClient.reset();
    }
}
