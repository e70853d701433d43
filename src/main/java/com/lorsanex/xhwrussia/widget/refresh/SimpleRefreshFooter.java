/*
 * A load-more footer for a SmartRefresh layout that shows either a prompt text row or a progress
 * bar. The layout calls onStateChanged as the pull goes on and onFinish when loading ends. Both do
 * nothing while mNoMoreData is set. setNoMoreData toggles that flag and swaps the prompt between
 * the pull-up and completed texts.
 */
package com.lorsanex.xhwrussia.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;
import com.lorsanex.xhwrussia.R;

/**
 * 刷新footer
 */
public class SimpleRefreshFooter extends InternalAbstract implements RefreshFooter {
    private static final String TAG = SimpleRefreshFooter.class.getSimpleName();
    private TextView mTvFooter;
    private ProgressBar mPbLoading;
    private RelativeLayout mRlFooterText;
    protected boolean mNoMoreData = false;
    /**
     * Milliseconds that onFinish returns to the layout.
     */
    protected int mFinishDuration = 200;

    public SimpleRefreshFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public SimpleRefreshFooter(Context context) {
        this(context,null);
    }

    public SimpleRefreshFooter(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    private void init(){
        View view = View.inflate(getContext(), R.layout.layout_footer, this);
        mTvFooter = view.findViewById(R.id.tv_footer);
        mPbLoading = view.findViewById(R.id.pb_loading);
        mRlFooterText = view.findViewById(R.id.rl_footer_text);
        // The progress bar starts hidden, so only the text row shows until loading begins.
        mPbLoading.setVisibility(GONE);
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // The text changes only when the flag actually changes, so repeated calls with the same
        // value keep whatever is shown. The method returns true in every case.
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData;
            if (noMoreData) {
                mTvFooter.setText(REFRESH_FOOTER_COMPLETED);
            } else {
                mTvFooter.setText(REFRESH_FOOTER_PULL_UP);
            }
        }
        return true;
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        if (!mNoMoreData) {
            // After a normal load this hides both the text row and the progress bar. A later None
            // state brings the text row back.
            mRlFooterText.setVisibility(GONE);
            mPbLoading.setVisibility(GONE);
        }
        return mFinishDuration;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (!mNoMoreData) {
            switch (newState) {
                case None:
                    // None has no break, so after restoring the text row and hiding the spinner it
                    // also runs the PullUpToLoad branch and resets the prompt text.
                    mRlFooterText.setVisibility(VISIBLE);
                    mPbLoading.setVisibility(GONE);
                case PullUpToLoad:
                    mTvFooter.setText(REFRESH_FOOTER_PULL_UP);
                    break;
                // Loading, LoadReleased and Refreshing all replace the text row with the progress
                // bar.
                case Loading:
                case LoadReleased:
                case Refreshing:
                    mRlFooterText.setVisibility(GONE);
                    mPbLoading.setVisibility(VISIBLE);
                    break;
            }
        }
    }

    @Override
    public View getView() {
        return this;
    }

    public static final String REFRESH_FOOTER_PULL_UP = "Потяните, чтобы узнать больше";
    public static final String REFRESH_FOOTER_COMPLETED = "Больше никаких историй";
    public static final String REFRESH_FOOTER_FINISH = "Success";
}
