package com.foundao.library.base;

import android.os.Bundle;
import android.view.MotionEvent;

/**
 * A {@link BaseActivity} that a swipe from the left edge closes (see {@link SwipeBackHelper}).
 */
public abstract class BaseSwipeBackActivity extends BaseActivity {

    protected SwipeBackHelper mSwipeBackHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mSwipeBackHelper = new SwipeBackHelper(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return mSwipeBackHelper.onTouchEvent(ev) || super.dispatchTouchEvent(ev);
    }
}
