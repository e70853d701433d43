/*
 * Robolectric tests of the share popup in NewsDetailActivity for article "201-01", run against the
 * NewsServer rule. openDetail opens the article and passes NewsServer.waitFor a check that the
 * title view has text. popup() gives the latest PopupWindow the shadow application recorded. One
 * test shares with the storage permission granted, checking toasts, the server log and the copied
 * link; the other answers the permission request denied, then granted.
 */
package com.lorsanex.xhwrussia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorsanex.xhwrussia.ui.activity.NewsDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    @Rule public NewsServer server = new NewsServer();

    private NewsDetailActivity detail;

    private void openDetail() {
        Intent intent = new Intent().putExtra(NewsDetailActivity.ARTICLE_UUID, "201-01");
        detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        TextView title = detail.findViewById(R.id.tv_news_detail_title);
        NewsServer.waitFor(() -> title.length() > 0);
    }

    private PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Reads the whole log as UTF-8 on every call; a read failure becomes an AssertionError, which
     * fails the test.
     */
    private static String log() {
        try {
            return new String(Files.readAllBytes(Paths.get("target/news-server.log")), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void platformSharesAreCountedAndCopyLinkFillsClipboard() {
        // Character length of the log before this test acts; the loop searches only the text after
        // it, so earlier lines cannot satisfy the check.
        int mark = log().length();
        // Granted up front so the share button opens the popup directly instead of starting the
        // permission request that the second test covers.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        openDetail();
        int[] platforms = {R.id.tv_share_wechat, R.id.tv_share_vk, R.id.tv_share_facebook};
        for (int i = 0; i < platforms.length; i++) {
            detail.findViewById(R.id.iv_share).performClick();
            assertTrue(popup().isShowing());
            popup().getContentView().findViewById(platforms[i]).performClick();
            assertFalse(popup().isShowing());
            assertEquals("Успешно", ShadowToast.getTextOfLatestToast());
            // The test expects the server's count for 201-01 to read 1, 2 and 3 on the three loop
            // turns, e.g. ": 2" after the VK tap.
            String counted = "POST /statistics/share -> code 200 201-01: " + (i + 1);
            NewsServer.waitFor(() -> log().substring(mark).contains(counted));
        }
        detail.findViewById(R.id.iv_share).performClick();
        popup().getContentView().findViewById(R.id.tv_copy_link).performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(server.url("share/201-01"), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Ссылка скопирована", ShadowToast.getTextOfLatestToast());
        assertFalse(popup().isShowing());
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's click debounce reset
    }

    @Test
    public void shareWaitsForThePermissionAnswer() {
        openDetail();
        for (int granted : new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED}) {
            detail.findViewById(R.id.iv_share).performClick();
            assertNull(popup());
            // Robolectric records the permission request as an activity started for result. Its
            // intent carries the asked permission names, which are echoed back with the denied or
            // granted code so the activity's permission callback runs.
            Intent asked = shadowOf(detail).getNextStartedActivityForResult().intent;
            shadowOf(detail).receiveResult(asked, Activity.RESULT_OK, new Intent()
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked.getStringArrayExtra(
                            PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES))
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{granted}));
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The denied answer leaves this toast and no popup, as the second turn's assertNull shows;
        // the granted answer opens the popup.
        assertEquals("not have storage permission", ShadowToast.getTextOfLatestToast());
        assertTrue(popup().isShowing());
    }
}
