/*
 * Robolectric tests of WebShowActivity that call its WebViewClient and WebChromeClient methods by
 * hand through the shadow WebView. open() starts the activity with the url and title extras and
 * takes the WebView that sits first in web_view_container. One test covers a given title against
 * page titles and the fullscreen query flag. The other covers the offline panel, which shows only
 * when an error arrives without network, and its retry of the latest page.
 */
package com.lorsanex.xhwrussia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorsanex.xhwrussia.ui.activity.WebShowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class WebShowActivityTest {
    /**
     * Robolectric's WebView only records the urls it is asked to load, so no server has to listen
     * at this address.
     */
    private static final String URL = "http://127.0.0.1:8866/share/201-01";

    private WebShowActivity activity;
    private WebView web;

    private void open(String title) {
        Intent intent = new Intent().putExtra("key_url", URL).putExtra("key_title", title);
        activity = Robolectric.buildActivity(WebShowActivity.class, intent).setup().get();
        web = (WebView) ((FrameLayout) activity.findViewById(R.id.web_view_container)).getChildAt(0);
    }

    private int shown(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private String title() {
        return ((TextView) activity.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void titleFromExtraAndFullscreenPagesHideTheTitleBar() {
        open("Книжная ярмарка");
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());
        assertEquals("Книжная ярмарка", title());
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "Page");
        assertEquals("Книжная ярмарка", title());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The flag is still found after another parameter; fullscreen=0 below restores both views.
        client.onPageFinished(web, URL + "?a=b&fullscreen=1");
        assertEquals(View.GONE, shown(R.id.custom_title_bar));
        assertEquals(View.VISIBLE, shown(R.id.iv_back_top));
        client.onPageFinished(web, URL + "?fullscreen=0");
        assertEquals(View.VISIBLE, shown(R.id.custom_title_bar));
        assertEquals(View.GONE, shown(R.id.iv_back_top));
    }

    @Test
    public void offlinePanelOnlyWithoutNetworkAndRetryReloadsLatestPage() {
        open(null);
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "Page");
        assertEquals("Page", title());
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onReceivedError(web, -2, "down", URL);
        // An error while the network is still up leaves the panel hidden.
        assertEquals(View.GONE, shown(R.id.rl_no_network));
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the connected state can be restored after the offline part.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        // Following a link makes URL?next the page that the retry is expected to reload, rather
        // than the first URL.
        client.shouldOverrideUrlLoading(web, URL + "?next");
        client.onReceivedError(web, -2, "down", URL + "?next");
        client.onPageFinished(web, URL + "?next");
        assertEquals(View.VISIBLE, shown(R.id.rl_no_network));
        assertEquals(View.GONE, web.getVisibility());
        shadowOf(cm).setActiveNetworkInfo(online);
        // Loading another url first means the check below passes only if the panel tap itself
        // loaded URL?next again.
        web.loadUrl("about:blank");
        activity.findViewById(R.id.rl_no_network).performClick();
        assertEquals(URL + "?next", shadowOf(web).getLastLoadedUrl());
        // Once the reload finishes with the network back, the panel hides and the WebView shows
        // again.
        client.onPageFinished(web, URL + "?next");
        assertEquals(View.GONE, shown(R.id.rl_no_network));
        assertEquals(View.VISIBLE, web.getVisibility());
    }
}
