/*
 * Draws an HTextView's text animation from a progress value between 0 and 1 that a ValueAnimator
 * sets. animateText stores the old and new text, sizes the animator's duration to the new text's
 * length and starts it. Each animator update stores the progress and invalidates the view. onDraw
 * then fades out the old text and scales in each new character on a staggered schedule. init must
 * run before the other methods, because they use mView.
 */
package com.lorsanex.xhwrussia.widget.htextview;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * Scale-in effect: the old text fades out while the characters of the new one grow from nothing,
 * one after the other.
 */
public class ScaleText {

    /**
     * These are milliseconds: each character takes CHAR_TIME to grow fully and starts CHAR_DELAY
     * after the one before it.
     */
    private static final float CHAR_TIME = 300;
    private static final float CHAR_DELAY = 40;

    private HTextView mView;
    private CharSequence mOldText = "";
    private CharSequence mText = "";
    /**
     * A starting progress of 1 means nothing is animating: the old text is not drawn and every
     * character is at full size.
     */
    private float mProgress = 1;
    private final ValueAnimator mAnimator = ValueAnimator.ofFloat(0, 1);

    public void init(HTextView view, AttributeSet attrs, int defStyle) {
        mView = view;
        mText = view.getText();
        // Each animation frame goes through setProgress, which stores the value and invalidates
        // the view so onDraw runs with it.
        mAnimator.addUpdateListener(animation -> setProgress((float) animation.getAnimatedValue()));
    }

    public void setAnimationListener(AnimationListener listener) {
    }

    public void setProgress(float progress) {
        mProgress = progress;
        mView.invalidate();
    }

    public void animateText(CharSequence text) {
        // Cancelling first stops an animation that is still running from moving progress while the
        // texts are being swapped.
        mAnimator.cancel();
        mOldText = mText;
        mText = text;
        mView.setText(mText);
        // The duration covers the last character's full growth; for 5 characters it is 300 + 40 ×
        // 4 = 460 ms.
        mAnimator.setDuration((long) totalTime());
        mAnimator.start();
    }

    public void onDraw(Canvas canvas) {
        TextPaint paint = mView.getPaint();
        paint.setColor(mView.getCurrentTextColor());
        float baseline = mView.getBaseline();
        if (mProgress < 1) {
            // The old text's alpha falls linearly: at progress 0.25 it is round(255 × 0.75) = 191.
            paint.setAlpha(Math.round(255 * (1 - mProgress)));
            canvas.drawText(mOldText, 0, mOldText.length(), startX(paint, mOldText), baseline, paint);
        }
        // Progress is turned back into milliseconds since the start, so the per-character timing
        // below works in the same unit as the constants.
        float elapsed = mProgress * totalTime();
        float x = startX(paint, mText);
        for (int i = 0; i < mText.length(); i++) {
            float width = paint.measureText(mText, i, i + 1);
            // The scale is clamped to 0..1. For example, with elapsed = 100 ms, character 1 gets
            // (100 − 40) / 300 = 0.2, and character 3 gets a negative value, which is clamped to
            // 0.
            float scale = Math.max(0, Math.min(1, (elapsed - i * CHAR_DELAY) / CHAR_TIME));
            paint.setAlpha(Math.round(255 * scale));
            canvas.save();
            // Scaling about the character's horizontal centre on the baseline makes it grow from
            // that point instead of from the canvas origin.
            canvas.scale(scale, scale, x + width / 2, baseline);
            canvas.drawText(mText, i, i + 1, x, baseline, paint);
            canvas.restore();
            x += width;
        }
    }

    private float totalTime() {
        // Empty or one-character text gives max(0, −1 or 0) = 0, so the duration is CHAR_TIME
        // alone.
        return CHAR_TIME + CHAR_DELAY * Math.max(0, mText.length() - 1);
    }

    private float startX(TextPaint paint, CharSequence text) {
        float room = mView.getWidth() - mView.getCompoundPaddingLeft() - mView.getCompoundPaddingRight()
                - paint.measureText(text, 0, text.length());
        int gravity = Gravity.getAbsoluteGravity(mView.getGravity(), mView.getLayoutDirection())
                & Gravity.HORIZONTAL_GRAVITY_MASK;
        // Leftover width is placed according to the view's horizontal gravity, resolved for layout
        // direction: none for left or start, half for centre, all for right.
        float offset = gravity == Gravity.CENTER_HORIZONTAL ? room / 2 : gravity == Gravity.RIGHT ? room : 0;
        return mView.getCompoundPaddingLeft() + offset;
    }
}
