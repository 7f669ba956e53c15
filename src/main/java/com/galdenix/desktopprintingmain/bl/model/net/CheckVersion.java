package com.galdenix.desktopprintingmain.bl.model.net;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson mapping for {"data": {"version": ...}}: the newest program version on the server.
 */
public class CheckVersion {

    @SerializedName("data")
    @Expose
    private Data data;

    /**
     * Gson leaves this null when the reply has no "data" object.
     */
    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("version")
        @Expose
        private String version;

        public String getVersion() {
            return version;
        }
    }
}
