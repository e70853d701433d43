/*
 * Checks three list rules without a server. PageHelper routes each page result to one of four
 * listener callbacks, depending on the current page and whether the data is empty. CommonUtils
 * turns an article's type and showType into the item type that adapters use. The home and
 * favourites adapters each keep only certain types. Every article is parsed from JSON with a fresh
 * uuid taken from the shared counter.
 */
package com.lorsanex.xhwrussia;

import static org.junit.Assert.assertEquals;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.foundao.library.utils.PageHelper;
import com.google.gson.Gson;
import com.lorsanex.xhwrussia.model.bean.ArticleBean;
import com.lorsanex.xhwrussia.ui.adapter.HomeInfoAdapter;
import com.lorsanex.xhwrussia.ui.adapter.MyFavoritesListAdapter;
import com.lorsanex.xhwrussia.utils.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListRulesTest {

    @Test
    public void pageHelperRoutesByPageAndEmptiness() {
        // Each callback appends a tagged entry, so the one list assertion at the end checks both
        // the order of the callbacks and the data each one received.
        List<String> calls = new ArrayList<>();
        PageHelper<String> pages = new PageHelper<>(new PageHelper.PageListener<String>() {
            public void onFirstPage(List<String> data) { calls.add("first" + data); }
            public void onNextPage(List<String> data) { calls.add("next" + data); }
            public void onEmptyData() { calls.add("empty"); }
            public void onNextEmptyData() { calls.add("nextEmpty"); }
        });
        // A new helper starts on page 1 with a maximum page size of 10.
        assertEquals(1, pages.getCurrentPage());
        assertEquals(10, pages.getMaxPageSize());
        // On page 1, a non-empty list goes to onFirstPage, while an empty list and null both go to
        // onEmptyData.
        pages.handleResult(Arrays.asList("a"));
        pages.handleResult(Collections.emptyList());
        pages.handleResult(null);
        // After nextPage, the same three inputs go to onNextPage and onNextEmptyData instead.
        pages.nextPage();
        assertEquals(2, pages.getCurrentPage());
        pages.handleResult(Arrays.asList("b"));
        pages.handleResult(Collections.emptyList());
        pages.handleResult(null);
        // resetPage returns to page 1, so "c" is reported as a first page again.
        pages.resetPage();
        pages.handleResult(Arrays.asList("c"));
        assertEquals(Arrays.asList("first[a]", "empty", "empty", "next[b]", "nextEmpty", "nextEmpty", "first[c]"), calls);
    }

    @Test
    public void resetArticleTypeMapsTypeAndShowType() {
        // {type, showType} -> display type
        int[][] cases = {{1, 1, 0}, {1, 2, 1}, {1, 5, 3}, {1, 3, 1}, {2, 1, 4}, {2, 2, 2}, {2, 5, 2}, {-1, 1, -1}, {7, 1, 7}};
        // The third value of each row is the expected item type. For example, {1, 5, 3} means type
        // 1 with showType 5 becomes item type 3, and the -1 and 7 rows keep their type unchanged.
        List<ArticleBean> list = new ArrayList<>();
        for (int[] c : cases) list.add(article(c[0], c[1]));
        CommonUtils.resetArticleType(list);
        // The case index in the message names the row that failed.
        for (int i = 0; i < cases.length; i++) assertEquals("case " + i, cases[i][2], list.get(i).getItemType());
        // resetArticleTypeVideo rewrites type itself rather than the item type: (1, 5) becomes 3
        // and (2, 1) becomes 2.
        List<ArticleBean> video = Arrays.asList(article(1, 5), article(2, 1));
        CommonUtils.resetArticleTypeVideo(video);
        assertEquals(3, video.get(0).getType());
        assertEquals(2, video.get(1).getType());
    }

    @Test
    public void adaptersKeepOnlySupportedTypes() {
        // Types -2 to 6 are offered to each adapter. Home keeps -1 through 4, favourites keep only
        // 0, 3 and 4, and both keep the input order.
        assertEquals(Arrays.asList(-1, 0, 1, 2, 3, 4), keptTypes(new HomeInfoAdapter(new ArrayList<>())));
        assertEquals(Arrays.asList(0, 3, 4), keptTypes(new MyFavoritesListAdapter(new ArrayList<>())));
    }

    /**
     * Adds one article per type from -2 to 6, all with showType 1, and returns the types the
     * adapter actually retained, in order.
     */
    private static List<Integer> keptTypes(BaseQuickAdapter<ArticleBean, ?> adapter) {
        List<ArticleBean> all = new ArrayList<>();
        for (int type = -2; type <= 6; type++) all.add(article(type, 1));
        adapter.addData(all);
        List<Integer> types = new ArrayList<>();
        for (ArticleBean a : adapter.getData()) types.add(a.getType());
        // An item count equal to the data size shows the adapter added no extra rows for this
        // data.
        assertEquals(types.size(), adapter.getItemCount());
        return types;
    }

    /**
     * Appended to "a" so that each built article gets a distinct articleUuid within the run.
     */
    private static int uuid;

    /**
     * Fills only articleUuid, type and showType through Gson parsing; every other field keeps
     * whatever Gson leaves.
     */
    private static ArticleBean article(int type, int showType) {
        return new Gson().fromJson("{\"articleUuid\":\"a" + uuid++ + "\",\"type\":" + type + ",\"showType\":" + showType + "}",
                ArticleBean.class);
    }
}
