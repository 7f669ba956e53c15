/*
 * Gson request body naming a database and its user. Only the two fields marked @Expose are written
 * under the given JSON keys.
 */
package com.galdenix.desktopprintingmain.bl.model.net;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the auth-key request for one of the user's databases.
 */
public class AuthKeyPost {

    /**
     * Sent as "dbname", the same database name that LoginReturn.Db receives from the login answer.
     */
    @SerializedName("dbname")
    @Expose
    private String dbname;
    @SerializedName("username")
    @Expose
    private String username;

    public String getDbname() {
        return dbname;
    }

    public void setDbname(String dbname) {
        this.dbname = dbname;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
