/*
 * Turns a tapped push notification into navigation. The opened callback parses the notification's
 * extra JSON into a PushBean, and readGo picks a screen from its type field. DETAIL opens the
 * article detail screen with the article UUID. LAYOUT opens the home screen and posts a sticky
 * PushChannelEvent with the layout id and channel name. LINK opens the web screen with the link
 * URL.
 */
package com.lorsanex.xhwrussia.push;

import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.foundao.library.utils.LogUtils;
import com.google.gson.Gson;
import com.lorsanex.xhwrussia.model.event.PushChannelEvent;
import com.lorsanex.xhwrussia.ui.activity.HomeActivity;
import com.lorsanex.xhwrussia.ui.activity.NewsDetailActivity;
import com.lorsanex.xhwrussia.ui.activity.WebShowActivity;

import org.greenrobot.eventbus.EventBus;

public class PushMessageReceiver extends MessageReceiver {

    private static final String TAG = PushMessageReceiver.class.getSimpleName();


    @Override
    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        LogUtils.d(TAG, "onNotificationOpened, extra:" + extraMap);
        Gson gson = new Gson();
        // Gson leaves fields that are absent from the JSON at null in the bean.
        PushBean pushBean = gson.fromJson(extraMap, PushBean.class);
        readGo(context, pushBean);
    }

    private void readGo(Context context, PushBean pushBean) {
        String type = pushBean.getType();
        // A payload without a type does nothing, and the switch also ignores any type other than
        // the three cases.
        if (type == null) {
            return;
        }

        switch (type) {
            case "DETAIL":
                Intent detailIntent = new Intent(context, NewsDetailActivity.class);
                // The receiver's Context is not an Activity, and Android requires
                // FLAG_ACTIVITY_NEW_TASK to start an activity from such a context.
                detailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                detailIntent.putExtra(NewsDetailActivity.ARTICLE_UUID, pushBean.getArticleUuid());
                context.startActivity(detailIntent);
                break;
            case "LAYOUT":
                Intent mainIntent = new Intent(context, HomeActivity.class);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                context.startActivity(mainIntent);
                // startActivity returns before the home screen exists, so the event is posted
                // sticky. EventBus then keeps the latest one for a subscriber that registers
                // later.
                EventBus.getDefault().postSticky(new PushChannelEvent(pushBean.getLayoutId(), pushBean.getChannelName()));
                break;
            case "LINK":
                Intent intent = new Intent(context, WebShowActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The URL travels under the literal key "key_url", so the receiving screen must
                // look it up by exactly that name.
                intent.putExtra("key_url", pushBean.getLink());
                context.startActivity(intent);
                break;
        }
    }
}
