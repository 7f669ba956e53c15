package com.galdenix.desktopprintingmain.bl.model.net;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson mapping for a refused login, {"msg": ...}.
 */
public class LoginError {

    @SerializedName("msg")
    @Expose
    private String msg;

    /**
     * Null when the body has no "msg".
     */
    public String getMsg() {
        return msg;
    }
}
