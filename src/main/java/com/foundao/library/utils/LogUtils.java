/*
 * Thin wrappers over android.util.Log; the forms with only a message log under the fixed tag
 * "LogUtils".
 */
package com.foundao.library.utils;

import android.util.Log;

/**
 * Logging through android.util.Log, with a default tag when none is given.
 */
public class LogUtils {

    private static final String TAG = "LogUtils";

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        // String.valueOf turns a null message into the text "null" before it reaches Log.
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
