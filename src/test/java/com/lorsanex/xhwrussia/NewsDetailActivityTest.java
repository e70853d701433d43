/*
 * Opens the article detail screen with a uuid extra against NewsServer and waits for the
 * asynchronous load. A normal article fills the title, source, time, WebView body and collect
 * icon. A link-type article finishes itself after starting WebShowActivity with its share url and
 * title. An unknown uuid shows the missing-page view and hides the content and bottom actions.
 */
package com.lorsanex.xhwrussia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsanex.xhwrussia.ui.activity.NewsDetailActivity;
import com.lorsanex.xhwrussia.ui.activity.WebShowActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailActivityTest {
    @Rule public NewsServer server = new NewsServer();

    /**
     * The request starts during setup, so callers must wait with NewsServer.waitFor before reading
     * the views.
     */
    private NewsDetailActivity open(String uuid) {
        Intent intent = new Intent().putExtra(NewsDetailActivity.ARTICLE_UUID, uuid);
        return Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
    }

    private static String text(NewsDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsArticle() {
        NewsDetailActivity a = open("201-03");
        // The title stays empty until the response arrives, so a non-empty title marks the end of
        // the load.
        NewsServer.waitFor(() -> !text(a, R.id.tv_news_detail_title).isEmpty());
        assertEquals("В Шанхае запустили новую линию метро", text(a, R.id.tv_news_detail_title));
        assertEquals("Агентство", text(a, R.id.tv_source));
        // The expected time uses the same pattern and the JVM's default time zone, so the
        // assertion holds in any zone.
        assertEquals(new SimpleDateFormat("dd.MM.yyyy HH:mm").format(new Date(1717203600000L)), text(a, R.id.tv_time));
        // The body is loaded with loadDataWithBaseURL; the shadow returns the data from the last
        // such call.
        String html = shadowOf((WebView) a.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<p>В Шанхае запустили новую линию метро."));
        ImageView collect = a.findViewById(R.id.iv_collection);
        // Compares the collect icon by the resource its drawable was created from.
        assertEquals(R.mipmap.ic_black_collect, shadowOf(collect.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void linkArticleOpensWebPage() {
        NewsDetailActivity a = open("201-02");
        // The link article closes itself once it has started the web screen, so isFinishing marks
        // the point to check the started intent.
        NewsServer.waitFor(a::isFinishing);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(WebShowActivity.class.getName(), next.getComponent().getClassName());
        // Built with server.url so it matches the port chosen for this run.
        assertEquals(server.url("share/201-03"), next.getStringExtra("key_url"));
        assertEquals("Китай и Россия расширяют торговлю зерном", next.getStringExtra("key_title"));
    }

    @Test
    public void unknownArticleShowsMissingPage() {
        NewsDetailActivity a = open("nope");
        // The view is looked up once before waiting, and the condition polls its visibility.
        View missing = a.findViewById(R.id.rl_no_net);
        NewsServer.waitFor(() -> missing.getVisibility() == View.VISIBLE);
        assertEquals(a.getString(R.string.no_page_content), text(a, R.id.tv_empty_text));
        assertEquals(View.GONE, a.findViewById(R.id.scroll_view).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_bottom_right_view).getVisibility());
    }
}
