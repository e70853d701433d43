/*
 * Checks the settings screen against NewsServer. The edition switch is stored as "edition" in
 * DataStorage and shows the channel list built from the cached channel menu. Channel subscriptions
 * are read back from the server. The file cache size is reported and can be cleared, and the
 * terms, privacy and version rows each open a link. Helpers clear the click debounce and idle the
 * main looper around clicks. Check icons are compared by the resource their drawable was created
 * from.
 */
package com.lorsanex.xhwrussia;

import static com.lorsanex.xhwrussia.CollectTest.row;
import static com.lorsanex.xhwrussia.CollectTest.resetClickDebounce;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.foundao.library.data.DataStorage;
import com.foundao.library.http.HttpManager;
import com.lorsanex.xhwrussia.helper.ChannelMenuHelper;
import com.lorsanex.xhwrussia.model.api.ApiStore;
import com.lorsanex.xhwrussia.model.bean.ArticleBean;
import com.lorsanex.xhwrussia.model.bean.ButtonChannelMenuBean;
import com.lorsanex.xhwrussia.ui.activity.SettingsActivity;
import com.lorsanex.xhwrussia.ui.activity.WebShowActivity;

import ch.ielse.view.SwitchView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    @Rule public NewsServer server = new NewsServer();

    private static SettingsActivity open() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    /**
     * Comparing resource ids tells ic_checked from ic_unchecked without inspecting bitmaps.
     */
    private static int checkIcon(RecyclerView rv, int position) {
        return shadowOf(((ImageView) row(rv, position).findViewById(R.id.iv_uncheck)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Clears the debounce so repeated clicks in one test register, then idles the looper so work
     * posted by the click runs before the next assertion.
     */
    private static void click(SettingsActivity a, int id) throws Exception {
        resetClickDebounce();
        a.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Blocks on getCollectionList with the arguments 2, 1 and 10 and returns the channel id of
     * each entry, which is the subscription state as the server sees it.
     */
    private static List<Integer> subscribed() {
        List<Integer> ids = new ArrayList<>();
        for (ArticleBean a : HttpManager.getInstance().createReq(ApiStore.class)
                .getCollectionList(2, 1, 10).blockingFirst().getData()) {
            ids.add(a.getChannelId());
        }
        return ids;
    }

    /**
     * Returns the intent the click started, or null if it started none.
     */
    private static Intent started(SettingsActivity a, int id) throws Exception {
        click(a, id);
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void editionSwitchAndSubscriptions() {
        // Loads the channel menu into DataStorage under "channel_menu" and waits until it has
        // entries, so the edition list has channels to show when the screen opens.
        ChannelMenuHelper.getHomeInfo();
        NewsServer.waitFor(() -> !DataStorage.defaultDataStorage().getList("channel_menu", ButtonChannelMenuBean.class).isEmpty());
        SettingsActivity a = open();
        RecyclerView editions = a.findViewById(R.id.rv_my_edition);
        // The list is hidden while the switch is off.
        assertEquals(View.GONE, editions.getVisibility());
        // Turning the switch on stores true, shows four channels and hides the tips view.
        a.findViewById(R.id.switch_edition).performClick();
        assertTrue(DataStorage.defaultDataStorage().getBool("edition"));
        assertEquals(View.VISIBLE, editions.getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_my_edition_tips).getVisibility());
        assertEquals(4, editions.getAdapter().getItemCount());
        assertEquals("Политика", ((TextView) row(editions, 0).findViewById(R.id.tv_name)).getText().toString());

        // Tapping row 1's icon subscribes to that channel. After the icon turns to ic_checked, the
        // server reports channel 203.
        row(editions, 1).findViewById(R.id.iv_uncheck).performClick();
        NewsServer.waitFor(() -> checkIcon(editions, 1) == R.mipmap.ic_checked);
        assertEquals(Arrays.asList(203), subscribed());

        // A second screen restores the switch from storage. Its check marks arrive from the
        // server, hence the wait.
        SettingsActivity again = open();
        RecyclerView restored = again.findViewById(R.id.rv_my_edition);
        assertTrue(((SwitchView) again.findViewById(R.id.switch_edition)).isOpened());
        assertEquals(View.VISIBLE, restored.getVisibility());
        NewsServer.waitFor(() -> checkIcon(restored, 1) == R.mipmap.ic_checked);
        assertEquals(R.mipmap.ic_unchecked, checkIcon(restored, 0));
        // Tapping the same row again unsubscribes, and the server then lists no channels.
        row(restored, 1).findViewById(R.id.iv_uncheck).performClick();
        NewsServer.waitFor(() -> checkIcon(restored, 1) == R.mipmap.ic_unchecked);
        assertEquals(0, subscribed().size());
        // Turning the switch off stores false.
        again.findViewById(R.id.switch_edition).performClick();
        assertFalse(DataStorage.defaultDataStorage().getBool("edition"));
    }

    @Test
    public void cacheLinksAndStorePage() throws Exception {
        // Writes a 3072-byte file under cacheDir/img, which the screen shows as 3072 / 1024 = "3.0
        // KB".
        File cached = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "img/a.bin");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[3072]);
        }
        SettingsActivity a = open();
        TextView size = a.findViewById(R.id.tv_cache_size);
        assertEquals("3.0 KB", size.getText().toString());
        click(a, R.id.rl_clear_cache);
        // The clear only happens after the dialog's confirm view is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        // After confirming, the size reads "0.0 KB", the file is gone and a success toast is
        // shown.
        assertEquals("0.0 KB", size.getText().toString());
        assertFalse(cached.exists());
        assertEquals(a.getString(R.string.clear_success), ShadowToast.getTextOfLatestToast());

        // The terms and privacy rows each start WebShowActivity with a fixed page url in
        // "key_url".
        Intent terms = started(a, R.id.rl_terms_of_service);
        assertEquals(WebShowActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals("http://cdn.app.example/russian_h5/useragreement.html", terms.getStringExtra("key_url"));
        Intent privacy = started(a, R.id.rl_private_policy);
        assertEquals(WebShowActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("http://cdn.app.example/russian_h5/privacy.html", privacy.getStringExtra("key_url"));

        // The version row starts an ACTION_VIEW on a market details url for this package, limited
        // to one store package.
        Intent store = started(a, R.id.rl_version);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.lorsanex.xhwrussia", store.getDataString());
        assertEquals("com.android.vending", store.getPackage());
    }
}
