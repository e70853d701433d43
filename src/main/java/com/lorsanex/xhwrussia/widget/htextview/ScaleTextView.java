/*
 * Sends drawing, progress updates, animation requests and listener registration from this view to
 * one ScaleText helper, which the constructor creates. The view itself only limits the text to a
 * single line with an ellipsis at the end.
 */
package com.lorsanex.xhwrussia.widget.htextview;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * Animations for TextView
 */

public class ScaleTextView extends HTextView {

	private ScaleText scaleText;

	public ScaleTextView(Context context) {
	    this(context,null);
	}

	public ScaleTextView(Context context, AttributeSet attrs) {
		this(context,attrs,0);
	}

	public ScaleTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context,attrs,defStyle);
		this.scaleText = new ScaleText();
        // The helper gets this view and the same attributes before init() changes the line
        // settings.
        scaleText.init(this,attrs,defStyle);
		init();
	}

	@Override
	public void setAnimationListener(AnimationListener listener) {
		this.scaleText.setAnimationListener(listener);
	}

	private void init() {
		//Set no. of lines as 1 and ellipsize to end.
		setMaxLines(1);
		setEllipsize(TextUtils.TruncateAt.END);
	}

	@Override
    protected void onDraw(Canvas canvas) {
		// super.onDraw is not called, so all painting comes from the helper.
		scaleText.onDraw(canvas);
	}


	@Override
	public void setProgress(float progress) {
		this.scaleText.setProgress(progress);
	}

	@Override
    public void animateText(CharSequence text) {
       this.scaleText.animateText(text);
	}

}
