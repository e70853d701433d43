/*
 * Robolectric test that collects an article from a home feed row and uncollects it from the
 * article detail screen. After each step it checks the icon on both screens, the favorites list
 * and the server's own collection list. Every activity opened through open() is recorded and torn
 * down after the test. The helpers lay out a whole list, read the collect icon's resource id and
 * reset static click debounces between clicks.
 */
package com.lorsanex.xhwrussia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.foundao.library.http.HttpManager;
import com.foundao.library.utils.ViewUtils;
import com.lorsanex.xhwrussia.model.api.ApiStore;
import com.lorsanex.xhwrussia.model.bean.ArticleBean;
import com.lorsanex.xhwrussia.ui.activity.HomeActivity;
import com.lorsanex.xhwrussia.ui.activity.MyFavoritesListActivity;
import com.lorsanex.xhwrussia.ui.activity.NewsDetailActivity;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CollectTest {
    @Rule public NewsServer server = new NewsServer();
    /**
     * Controllers are kept so close() can pause, stop and destroy each activity, leaving none
     * running into later tests.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    static List<ArticleBean> data(RecyclerView rv) {
        // This unchecked cast assumes the adapter holds ArticleBean items.
        return ((BaseQuickAdapter<ArticleBean, ?>) rv.getAdapter()).getData();
    }

    static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static int icon(View parent) {
        // The resource id the icon's drawable was made from is what the assertions compare against
        // the collect mipmaps.
        return shadowOf(((ImageView) parent.findViewById(R.id.iv_collection)).getDrawable()).getCreatedFromResId();
    }

    /** Static click debounces (the app's and ButterKnife's) outlive a test: reset them before clicks. */
    static void resetClickDebounce() throws Exception {
        Field last = ViewUtils.class.getDeclaredField("sLastClickTime");
        last.setAccessible(true);
        // −1000 places the last click far in the past, so the next click passes the app's time
        // check.
        last.setLong(null, -1000);
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // ButterKnife's listener turns this static flag off after a click and turns it back on
        // later through a post; setting it here lets the next click through at once.
        enabled.setBoolean(null, true);
    }

    static List<String> serverCollection() {
        List<String> uuids = new ArrayList<>();
        for (ArticleBean a : HttpManager.getInstance().createReq(ApiStore.class)
                .getCollectionList(1, 1, 10).blockingFirst().getData()) {
            uuids.add(a.getArticleUuid());
        }
        return uuids;
    }

    @Test
    public void collectFromRowThenUncollectFromDetail() throws Exception {
        RecyclerView home = open(HomeActivity.class, null).findViewById(R.id.rv_home);
        // More than one item is awaited, since position 1 is the first channel article and
        // position 0 is another row.
        NewsServer.waitFor(() -> data(home).size() > 1);
        ArticleBean article = data(home).get(1);
        assertEquals("201-01", article.getArticleUuid());
        row(home, 1).findViewById(R.id.iv_collection).performClick();
        NewsServer.waitFor(article::isHasCollected);
        // The row is laid out again so the view shows the updated collected state.
        assertEquals(R.mipmap.ic_blue_collect, icon(row(home, 1)));
        assertEquals(Arrays.asList("201-01"), serverCollection());

        RecyclerView favorites = open(MyFavoritesListActivity.class, null).findViewById(R.id.rv_favorites);
        NewsServer.waitFor(() -> !data(favorites).isEmpty());
        // The favorites screen holds exactly the one collected article.
        assertEquals(Arrays.asList(article), data(favorites));

        NewsDetailActivity detail = open(NewsDetailActivity.class,
                new Intent().putExtra(NewsDetailActivity.ARTICLE_UUID, "201-01"));
        View decor = detail.getWindow().getDecorView();
        NewsServer.waitFor(() -> icon(decor) == R.mipmap.ic_blue_collect);
        // The earlier collect click happened moments ago, so without this reset the second click
        // would be debounced.
        resetClickDebounce();
        detail.findViewById(R.id.iv_collection).performClick();
        NewsServer.waitFor(() -> icon(decor) == R.mipmap.ic_black_collect);
        // Uncollecting on the detail screen must also reach the home feed's article, its row icon
        // and the favorites list.
        assertFalse(data(home).get(1).isHasCollected());
        assertEquals(R.mipmap.ic_black_collect, icon(row(home, 1)));
        assertEquals(0, data(favorites).size());
        assertEquals(0, serverCollection().size());
    }

    @After
    public void close() {
        // Activities are closed in the order they were opened.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }
}
