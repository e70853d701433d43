/*
 * Drives the favourites screen against the per-test NewsServer. open collects the given articles
 * through the API before building the activity, so the first load already sees them. The tests
 * then toggle edit mode with iv_right, pick rows through their rl_choose views and delete with
 * tv_right. Each step checks both what the list shows and what the server still holds, using row,
 * data and serverCollection from CollectTest. close takes the activity through pause, stop and
 * destroy after each test.
 */
package com.lorsanex.xhwrussia;

import static com.lorsanex.xhwrussia.CollectTest.data;
import static com.lorsanex.xhwrussia.CollectTest.resetClickDebounce;
import static com.lorsanex.xhwrussia.CollectTest.row;
import static com.lorsanex.xhwrussia.CollectTest.serverCollection;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.foundao.library.http.HttpManager;
import com.lorsanex.xhwrussia.model.api.ApiStore;
import com.lorsanex.xhwrussia.model.bean.ArticleBean;
import com.lorsanex.xhwrussia.ui.activity.MyFavoritesListActivity;
import com.lorsanex.xhwrussia.ui.activity.NewsDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyFavoritesListActivityTest {
    /**
     * Gives each test its own server with fresh data and points HttpManager at it before open
     * runs.
     */
    @Rule public NewsServer server = new NewsServer();
    private ActivityController<MyFavoritesListActivity> controller;
    private MyFavoritesListActivity a;
    private RecyclerView rv;

    /**
     * blockingFirst waits for each collect call, so the calls finish in argument order before the
     * activity's first request is made.
     */
    private void open(String... collected) {
        for (String uuid : collected) {
            HttpManager.getInstance().createReq(ApiStore.class).collectArticle(uuid).blockingFirst();
        }
        controller = Robolectric.buildActivity(MyFavoritesListActivity.class).setup();
        a = controller.get();
        rv = a.findViewById(R.id.rv_favorites);
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    /**
     * Returns the uuids of the adapter's current data in display order, which lets the assertions
     * compare order as well as content.
     */
    private List<String> shown() {
        List<String> uuids = new ArrayList<>();
        for (ArticleBean article : data(rv)) uuids.add(article.getArticleUuid());
        return uuids;
    }

    private void click(int id) {
        a.findViewById(id).performClick();
    }

    private int visibility(int id) {
        return a.findViewById(id).getVisibility();
    }

    /**
     * The choose box is only visible in edit mode, so callers must enter edit mode before
     * choosing.
     */
    private void choose(int position) {
        row(rv, position).findViewById(R.id.rl_choose).performClick();
    }

    @Test
    public void listsEditsAndDeletes() {
        open("201-01", "201-04", "201-05", "201-09");
        // Loading is asynchronous, so the test waits until the first response fills the adapter
        // before reading rows.
        NewsServer.waitFor(() -> !data(rv).isEmpty());
        // newest first; 201-04 is a long-image post (type 1), which favourites leave out
        assertEquals(Arrays.asList("201-09", "201-05", "201-01"), shown());
        // The choose boxes stay hidden until iv_right switches on edit mode.
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.rl_choose).getVisibility());
        click(R.id.iv_right);
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.rl_choose).getVisibility());
        assertEquals("Удалить", ((TextView) a.findViewById(R.id.tv_right)).getText().toString());
        // Positions 0 and 2 are 201-09 and 201-01, which leaves 201-05 on screen.
        choose(0);
        choose(2);
        click(R.id.tv_right);
        NewsServer.waitFor(() -> data(rv).size() == 1);
        assertEquals(a.getString(R.string.delete_success), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("201-05"), shown());
        // 201-04 was never shown, so it stays collected; only the chosen rows are removed on the
        // server.
        assertEquals(Arrays.asList("201-05", "201-04"), serverCollection());
        choose(0);
        click(R.id.tv_right);
        NewsServer.waitFor(() -> data(rv).isEmpty());
        assertEquals(Arrays.asList("201-04"), serverCollection());
        // With no data the adapter's single row is its empty view, so row 0 holds the empty-state
        // text.
        TextView empty = row(rv, 0).findViewById(R.id.tv_empty_text);
        assertEquals(a.getString(R.string.no_favorite), empty.getText().toString());
        // Emptying the list ends edit mode: the delete text is hidden and the edit icon returns.
        assertEquals(View.GONE, visibility(R.id.tv_right));
        assertEquals(View.VISIBLE, visibility(R.id.iv_right));
    }

    @Test
    public void editModeBranches() throws Exception {
        open();
        // An empty list still counts one item, the empty view, which signals that the first load
        // is done.
        NewsServer.waitFor(() -> rv.getAdapter().getItemCount() == 1);
        click(R.id.iv_right);
        assertEquals("no edit mode on an empty list", View.GONE, visibility(R.id.tv_right));

        // Collects directly through the API, then triggers a refresh so the screen reloads and
        // shows the new article.
        HttpManager.getInstance().createReq(ApiStore.class).collectArticle("201-01").blockingFirst();
        ((SmartRefreshLayout) a.findViewById(R.id.srl_refresh)).autoRefresh();
        NewsServer.waitFor(() -> data(rv).size() == 1);
        // Clears the click debounce before each row click that follows other recent clicks.
        resetClickDebounce();
        row(rv, 0).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        // Outside edit mode, a row click starts NewsDetailActivity with that row's uuid.
        assertEquals("201-01", detail.getStringExtra(NewsDetailActivity.ARTICLE_UUID));

        click(R.id.iv_right);
        resetClickDebounce();
        row(rv, 0).performClick();
        assertNull("rows do not open in edit mode", shadowOf(a).getNextStartedActivity());
        // Pressing delete with no row chosen sends nothing and simply leaves edit mode.
        click(R.id.tv_right);
        assertEquals("delete with nothing chosen leaves edit mode", View.GONE, visibility(R.id.tv_right));
        assertEquals(View.VISIBLE, visibility(R.id.iv_right));

        click(R.id.iv_right);
        choose(0);
        // Points HttpManager at an address where the delete request fails, so the test can check
        // that a failure toast appears and the row stays.
        HttpManager.init("http://127.0.0.1:1/");
        click(R.id.tv_right);
        NewsServer.waitFor(() -> a.getString(R.string.delete_failure).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, data(rv).size());
    }
}
