/*
 * Tests VersionHelper.checkVersionUpdate by recording its listener callbacks in call order.
 * check() builds a FontSizeActivity to pass as the BaseActivity and returns the entries once
 * NewsServer.waitFor sees "complete". The first test uses the NewsServer rule's reply. The second
 * points HttpManager at a JDK HttpServer and swaps that server's /version/check reply between
 * checks.
 */
package com.lorsanex.xhwrussia;

import static org.junit.Assert.assertEquals;

import com.foundao.library.base.BaseActivity;
import com.foundao.library.http.HttpManager;
import com.lorsanex.xhwrussia.ui.activity.FontSizeActivity;
import com.lorsanex.xhwrussia.utils.VersionHelper;
import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VersionHelperTest {
    @Rule public NewsServer server = new NewsServer();

    private List<String> check() {
        BaseActivity activity = Robolectric.buildActivity(FontSizeActivity.class).setup().get();
        List<String> heard = new ArrayList<>();
        VersionHelper.checkVersionUpdate(activity, new VersionHelper.OnVersionListener() {
            public void onUpdateVersion(String apkUrl, String versionName, boolean isFocusUpdate) {
                heard.add("update " + apkUrl + " " + versionName + " " + isFocusUpdate);
            }

            public void onHasLatestVersion() {
                heard.add("latest");
            }

            public void onStart() {
                heard.add("start");
            }

            public void onComplete() {
                heard.add("complete");
            }
        });
        // The callbacks follow a network reply, so the list is returned only once "complete" is in
        // it; each assertion then compares the whole sequence in order.
        NewsServer.waitFor(() -> heard.contains("complete"));
        return heard;
    }

    @Test
    public void newerServerVersionOffersTheUpdate() {
        assertEquals(Arrays.asList("start", "update " + server.url("static/xhwrussia-1.0.5.apk") + " 1.0.5 false",
                "complete"), check());
    }

    @Test
    public void sameVersionIsLatestAndFailuresOnlyComplete() throws Exception {
        // A one-element array lets the handler lambda, which can capture only effectively final
        // locals, read whichever reply the test sets before each check.
        String[] reply = new String[1];
        // Port 0 takes a free port, which is read back when HttpManager is pointed at this server.
        HttpServer local = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        local.createContext("/version/check", exchange -> {
            byte[] body = reply[0].getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        local.start();
        try {
            HttpManager.init("http://127.0.0.1:" + local.getAddress().getPort() + "/");
            // The test expects innerVersion 1 to count as not newer, giving "latest".
            reply[0] = "{\"code\":200,\"message\":\"\",\"data\":{\"innerVersion\":1,\"showVersion\":\"1.0.0\"}}";
            assertEquals(Arrays.asList("start", "latest", "complete"), check());
            // With innerVersion 2 the listener gets apkFile exactly as sent ("a.apk"), together
            // with showVersion and isFocusUpdate.
            reply[0] = "{\"code\":200,\"message\":\"\",\"data\":{\"innerVersion\":2,\"showVersion\":\"1.0.1\","
                    + "\"apkFile\":\"a.apk\",\"isFocusUpdate\":true}}";
            assertEquals(Arrays.asList("start", "update a.apk 1.0.1 true", "complete"), check());
            // A code of 500 gives neither update nor latest, only start and complete, and its
            // message "busy" appears as a toast.
            reply[0] = "{\"code\":500,\"message\":\"busy\",\"data\":null}";
            assertEquals(Arrays.asList("start", "complete"), check());
            assertEquals("busy", ShadowToast.getTextOfLatestToast());
        } finally {
            local.stop(0);
        }
    }
}
