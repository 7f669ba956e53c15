/*
 * Gson mapping for the user-data answer. The company name sits in the list's elements, so readers
 * need at least one element.
 */
package com.galdenix.desktopprintingmain.bl.model.net;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson mapping for {"data": [{"cmpname": ...}]}: the company of the key's database.
 */
public class UserData {

    /**
     * No setter exists, so Gson fills this by reflection.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data;

    public List<Datum> getData() {
        return data;
    }

    public static class Datum {

        @SerializedName("cmpname")
        @Expose
        private String cmpname;

        public String getCmpname() {
            return cmpname;
        }
    }
}
