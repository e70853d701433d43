/*
 * Drives the search screen against NewsServer. search types a keyword and fires the IME search
 * action, and waitForHeader waits for the result-count header text. touchInput sends a touch-down
 * on the input, which clears the results and brings back the history view. The history order is
 * checked both in the history adapter and in DataStorage under KEY_SEARCH_HISTORY.
 */
package com.lorsanex.xhwrussia;

import static com.lorsanex.xhwrussia.CollectTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.foundao.library.data.DataStorage;
import com.lorsanex.xhwrussia.ui.activity.SearchActivity;
import com.lorsanex.xhwrussia.ui.activity.SearchHistoryView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @Rule public NewsServer server = new NewsServer();
    private SearchActivity a;
    private EditText input;
    private TextView header;
    private RecyclerView results;
    private RecyclerView history;

    /**
     * Each test gets a fresh activity, and the views it uses are looked up once here.
     */
    @Before
    public void open() {
        a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        input = a.findViewById(R.id.et_search_input);
        header = a.findViewById(R.id.tv_search_result_num);
        results = a.findViewById(R.id.rv_result);
        history = a.findViewById(R.id.rv_search_view);
    }

    private void search(String key) {
        input.setText(key);
        // Triggers the same action handler as the keyboard's search key.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private void touchInput() {
        // A single ACTION_DOWN at the origin is enough to switch the screen back to history.
        input.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
    }

    private void waitForHeader(String text) {
        NewsServer.waitFor(() -> text.equals(header.getText().toString()));
    }

    /**
     * Returns the adapter's data list, which leaves out any empty-view row that getItemCount
     * counts.
     */
    private static List<?> keys(RecyclerView rv) {
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
    }

    @Test
    public void searchesAndKeepsHistory() {
        search("Видео");
        // The header counts all 11 matches, while only the first page of 10 is loaded.
        waitForHeader("11 результатов для Видео");
        assertEquals(10, results.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_search_result).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.search_history_view).getVisibility());
        touchInput();
        search("метро");
        waitForHeader("1 результатов для метро");
        // The history lists the newest keyword first.
        assertEquals(Arrays.asList("метро", "Видео"), keys(history));

        touchInput();
        assertEquals(View.VISIBLE, a.findViewById(R.id.search_history_view).getVisibility());
        assertEquals(0, results.getAdapter().getItemCount());
        // Clicking a history row searches its key again and moves it to the front, so [метро,
        // Видео] becomes [Видео, метро].
        row(history, 1).performClick();
        waitForHeader("11 результатов для Видео");
        assertEquals("Видео", input.getText().toString());
        assertEquals(Arrays.asList("Видео", "метро"), keys(history));
        // The stored list equals the adapter's list, so the new order is persisted.
        assertEquals(keys(history), DataStorage.defaultDataStorage().getStringList(SearchHistoryView.KEY_SEARCH_HISTORY));

        // Clearing empties both the adapter and the storage and hides the clear row.
        a.findViewById(R.id.ll_clear).performClick();
        assertEquals(0, keys(history).size());
        assertEquals(View.GONE, a.findViewById(R.id.rl_clear_history).getVisibility());
        assertTrue(DataStorage.defaultDataStorage().getStringList(SearchHistoryView.KEY_SEARCH_HISTORY).isEmpty());
    }

    @Test
    public void emptyKeywordAndNoResults() {
        // A keyword of spaces only is rejected with a toast, is not added to history and shows no
        // result section.
        search("  ");
        assertEquals("Search keywords cannot be empty or exceed 30 words", ShadowToast.getTextOfLatestToast());
        assertEquals(0, keys(history).size());
        assertEquals(View.GONE, a.findViewById(R.id.ll_search_result).getVisibility());

        search("метро");
        waitForHeader("1 результатов для метро");
        touchInput();
        search("zzz");
        // With no matches the adapter has no data but counts one item, its empty view, and the
        // header is hidden.
        NewsServer.waitFor(() -> results.getAdapter().getItemCount() == 1 && keys(results).isEmpty());
        assertEquals(View.GONE, header.getVisibility());
    }
}
