package com.foundao.library.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorsanex.xhwrussia.R;

/**
 * Title bar with a back icon ({@code iv_left}), a left text button ({@code tv_left}), a centred title
 * ({@code tv_title}), a right icon ({@code iv_right}) and a right text button ({@code tv_right}). The left icon
 * starts as a back arrow; the right icon starts hidden unless the optional XML attribute {@code ctb_rightIcon}
 * names one. An icon id of 0 hides an icon, an empty text hides a text button.
 */
public class CustomTitleBar extends RelativeLayout {

    private final ImageView mIvLeft;
    private final TextView mTvLeft;
    private final TextView mTvTitle;
    private final ImageView mIvRight;
    private final TextView mTvRight;

    public CustomTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.lib_custom_title_bar, this);
        mIvLeft = findViewById(R.id.iv_left);
        mTvLeft = findViewById(R.id.tv_left);
        mTvTitle = findViewById(R.id.tv_title);
        mIvRight = findViewById(R.id.iv_right);
        mTvRight = findViewById(R.id.tv_right);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomTitleBar);
        setRightIcon(a.getResourceId(R.styleable.CustomTitleBar_ctb_rightIcon, 0));
        a.recycle();
    }

    public void setTitle(CharSequence title) {
        mTvTitle.setText(title);
    }

    /** Sends clicks of the four side views to one listener. */
    public void setAction(View.OnClickListener listener) {
        mIvLeft.setOnClickListener(listener);
        mTvLeft.setOnClickListener(listener);
        mIvRight.setOnClickListener(listener);
        mTvRight.setOnClickListener(listener);
    }

    public void setLeftIcon(int resId) {
        setIcon(mIvLeft, resId);
    }

    public void setRightIcon(int resId) {
        setIcon(mIvRight, resId);
    }

    public void setTvLeft(String text) {
        setText(mTvLeft, text);
    }

    public void setTvLeftTextColor(int color) {
        mTvLeft.setTextColor(color);
    }

    public void setTvRight(String text) {
        setText(mTvRight, text);
    }

    public void setTvRightTextColor(int color) {
        mTvRight.setTextColor(color);
    }

    private static void setIcon(ImageView view, int resId) {
        if (resId == 0) {
            view.setVisibility(GONE);
        } else {
            view.setImageResource(resId);
            view.setVisibility(VISIBLE);
        }
    }

    private static void setText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }
}
