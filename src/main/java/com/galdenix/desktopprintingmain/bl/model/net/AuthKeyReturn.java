/*
 * Gson mapping for the auth-key answer. The key sits inside the first element of a list, so
 * readers must check that the list exists and is not empty.
 */
package com.galdenix.desktopprintingmain.bl.model.net;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson mapping for {"message": [{"auth_key": ...}]}.
 */
public class AuthKeyReturn {

    @SerializedName("message")
    @Expose
    private List<Message> message;

    public List<Message> getMessage() {
        return message;
    }

    public static class Message {

        /**
         * Only a getter exists, so Gson fills this by reflection.
         */
        @SerializedName("auth_key")
        @Expose
        private String auth_key;

        public String getAuth_key() {
            return auth_key;
        }
    }
}
