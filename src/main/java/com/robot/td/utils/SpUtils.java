/*
 * Reads and writes primitive settings in one private SharedPreferences file named "config",
 * reached through the application context held by Utils. Writes use apply, so new values are
 * visible at once and reach disk asynchronously.
 */
package com.robot.td.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtils {
    private static final String NAME = "config";

    private static SharedPreferences getSp() {
        return Utils.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key) {
        // A missing key reads as false.
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getSp().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        getSp().edit().putBoolean(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return getSp().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        getSp().edit().putString(key, value).apply();
    }

    public static int getInt(String key) {
        // A missing key reads as 0.
        return getSp().getInt(key, 0);
    }

    public static void putInt(String key, int value) {
        getSp().edit().putInt(key, value).apply();
    }
}
