package com.foundao.library.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.lorsanex.xhwrussia.R;

/**
 * Short toasts through the application context given to {@link #init(Context)}.
 */
public class ToastUtils {

    private static Context sContext;

    public static void init(Context appContext) {
        sContext = appContext.getApplicationContext();
    }

    public static void showToast(String msg) {
        Toast.makeText(sContext, msg, Toast.LENGTH_SHORT).show();
    }

    public static void toastMessage(String msg) {
        showToast(msg);
    }

    /** With an empty message and {@code success}, shows a default success text. */
    public static void toastMessage(String msg, boolean success) {
        showToast(TextUtils.isEmpty(msg) && success ? sContext.getString(R.string.lib_toast_success) : msg);
    }
}
