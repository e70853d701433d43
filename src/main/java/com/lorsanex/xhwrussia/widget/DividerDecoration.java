/*
 * Draws a coloured strip of a fixed pixel height under each visible row of a RecyclerView. The
 * same height is first reserved below each row as an item offset, so the strip fills a real gap
 * and does not cover the next row. The context and orientation arguments play no part in the
 * result.
 */
package com.lorsanex.xhwrussia.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A line of the given size (px) and colour below every row of a vertical list.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final int mSize;
    private final Paint mPaint = new Paint();

    public DividerDecoration(Context context, int orientation, int dividerSize, int color) {
        mSize = dividerSize;
        mPaint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom offset is set, so rows keep their left, top and right edges and each
        // gets mSize px of room beneath it.
        outRect.set(0, 0, 0, mSize);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Adding the row's translationY keeps the strip attached to the row while an item
            // animation is moving it.
            int top = child.getBottom() + Math.round(child.getTranslationY());
            c.drawRect(child.getLeft(), top, child.getRight(), top + mSize, mPaint);
        }
    }
}
