/*
 * Measures itself as a 16:9 box: the height is derived from the offered width, whatever height the
 * parent asks for.
 */
package com.foundao.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A FrameLayout whose height follows its width at 16:9.
 */
public class ScaleLayout extends FrameLayout {

    public ScaleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer division truncates, so a 1080 px width gives 1080 * 9 / 16 = 607 px.
        int height = View.MeasureSpec.getSize(widthMeasureSpec) * 9 / 16;
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
    }
}
