/*
 * Receives callbacks from the Aliyun push SDK by overriding the hooks of its message intent
 * service. Each of the six overrides only writes a debug log line naming the callback and ignores
 * every argument. Notifications, messages, opens, clicks without action, removals and in-app
 * notifications therefore start no app behaviour here.
 */
package com.lorsanex.xhwrussia.push;

import android.content.Context;

import com.alibaba.sdk.android.push.AliyunMessageIntentService;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.foundao.library.utils.LogUtils;

import java.util.Map;

public class MessageIntentService extends AliyunMessageIntentService {

    /**
     * The simple class name, used as the log tag in every callback below.
     */
    private static final String TAG = MessageIntentService.class.getSimpleName();

    @Override
    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        LogUtils.d(TAG, "onNotification");
    }

    @Override
    protected void onMessage(Context context, CPushMessage cPushMessage) {
        LogUtils.d(TAG, "onMessage");
    }

    @Override
    protected void onNotificationOpened(Context context, String s, String s1, String s2) {
        LogUtils.d(TAG, "onNotificationOpened");
    }

    @Override
    protected void onNotificationClickedWithNoAction(Context context, String s, String s1, String s2) {
        LogUtils.d(TAG, "onNotificationClickedWithNoAction");
    }

    @Override
    protected void onNotificationRemoved(Context context, String s) {
        LogUtils.d(TAG, "onNotificationRemoved");
    }

    @Override
    protected void onNotificationReceivedInApp(Context context, String s, String s1, Map<String, String> map, int i, String s2, String s3) {
        LogUtils.d(TAG, "onNotificationReceivedInApp");
    }
}
