/*
 * Robolectric tests of VideoFragment and WatchFragment for channel 206, reusing helpers from
 * ChannelListActivityTest. host() attaches the fragment to a bare FragmentActivity, waits until
 * its list holds as many rows as VIDEOS has, and checks the uuid order. Each test checks its own
 * rows, and for WatchFragment also the player and the source line. It then calls
 * loadMoreFailsThenAsksThePageAgain, which makes a load-more fail and waits for page 2 to be
 * requested again in target/news-server.log.
 */
package com.lorsanex.xhwrussia;

import static com.lorsanex.xhwrussia.ChannelListActivityTest.failLoadMore;
import static com.lorsanex.xhwrussia.ChannelListActivityTest.log;
import static com.lorsanex.xhwrussia.ChannelListActivityTest.row;
import static com.lorsanex.xhwrussia.ChannelListActivityTest.title;
import static com.lorsanex.xhwrussia.ChannelListActivityTest.uuids;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorsanex.xhwrussia.helper.VideoHelper;
import com.lorsanex.xhwrussia.model.bean.ArticleBean;
import com.lorsanex.xhwrussia.ui.fragment.VideoFragment;
import com.lorsanex.xhwrussia.ui.fragment.WatchFragment;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoAndWatchFragmentTest {
    private static final List<String> VIDEOS = Arrays.asList("206-01", "206-02", "206-03", "206-04", "206-05", "206-06");
    @Rule public NewsServer server = new NewsServer();

    private static RecyclerView host(Fragment fragment, int listId) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs the transaction at once, so getView() on the next line already returns
        // the fragment's view.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView rv = fragment.getView().findViewById(listId);
        NewsServer.waitFor(() -> uuids(rv).size() == VIDEOS.size());
        assertEquals(VIDEOS, uuids(rv));
        return rv;
    }

    /** After a refused load-more the next one asks for page 2 again. */
    private void loadMoreFailsThenAsksThePageAgain(Fragment fragment, RecyclerView rv) throws IOException {
        // The log's byte size is taken before the failing load-more, and the wait condition reads
        // log from this mark.
        long mark = Files.size(Paths.get("target/news-server.log"));
        failLoadMore(server, fragment.getView(), rv);
        // The trailing "&" stops a request for page 20 or 21 from matching; only page=2 followed
        // by further parameters counts.
        NewsServer.waitFor(() -> log(mark).contains("channelId=206&page=2&"));
    }

    @Test
    public void videoFragmentListsChannel206() throws IOException {
        VideoFragment fragment = VideoFragment.newInstance(206);
        RecyclerView rv = host(fragment, R.id.rv_video);
        assertEquals(3, rv.getAdapter().getItemViewType(0));
        assertEquals("Видео: утро в Пекине", title(rv, 0));
        loadMoreFailsThenAsksThePageAgain(fragment, rv);
    }

    @Test
    public void watchFragmentPlaysFirstRowThenTappedRow() throws IOException {
        WatchFragment fragment = WatchFragment.newInstance(206);
        RecyclerView rv = host(fragment, R.id.rv_home_watch);
        StandardGSYVideoPlayer player = fragment.getView().findViewById(R.id.video_player);
        TextView source = fragment.getView().findViewById(R.id.tv_watch_bottom_source);
        // Before any tap, the first row is already playing, and the source line shows "By " before
        // 206-01's source.
        assertTrue(player.isInPlayingState());
        assertEquals("206-01", VideoHelper.getInstance().getArticle().getArticleUuid());
        assertEquals("By Редакция", source.getText().toString());
        row(rv, 1).performClick();
        // Runs the work the tap posted to the main looper before the article, the source line and
        // the row flags are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("206-02", VideoHelper.getInstance().getArticle().getArticleUuid());
        assertEquals("By Бюро в Пекине", source.getText().toString());
        List<?> rows = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
        // The choose flag moves from row 0 to row 1, so only the tapped row is marked.
        assertFalse(((ArticleBean) rows.get(0)).isChoose());
        assertTrue(((ArticleBean) rows.get(1)).isChoose());
        assertTrue(player.isInPlayingState());
        loadMoreFailsThenAsksThePageAgain(fragment, rv);
    }
}
