/*
 * Robolectric tests for the font-size setting stored under the "font_size" key. The first test
 * clicks each radio choice on FontSizeActivity and checks that the value is stored and that a
 * fresh activity shows it checked; an unknown stored value falls back to middle. The second test
 * opens the font sheet on NewsDetailActivity, taps its seek bar at set points and checks when the
 * chosen size is stored.
 */
package com.lorsanex.xhwrussia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;

import com.foundao.library.data.DataStorage;
import com.lorsanex.xhwrussia.ui.activity.FontSizeActivity;
import com.lorsanex.xhwrussia.ui.activity.NewsDetailActivity;
import com.warkiz.widget.IndicatorSeekBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FontSizeTest {
    @Rule public NewsServer server = new NewsServer();

    private static String stored() {
        return DataStorage.defaultDataStorage().getString("font_size");
    }

    private static RadioGroup open() {
        // Each call builds a new activity, so the checked button shows what it reads from storage.
        return Robolectric.buildActivity(FontSizeActivity.class).setup().get().findViewById(R.id.rg_font_size);
    }

    @Test
    public void activityStoresEachChoiceAndShowsItAgain() {
        RadioGroup group = open();
        // With nothing stored, middle is the checked default.
        assertEquals(R.id.rb_middle, group.getCheckedRadioButtonId());
        int[] choices = {R.id.rb_small, R.id.rb_large, R.id.rb_middle};
        String[] names = {"small", "large", "middle"};
        for (int i = 0; i < 3; i++) {
            group.findViewById(choices[i]).performClick();
            assertEquals(names[i], stored());
            assertEquals(choices[i], open().getCheckedRadioButtonId());
        }
        // An unknown stored name makes the activity check middle.
        DataStorage.defaultDataStorage().putString("font_size", "huge");
        assertEquals(R.id.rb_middle, open().getCheckedRadioButtonId());
    }

    @Test
    public void dialogStoresTheTickTheBarSettlesOn() {
        DataStorage.defaultDataStorage().putString("font_size", "small");
        Intent intent = new Intent().putExtra(NewsDetailActivity.ARTICLE_UUID, "201-01");
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        detail.findViewById(R.id.iv_font_setting).performClick();
        // The font button opens a popup; its content view is found as the application's latest
        // popup window.
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The sheet is measured and laid out by hand at 1000 px wide so the bar has a width for
        // drag() to aim at.
        sheet.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        sheet.layout(0, 0, 1000, sheet.getMeasuredHeight());
        IndicatorSeekBar bar = sheet.findViewById(R.id.font_seek_bar);
        // With "small" stored the bar starts at tick 0.
        assertEquals(0, bar.getProgress());
        // The drop points are fractions of the track width: 0.8 lands on large, 0.4 on middle and
        // 0.1 on small.
        float[] drops = {0.8f, 0.4f, 0.1f};
        String[] names = {"large", "middle", "small"};
        for (int i = 0; i < 3; i++) {
            drag(bar, drops[i]);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            // At 400 ms after the tap the earlier value is still stored; for the first drop that
            // is the initial "small".
            assertEquals(i == 0 ? "small" : names[i - 1], stored());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // At 600 ms in all, the new tick's name has been stored, so the write happens between
            // 400 and 600 ms after the tap.
            assertEquals(names[i], stored());
        }
    }

    private static void drag(View bar, float at) {
        // x lies inside the padded track, e.g. with 20 px padding each side on a 1000 px bar, 0.8
        // gives 20 + 0.8 × 960 = 788.
        float x = bar.getPaddingLeft() + at * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        float y = bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point 10 ms apart act as a tap at that position.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
    }
}
