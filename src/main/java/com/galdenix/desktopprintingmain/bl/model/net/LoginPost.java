/*
 * Gson request body for the login, with the username and password written under their JSON keys.
 */
package com.galdenix.desktopprintingmain.bl.model.net;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the login request.
 */
public class LoginPost {

    @SerializedName("username")
    @Expose
    private String username;
    /**
     * Held as a plain String because DlgLogin converts the password field's char array before
     * building this body.
     */
    @SerializedName("password")
    @Expose
    private String password;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
