package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stands in for Aliyun push's MessageReceiver (push service: plain stand-in). A broadcast of
 * "com.alibaba.sdk.android.push.RECEIVE" (the action the manifest registers it for) with the String
 * extras "title", "summary" and "extraMap" (the extra parameters as JSON) is a notification the user opened.
 */
public abstract class MessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        onNotificationOpened(context, intent.getStringExtra("title"), intent.getStringExtra("summary"),
                intent.getStringExtra("extraMap"));
    }

    protected abstract void onNotificationOpened(Context context, String title, String summary, String extraMap);
}
