/*
 * Thin wrappers over android.util.Log that write debug, info and error messages under one shared
 * tag.
 */
package com.robot.td.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "mylog";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
