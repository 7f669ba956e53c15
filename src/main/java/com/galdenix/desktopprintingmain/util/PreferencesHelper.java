/*
 * Stores and reads application settings in the current user's java.util.prefs tree, under the node
 * "beedtp", through one shared instance. save and get pick the typed Preferences call from the
 * runtime type of the value or default, so a value has to be read back with a default of the type
 * it was saved as.
 */
package com.galdenix.desktopprintingmain.util;

import java.util.prefs.Preferences;

public class PreferencesHelper {

    private static PreferencesHelper preferencesHelper;
    /**
     * Reassigned to the beedtp node at the start of every method, so no method depends on another
     * having run first.
     */
    private Preferences preferences;

    public static PreferencesHelper getInstance() {
        if (null == preferencesHelper) {
            preferencesHelper = new PreferencesHelper();
        }
        return preferencesHelper;
    }

    /**
     * Values of any other type, and null, fall through every branch and nothing is stored; an
     * Integer 3 is stored with putInt, a Long 3L with putLong.
     */
    public void save(String field, Object data) {
        preferences = Preferences.userRoot().node("beedtp");
        if (data instanceof String) {
            preferences.put(field, (String) data);
        } else if (data instanceof Integer) {
            preferences.putInt(field, (Integer) data);
        } else if (data instanceof Double) {
            preferences.putDouble(field, (Double) data);
        } else if (data instanceof Boolean) {
            preferences.putBoolean(field, (Boolean) data);
        } else if (data instanceof Long) {
            preferences.putLong(field, (Long) data);
        } else if (data instanceof Float) {
            preferences.putFloat(field, (Float) data);
        } else if (data instanceof byte[]) {
            preferences.putByteArray(field, (byte[]) data);
        }
    }

    /**
     * The default's type picks both the getter and the return type: get(key, 0) returns an
     * Integer, and if the stored text cannot be read as an int, Preferences returns the default 0.
     * A null or unsupported default returns null without reading anything.
     */
    public Object get(String field, Object def) {
        preferences = Preferences.userRoot().node("beedtp");
        if (def instanceof String) {
            return preferences.get(field, (String) def);
        } else if (def instanceof Integer) {
            return preferences.getInt(field, (Integer) def);
        } else if (def instanceof Double) {
            return preferences.getDouble(field, (Double) def);
        } else if (def instanceof Boolean) {
            return preferences.getBoolean(field, (Boolean) def);
        } else if (def instanceof Long) {
            return preferences.getLong(field, (Long) def);
        } else if (def instanceof Float) {
            return preferences.getFloat(field, (Float) def);
        } else if (def instanceof byte[]) {
            return preferences.getByteArray(field, (byte[]) def);
        }
        return null;
    }

    /**
     * Typed shortcut that returns a primitive double; JasperManager uses it for the custom paper
     * width and height.
     */
    public double getDouble(String field, double def) {
        preferences = Preferences.userRoot().node("beedtp");
        return preferences.getDouble(field, def);
    }

    /**
     * Removes the key from the beedtp node; reading it afterwards returns the caller's default.
     */
    public void delete(String field) {
        preferences = Preferences.userRoot().node("beedtp");
        preferences.remove(field);
    }

}
