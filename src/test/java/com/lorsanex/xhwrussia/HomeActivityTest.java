/*
 * Robolectric tests of HomeActivity against the NewsServer. The first test checks what start-up
 * stores (channel menu and top banner), then the first feed page, the banner placed first after a
 * refresh, and load-more recovering after an offline attempt and a refused one. The second test
 * opens the logo's tab panel and checks that tabs swap fragments or, for one channel, start
 * ChannelListActivity. Each test starts through start(), which waits for all six tabs, and close()
 * destroys the activity afterwards.
 */
package com.lorsanex.xhwrussia;

import static com.lorsanex.xhwrussia.ChannelListActivityTest.failLoadMore;
import static com.lorsanex.xhwrussia.ChannelListActivityTest.layout;
import static com.lorsanex.xhwrussia.ChannelListActivityTest.scrollToEnd;
import static com.lorsanex.xhwrussia.ChannelListActivityTest.title;
import static com.lorsanex.xhwrussia.ChannelListActivityTest.uuids;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.foundao.library.data.DataStorage;
import com.lorsanex.xhwrussia.model.bean.ArticleBean;
import com.lorsanex.xhwrussia.model.bean.ButtonChannelMenuBean;
import com.lorsanex.xhwrussia.ui.activity.ChannelListActivity;
import com.lorsanex.xhwrussia.ui.activity.HomeActivity;
import com.lorsanex.xhwrussia.ui.fragment.HomeFragment;
import com.lorsanex.xhwrussia.ui.fragment.VideoFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    @Rule public NewsServer server = new NewsServer();
    /**
     * The controller is kept so close() can tear down the activity each test started.
     */
    private ActivityController<HomeActivity> controller;

    private HomeActivity start() {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity activity = controller.get();
        RecyclerView tabs = activity.findViewById(R.id.rv_home_tab);
        // Six tabs is the size of the channel menu the server sends, so the wait ends once the
        // menu has loaded.
        NewsServer.waitFor(() -> tabs.getAdapter().getItemCount() == 6);
        return activity;
    }

    @Test
    public void startStoresMenuAndBannerAndShowsChannel201() throws IOException {
        HomeActivity activity = start();
        DataStorage storage = DataStorage.defaultDataStorage();
        List<Integer> ids = new ArrayList<>();
        for (ButtonChannelMenuBean b : storage.getList("channel_menu", ButtonChannelMenuBean.class)) ids.add(b.getId());
        // The stored menu keeps the server's order, which is not sorted by id.
        assertEquals(Arrays.asList(201, 206, 202, 203, 204, 205), ids);
        ArticleBean banner = storage.getParcelable("top_banner", ArticleBean.class);
        assertEquals("banner-01", banner.getArticleUuid());
        assertEquals(1, banner.getShowStatus());
        RecyclerView rv = activity.findViewById(R.id.rv_home);
        // This waits for the first channel page to reach the feed.
        NewsServer.waitFor(() -> uuids(rv).contains("201-10"));
        ((SmartRefreshLayout) activity.findViewById(R.id.srl_refresh)).autoRefresh();
        // After a refresh the banner is placed first, so the list holds 1 + 10 = 11 items.
        NewsServer.waitFor(() -> uuids(rv).size() == 11 && uuids(rv).get(0).equals("banner-01"));
        assertEquals(Arrays.asList("banner-01", "201-01", "201-02", "201-03", "201-04", "201-05", "201-06", "201-07",
                "201-08", "201-09", "201-10"), uuids(rv));
        // The banner row has its own view type, −1, unlike the article rows.
        assertEquals(-1, rv.getAdapter().getItemViewType(0));
        // The banner row shows the stored banner's title.
        assertEquals(banner.getTitle(), title(rv, 0));

        // a load-more without network, then one the server refuses, leave page 2 to the next load-more
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is saved so it can be put back after the offline attempt.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network the next load-more is not sent to the server.
        shadowOf(cm).setActiveNetworkInfo(null);
        scrollToEnd(rv);
        shadowOf(cm).setActiveNetworkInfo(online);
        // A refused load-more then comes before the one that succeeds.
        failLoadMore(server, activity.getWindow().getDecorView(), rv);
        NewsServer.waitFor(() -> uuids(rv).size() > 11);
        // Index 11 is the first item after banner and page 1; 201-11 shows that page 2 came next,
        // with no page skipped.
        assertEquals("201-11", uuids(rv).get(11));
    }

    @Test
    public void logoOpensTabsThatSwitchChannels() {
        HomeActivity activity = start();
        View background = activity.findViewById(R.id.view_background);
        View panel = activity.findViewById(R.id.bottom_tab_layout);
        activity.findViewById(R.id.iv_home_logo).performClick();
        // 400 ms of looper time lets the panel's opening animation finish before its size is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(View.VISIBLE, background.getVisibility());
        // A non-zero height shows that the panel has opened.
        assertTrue(panel.getHeight() > 0);
        tapTab(activity, 1);
        // Tab 1 swaps in the video fragment and hides the dark background.
        assertTrue(shownFragment(activity) instanceof VideoFragment);
        assertEquals(View.GONE, background.getVisibility());
        tapTab(activity, 0);
        assertTrue(shownFragment(activity) instanceof HomeFragment);
        // Tab 3, channel 203, starts ChannelListActivity and leaves the home fragment in place.
        tapTab(activity, 3);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChannelListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Экономика", started.getStringExtra(ChannelListActivity.CHANNEL_TITLE));
        assertEquals(203, started.getIntExtra(ChannelListActivity.CHANNEL_ID, 0));
        assertTrue(shownFragment(activity) instanceof HomeFragment);
    }

    /** A HomeActivity left running would take the next test's push. */
    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    private static void tapTab(HomeActivity activity, int position) {
        RecyclerView tabs = activity.findViewById(R.id.rv_home_tab);
        // Laying out the tab list binds its holders, so findViewHolderForAdapterPosition finds the
        // tab.
        layout(tabs);
        tabs.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Idling runs the work posted by the click, such as the fragment transaction, before the
        // caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Object shownFragment(HomeActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_home_container);
    }
}
