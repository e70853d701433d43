/*
 * Robolectric tests of library behaviour the app depends on. One test records the callback order
 * of BaseObserver for a success, a success with null data, an API error and an unreachable host.
 * The others check DataStorage defaults and round trips, and that SearchHistoryView keeps the ten
 * most recent distinct keys, newest first, across views.
 */
package com.lorsanex.xhwrussia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.foundao.library.base.BaseObserver;
import com.foundao.library.data.DataStorage;
import com.foundao.library.http.BaseResponse;
import com.foundao.library.http.HttpManager;
import com.foundao.library.http.RxSchedulersHelper;
import com.foundao.library.http.exception.ApiException;
import com.lorsanex.xhwrussia.model.api.ApiStore;
import com.lorsanex.xhwrussia.model.bean.ArticleBean;
import com.lorsanex.xhwrussia.ui.activity.SearchHistoryView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;

@RunWith(RobolectricTestRunner.class)
public class LibraryRulesTest {
    @Rule public NewsServer server = new NewsServer();

    private static ApiStore api() {
        return HttpManager.getInstance().createReq(ApiStore.class);
    }

    /**
     * Events are logged in the order they arrive, and the method waits for "hide", the last
     * callback in each expected sequence.
     */
    private static <T> List<String> observe(Observable<BaseResponse<T>> call) {
        List<String> events = new ArrayList<>();
        call.compose(RxSchedulersHelper.io_main()).subscribe(new BaseObserver<T>() {
            @Override public void onSuccess(T data) {
                // An ArticleBean is logged by its title and other data by its string form, so null
                // data logs as "success null".
                events.add("success " + (data instanceof ArticleBean ? ((ArticleBean) data).getTitle() : data));
            }
            @Override public void onFailure(ApiException e) {
                events.add("failure " + e.getCode());
            }
            @Override public void showLoadingProgress() {
                events.add("show");
            }
            @Override public void hideLoadingProgress() {
                events.add("hide");
            }
        });
        NewsServer.waitFor(() -> events.contains("hide"));
        return events;
    }

    @Test
    public void baseObserverCodes() {
        assertEquals(Arrays.asList("show", "success В Шанхае запустили новую линию метро", "hide"),
                observe(api().getNewsDetail("201-03")));
        // A collect call succeeds with no data, so null reaches onSuccess.
        assertEquals(Arrays.asList("show", "success null", "hide"), observe(api().collectArticle("201-03")));
        // An unknown uuid makes the server answer with error code 1201, which goes to onFailure.
        assertEquals(Arrays.asList("show", "failure 1201", "hide"), observe(api().getNewsDetail("nope")));
        HttpManager.init("http://127.0.0.1:1/");
        // Nothing is listening on port 1, so the connection fails and the observer reports code
        // 2005.
        assertEquals(Arrays.asList("show", "failure 2005", "hide"), observe(api().getNewsDetail("201-03")));
    }

    @Test
    public void dataStorageRoundTrips() {
        DataStorage storage = DataStorage.defaultDataStorage();
        // Unset keys read as an empty string, false, empty lists and a null object.
        assertEquals("", storage.getString("s"));
        assertFalse(storage.getBool("b"));
        assertTrue(storage.getList("l", ArticleBean.class).isEmpty());
        assertTrue(storage.getStringList("sl").isEmpty());
        assertNull(storage.getParcelable("o", ArticleBean.class));

        storage.putString("s", "текст");
        storage.putBoolean("b", true);
        storage.putStringList("sl", Arrays.asList("a", "б"));
        ArticleBean article = new ArticleBean();
        article.setArticleUuid("201-05");
        article.setType(3);
        article.setHasCollected(true);
        storage.putList("l", Arrays.asList(article));
        storage.putParcelable("o", article);

        assertEquals("текст", storage.getString("s"));
        assertTrue(storage.getBool("b"));
        assertEquals(Arrays.asList("a", "б"), storage.getStringList("sl"));
        ArticleBean listed = storage.getList("l", ArticleBean.class).get(0);
        assertEquals("201-05", listed.getArticleUuid());
        // The value from setType(3) comes back through getItemType after the list round trip.
        assertEquals(3, listed.getItemType());
        ArticleBean stored = storage.getParcelable("o", ArticleBean.class);
        // The object read back equals the one stored, with its collected flag kept.
        assertEquals(article, stored);
        assertTrue(stored.isHasCollected());
    }

    @Test
    public void searchHistoryAddKey() {
        SearchHistoryView view = new SearchHistoryView(RuntimeEnvironment.getApplication());
        // With no history the clear row is hidden.
        assertEquals(View.GONE, view.findViewById(R.id.rl_clear_history).getVisibility());
        // Eleven keys, k0 to k10, are added and the list is capped at ten, so k0 drops out.
        for (int i = 0; i <= 10; i++) view.addKey("k" + i);
        // A repeated key moves to the front instead of being listed twice.
        view.addKey("k5");
        // Keys are case-sensitive, so K5 is new and pushes k1, the oldest, out.
        view.addKey("K5");
        List<String> expected = Arrays.asList("K5", "k5", "k10", "k9", "k8", "k7", "k6", "k4", "k3", "k2");
        assertEquals(expected, DataStorage.defaultDataStorage().getStringList(SearchHistoryView.KEY_SEARCH_HISTORY));
        assertEquals(View.VISIBLE, view.findViewById(R.id.rl_clear_history).getVisibility());
        SearchHistoryView reopened = new SearchHistoryView(RuntimeEnvironment.getApplication());
        // A new view reads the stored history, so k2 moves to the front and the size stays at ten.
        reopened.addKey("k2");
        assertEquals("k2", DataStorage.defaultDataStorage().getStringList(SearchHistoryView.KEY_SEARCH_HISTORY).get(0));
        assertEquals(10, DataStorage.defaultDataStorage().getStringList(SearchHistoryView.KEY_SEARCH_HISTORY).size());
    }
}
