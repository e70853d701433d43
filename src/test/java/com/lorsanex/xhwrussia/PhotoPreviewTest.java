/*
 * Follows an image tap from the article WebView to the photo preview. The test calls the
 * JavaScript interface registered as "ImageClick" directly, passing three image urls and index 1.
 * It then builds PhotoPreviewActivity from the intent that call started. Moving the ViewPager must
 * update the page indicator, the page fragment's url argument and the image loaded into it.
 */
package com.lorsanex.xhwrussia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lorsanex.xhwrussia.ui.activity.NewsDetailActivity;
import com.lorsanex.xhwrussia.ui.activity.PhotoPreviewActivity;
import com.lorsanex.xhwrussia.utils.JsImageClick;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import uk.co.senab.photoview.PhotoView;

@RunWith(RobolectricTestRunner.class)
public class PhotoPreviewTest {
    @Rule public NewsServer server = new NewsServer();

    @Test
    public void pageImageOpensPreviewWhosePagesFollowThePager() {
        Intent detailIntent = new Intent().putExtra(NewsDetailActivity.ARTICLE_UUID, "201-01");
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, detailIntent).setup().get();
        String[] urls = {server.url("static/i201-01-1.png"), server.url("static/i201-01-2.png"),
                server.url("static/i201-01-3.png")};
        ((JsImageClick) shadowOf((WebView) detail.findViewById(R.id.web_view))
                .getJavascriptInterface("ImageClick")).openImage(urls, 1);
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(PhotoPreviewActivity.class.getName(), intent.getComponent().getClassName());

        PhotoPreviewActivity preview = Robolectric.buildActivity(PhotoPreviewActivity.class, intent).setup().get();
        ViewPager pager = preview.findViewById(R.id.view_pager);
        TextView indicator = preview.findViewById(R.id.tv_page_indicator);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // The indicator is one-based: index 1 of 3 shows "2/3".
        assertEquals("2/3", indicator.getText().toString());
        // Visits page 2 and then page 0, covering a move forward and a move back.
        for (int page : new int[]{2, 0}) {
            pager.setCurrentItem(page);
            assertEquals((page + 1) + "/3", indicator.getText().toString());
            // Fragments from a FragmentPagerAdapter are tagged "android:switcher:<pager
            // id>:<position>", so this tag finds the fragment for the current page.
            Fragment shown = preview.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + page);
            assertEquals(urls[page], shown.getArguments().getString("url"));
            PhotoView image = shown.getView().findViewById(R.id.preview_image);
            // The image is fetched from the server asynchronously, so the test waits until the
            // PhotoView has a drawable.
            NewsServer.waitFor(() -> image.getDrawable() != null);
        }
    }
}
