package com.foundao.library.utils;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/**
 * Small view helpers and a global click debounce.
 */
public class ViewUtils {

    private static final long FAST_CLICK_INTERVAL = 500;
    private static long sLastClickTime = -FAST_CLICK_INTERVAL;

    /** @return true when called again within 500 ms of the last accepted click */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - sLastClickTime < FAST_CLICK_INTERVAL) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }

    /** @return whether the event's screen position lies inside the view */
    public static boolean inRangeOfView(View view, MotionEvent ev) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float x = ev.getRawX();
        float y = ev.getRawY();
        return x >= location[0] && x <= location[0] + view.getWidth()
                && y >= location[1] && y <= location[1] + view.getHeight();
    }
}
