package com.foundao.library.base;

import android.app.Activity;
import android.view.MotionEvent;

import com.foundao.library.utils.DensityUtils;

/**
 * Finishes an activity when a touch that starts within 20 dp of the left edge moves right by more than a third
 * of the screen width. Fed from the activity's dispatchTouchEvent.
 */
public class SwipeBackHelper {

    private final Activity mActivity;
    private final int mEdgeSize;
    private boolean mEnable = true;
    private boolean mTracking;
    private float mDownX;

    public SwipeBackHelper(Activity activity) {
        mActivity = activity;
        mEdgeSize = DensityUtils.dp2px(activity, 20);
    }

    public void setSwipeBackEnable(boolean enable) {
        mEnable = enable;
    }

    /**
     * @return true when this event completed the swipe and finished the activity (the event is consumed)
     */
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mEnable) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mTracking = mDownX <= mEdgeSize;
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                int width = mActivity.getResources().getDisplayMetrics().widthPixels;
                if (mTracking && ev.getX() - mDownX > width / 3f) {
                    mTracking = false;
                    mActivity.finish();
                    return true;
                }
                if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    mTracking = false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mTracking = false;
                break;
            default:
                break;
        }
        return false;
    }
}
