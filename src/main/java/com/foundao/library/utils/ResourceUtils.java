/*
 * Looks up strings and colours without a caller's context, through one static application context.
 */
package com.foundao.library.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Resources through the application context given to {@link #init(Context)}.
 */
public class ResourceUtils {

    /**
     * Null until init runs, so any getter called before then throws a NullPointerException.
     */
    private static Context sContext;

    public static void init(Context appContext) {
        sContext = appContext.getApplicationContext();
    }

    public static String getString(int resId) {
        return sContext.getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(sContext, resId);
    }
}
