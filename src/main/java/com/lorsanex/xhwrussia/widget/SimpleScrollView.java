/*
 * Passes each scroll position change of a ScrollView on to one optional listener, giving both the
 * new and the old offsets.
 */
package com.lorsanex.xhwrussia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports every scroll change to its listener.
 */
public class SimpleScrollView extends ScrollView {

    public interface OnScrollListener {
        void onScrollChanged(SimpleScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    private OnScrollListener mListener;

    public SimpleScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // The superclass runs first, so the view's own scroll handling has finished before the
        // listener reads it.
        super.onScrollChanged(x, y, oldx, oldy);
        // With no listener set, scrolling works as in a plain ScrollView.
        if (mListener != null) {
            mListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
