/*
 * Gson mapping for the login answer. The database list is filled by reflection and has no setter.
 */
package com.galdenix.desktopprintingmain.bl.model.net;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson mapping for a successful login, {"db": [{"dbname": ...}, ...]}: the user's databases.
 */
public class LoginReturn {

    /**
     * DlgLogin hands this list to its database panel unchanged.
     */
    @SerializedName("db")
    @Expose
    private List<Db> db;

    public List<Db> getDb() {
        return db;
    }

    public static class Db {

        @SerializedName("dbname")
        @Expose
        private String dbname;

        public String getDbname() {
            return dbname;
        }
    }
}
