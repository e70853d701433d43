/*
 * A pull-to-refresh header for a SmartRefresh layout that inflates one status TextView. It
 * rewrites that text as the layout reports pull-down states. The layout moves it in the Translate
 * spinner style, and the header keeps a 50 dp minimum height.
 */
package com.lorsanex.xhwrussia.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.lorsanex.xhwrussia.R;

/**
 * Header
 */
public class SimpleRefreshHeader extends InternalAbstract implements RefreshHeader {
    /**
     * The prompt strings are fixed English text held in constants, not resources.
     */
    private static final String REFRESH_PULL_DOWN = "Pull down to refresh";
    private static final String REFRESH_RELEASE = "Release to refresh";
    private static final String REFRESHING = "Updating...";
    private TextView mRefreshState;

    protected int mFinishDuration = 500;

    public SimpleRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public SimpleRefreshHeader(Context context) {
        this(context,null);
    }

    public SimpleRefreshHeader(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    private void initView(Context context){
        // DensityUtil converts 50 dp to pixels for the current display, so at a density of 2.0 the
        // minimum height is 100 px. This is set before the layout is inflated.
        setMinimumHeight(DensityUtil.dp2px(50));
        View view = View.inflate(context, R.layout.layout_refresh_header_view,this);
        // The layout is inflated into this view, so the lookup searches the header's own children.
        mRefreshState = view.findViewById(R.id.refresh_state);
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Any state not listed here leaves the last text in place.
        switch (newState) {
            case PullDownToRefresh:
                mRefreshState.setText(REFRESH_PULL_DOWN);
                break;
            case ReleaseToRefresh:
                mRefreshState.setText(REFRESH_RELEASE);
                break;
            // The released state and the refreshing state both show the same updating text.
            case RefreshReleased:
            case Refreshing:
                mRefreshState.setText(REFRESHING);
                break;
        }
    }

    @Override
    public View getView() {
        return this;
    }
}
