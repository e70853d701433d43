package com.alibaba.sdk.android.push;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Stands in for Aliyun push's AliyunMessageIntentService (push service: plain stand-in). The
 * String extra "type" names the hook to call ("onNotification", "onMessage",
 * "onNotificationOpened", "onNotificationClickedWithNoAction", "onNotificationRemoved",
 * "onNotificationReceivedInApp"); the other extras are "title", "summary", "extraMap" (JSON of
 * String values), "messageId", "openType" (int), "openActivity" and "openUrl".
 */
public abstract class AliyunMessageIntentService extends IntentService {

    public AliyunMessageIntentService() {
        super("AliyunMessageIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String type = intent.getStringExtra("type");
        String title = intent.getStringExtra("title");
        String summary = intent.getStringExtra("summary");
        String extraMap = intent.getStringExtra("extraMap");
        switch (type) {
            case "onNotification":
                onNotification(this, title, summary, toMap(extraMap));
                break;
            case "onMessage":
                onMessage(this, new CPushMessage());
                break;
            case "onNotificationOpened":
                onNotificationOpened(this, title, summary, extraMap);
                break;
            case "onNotificationClickedWithNoAction":
                onNotificationClickedWithNoAction(this, title, summary, extraMap);
                break;
            case "onNotificationRemoved":
                onNotificationRemoved(this, intent.getStringExtra("messageId"));
                break;
            case "onNotificationReceivedInApp":
                onNotificationReceivedInApp(this, title, summary, toMap(extraMap), intent.getIntExtra("openType", 0),
                        intent.getStringExtra("openActivity"), intent.getStringExtra("openUrl"));
                break;
        }
    }

    private static Map<String, String> toMap(String json) {
        return new Gson().fromJson(json, new TypeToken<Map<String, String>>() { }.getType());
    }

    protected abstract void onNotification(Context context, String title, String summary, Map<String, String> extraMap);

    protected abstract void onMessage(Context context, CPushMessage message);

    protected abstract void onNotificationOpened(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationRemoved(Context context, String messageId);

    protected abstract void onNotificationReceivedInApp(Context context, String title, String summary,
            Map<String, String> extraMap, int openType, String openActivity, String openUrl);
}
