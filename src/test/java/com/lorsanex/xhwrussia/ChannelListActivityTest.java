/*
 * Robolectric tests that drive ChannelListActivity against the local NewsServer. The test pages
 * through channel 201 to its end, then pull-refreshes it, and checks row ids, the footer text and
 * which requests reach the server log. The static helpers force a fixed-size layout on a
 * RecyclerView, scroll it to its end and read adapter data and row titles. HomeActivityTest reuses
 * these helpers.
 */
package com.lorsanex.xhwrussia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorsanex.xhwrussia.model.bean.ArticleBean;
import com.lorsanex.xhwrussia.ui.activity.ChannelListActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChannelListActivityTest {
    /**
     * The rule gives each test a running NewsServer, which the activity's requests reach.
     */
    @Rule public NewsServer server = new NewsServer();

    @Test
    public void pagesThroughChannel201() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChannelListActivity.class)
                .putExtra(ChannelListActivity.CHANNEL_TITLE, "Главная").putExtra(ChannelListActivity.CHANNEL_ID, 201);
        ChannelListActivity activity = Robolectric.buildActivity(ChannelListActivity.class, intent).setup().get();
        assertEquals("Главная", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView rv = activity.findViewById(R.id.rv_channel);
        TextView footer = activity.findViewById(R.id.tv_footer);
        // The first page brings 10 articles, 201-01 to 201-10.
        NewsServer.waitFor(() -> uuids(rv).size() == 10);
        assertEquals(range(1, 10), uuids(rv));
        assertEquals("В Пекине открылась международная книжная ярмарка", title(rv, 0));
        scrollToEnd(rv);
        // Each scroll to the end triggers one load-more; the second page takes the list to 20.
        NewsServer.waitFor(() -> uuids(rv).size() == 20);
        scrollToEnd(rv);
        // The third page adds only 7 items, so the channel holds 27 articles in all.
        NewsServer.waitFor(() -> uuids(rv).size() == 27);
        assertEquals(range(1, 27), uuids(rv));
        scrollToEnd(rv);
        // The footer text changes once the server has no more items to send.
        NewsServer.waitFor(() -> "Больше никаких историй".equals(footer.getText().toString()));
        // Only log bytes written after this size are checked below, so earlier page requests
        // cannot match.
        long mark = Files.size(Paths.get("target/news-server.log"));
        scrollToEnd(rv);
        ((SmartRefreshLayout) activity.findViewById(R.id.srl_refresh)).autoRefresh();
        // Refresh drops the loaded pages and asks for page 1 again, so the list returns to 10
        // items.
        NewsServer.waitFor(() -> uuids(rv).size() == 10 && log(mark).contains("page=1&"));
        // Once the end was reached, the extra scroll before the refresh must not ask the server
        // for page 5.
        assertFalse(log(mark), log(mark).contains("page=5"));
        // The refresh puts the footer back to its pull prompt, ready for the next load-more.
        assertEquals("Потяните, чтобы узнать больше", footer.getText().toString());
    }

    static String log(long from) {
        try {
            byte[] all = Files.readAllBytes(Paths.get("target/news-server.log"));
            // The offset is a byte count, so the tail starts exactly where earlier log text ended
            // and is decoded as UTF-8.
            return new String(all, (int) from, all.length - (int) from, "UTF-8");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static List<String> range(int from, int to) {
        List<String> list = new ArrayList<>();
        // Ids carry the channel and a two-digit index, e.g. i = 7 gives "201-07".
        for (int i = from; i <= to; i++) list.add(String.format("201-%02d", i));
        return list;
    }

    static List<String> uuids(RecyclerView rv) {
        List<String> list = new ArrayList<>();
        // The adapter is assumed to be a BaseQuickAdapter holding ArticleBean items.
        for (Object a : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) list.add(((ArticleBean) a).getArticleUuid());
        return list;
    }

    static void layout(RecyclerView rv) {
        // A fixed 1080 × 300 px viewport means only the rows that fit near the scroll position are
        // bound.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 300);
    }

    static View row(RecyclerView rv, int position) {
        // Scrolling alone does not bind the row; the layout that follows does, and without it
        // findViewHolderForAdapterPosition returns null.
        rv.scrollToPosition(position);
        layout(rv);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static String title(RecyclerView rv, int position) {
        return ((TextView) row(rv, position).findViewById(R.id.tv_item_title)).getText().toString();
    }

    /** A load-more that the server refuses must end its spinner; then the next load-more runs against the server. */
    static void failLoadMore(NewsServer server, View root, RecyclerView rv) throws IOException {
        // Requests fail from here until restore() is called.
        server.fail();
        scrollToEnd(rv);
        View spinner = root.findViewById(R.id.pb_loading);
        // The spinner being visible right after the scroll shows that a load-more has started.
        assertEquals(View.VISIBLE, spinner.getVisibility());
        // The refused load-more still has to end with the spinner hidden.
        NewsServer.waitFor(() -> spinner.getVisibility() == View.GONE);
        server.restore();
        scrollToEnd(rv);
    }

    /** From the top, so that the list moves down even when it already stood at its end. */
    static void scrollToEnd(RecyclerView rv) {
        layout(rv);
        // The large offsets are clamped by RecyclerView at the list's top and bottom, so these two
        // calls give a real downward scroll.
        rv.scrollBy(0, -1000000);
        rv.scrollBy(0, 1000000);
    }
}
