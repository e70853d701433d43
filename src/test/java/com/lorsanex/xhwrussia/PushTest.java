/*
 * Sends push-receive broadcasts carrying a JSON extraMap and checks which screen the app starts
 * from the application context. DETAIL, LAYOUT and LINK pushes each start their own screen with
 * FLAG_ACTIVITY_NEW_TASK. A LAYOUT push makes the next HomeActivity open the pushed channel, and a
 * plain HomeActivity built afterwards opens the default fragment. A push without a type, or with
 * an unknown one, starts nothing and leaves no sticky PushChannelEvent. The sticky event is
 * removed after each test so no channel choice carries into the next one.
 */
package com.lorsanex.xhwrussia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.lorsanex.xhwrussia.model.event.PushChannelEvent;
import com.lorsanex.xhwrussia.ui.activity.HomeActivity;
import com.lorsanex.xhwrussia.ui.activity.NewsDetailActivity;
import com.lorsanex.xhwrussia.ui.activity.WebShowActivity;
import com.lorsanex.xhwrussia.ui.fragment.HomeFragment;
import com.lorsanex.xhwrussia.ui.fragment.VideoFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @Rule public NewsServer server = new NewsServer();
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Every push has the same title and summary and differs only in extraMap. The looper is idled
     * so the receiver runs, and the result is null when nothing was started.
     */
    private Intent open(String extraMap) {
        app.sendBroadcast(new Intent("com.alibaba.sdk.android.push.RECEIVE")
                .putExtra("title", "Новости").putExtra("summary", "Кратко").putExtra("extraMap", extraMap));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private static void assertScreen(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Masking the flags checks only that NEW_TASK is set, which an activity started from a
        // non-activity context needs.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @After
    public void dropStickyEvent() {
        EventBus.getDefault().removeStickyEvent(PushChannelEvent.class);
    }

    @Test
    public void openedPushStartsTheScreenOfItsType() {
        Intent detail = open("{\"type\":\"DETAIL\",\"articleUuid\":\"201-01\"}");
        assertScreen(NewsDetailActivity.class, detail);
        assertEquals("201-01", detail.getStringExtra(NewsDetailActivity.ARTICLE_UUID));

        Intent layout = open("{\"type\":\"LAYOUT\",\"layoutId\":\"206\",\"channelName\":\"Видео\"}");
        assertScreen(HomeActivity.class, layout);
        // Building HomeActivity with the push intent shows the pushed channel's fragment and
        // title.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, layout).setup().get();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fl_home_container) instanceof VideoFragment);
        assertEquals("Видео", ((TextView) home.findViewById(R.id.tv_title)).getText().toString());
        // A HomeActivity built without the push intent shows HomeFragment, so the pushed channel
        // is applied only once.
        HomeActivity later = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(later.getSupportFragmentManager().findFragmentById(R.id.fl_home_container) instanceof HomeFragment);

        Intent link = open("{\"type\":\"LINK\",\"link\":\"https://example.org/a\"}");
        assertScreen(WebShowActivity.class, link);
        assertEquals("https://example.org/a", link.getStringExtra("key_url"));
    }

    @Test
    public void pushWithoutKnownTypeOpensNothing() {
        assertNull(open("{\"articleUuid\":\"201-01\"}"));
        assertNull(open("{\"type\":\"VIDEO\",\"articleUuid\":\"201-01\"}"));
        // Neither rejected push leaves a channel event behind.
        assertNull(EventBus.getDefault().getStickyEvent(PushChannelEvent.class));
    }
}
