// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), written for this project.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Container around one RecyclerView (from XML) with the default header above it and the default footer below it.
 * A pull down from the top of the content or autoRefresh() runs the refresh listener; scrolling the list to its end
 * runs the load-more listener. Header and footer hear every state change.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private RecyclerView mContent;
    private RefreshState mState = RefreshState.None;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mNoMoreData;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private final int mTouchSlop;
    private float mDownY;
    private boolean mDragging;
    private int mDragOffset;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The first child must be a RecyclerView or this cast throws, whereas SmartRefreshLayout
        // accepts any content view.
        mContent = (RecyclerView) getChildAt(0);
        // Both static creators must be set before inflation or this throws NullPointerException,
        // whereas SmartRefreshLayout falls back to its own default header and footer.
        mHeader = sHeaderCreator.createRefreshHeader(getContext(), this);
        mFooter = sFooterCreator.createRefreshFooter(getContext(), this);
        addView(mHeader.getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(mFooter.getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Loading starts only when scrolling reaches the end of the list, whereas in
                // SmartRefreshLayout pulling up past the end also loads.
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    startLoadMore();
                }
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View header = mHeader.getView();
        View footer = mFooter.getView();
        int offset;
        switch (mState) {
            case None:
                offset = 0;
                break;
            case PullDownToRefresh:
            case ReleaseToRefresh:
                offset = mDragOffset;
                break;
            case RefreshReleased:
            case Refreshing:
                offset = header.getMeasuredHeight();
                break;
            default:
                offset = -footer.getMeasuredHeight();
        }
        mContent.offsetTopAndBottom(offset);
        header.layout(0, mContent.getTop() - header.getMeasuredHeight(), getWidth(), mContent.getTop());
        footer.layout(0, mContent.getBottom(), getWidth(), mContent.getBottom() + footer.getMeasuredHeight());
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old != state) {
            mState = state;
            mHeader.onStateChanged(this, old, state);
            mFooter.onStateChanged(this, old, state);
            requestLayout();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return trackDrag(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        trackDrag(event);
        return true;
    }

    private boolean trackDrag(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mDownY;
                if (!mDragging && dy > mTouchSlop && mEnableRefresh && mState == RefreshState.None
                        && !mContent.canScrollVertically(-1)) {
                    mDragging = true;
                }
                if (mDragging) {
                    mDragOffset = (int) Math.max(0, dy);
                    setState(mDragOffset >= mHeader.getView().getMeasuredHeight()
                            ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                    requestLayout();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (mState == RefreshState.ReleaseToRefresh) {
                        startRefresh();
                    } else {
                        setState(RefreshState.None);
                    }
                }
                break;
            default:
        }
        return mDragging;
    }

    /** Not laid out yet: runs once attached, so a listener set right after this call still hears it. */
    public boolean autoRefresh() {
        if (!isLaidOut()) {
            post(this::refreshNow);
            return true;
        }
        return refreshNow();
    }

    private boolean refreshNow() {
        if (!mEnableRefresh || mState != RefreshState.None) {
            return false;
        }
        // Steps through the states at once with no header animation, whereas SmartRefreshLayout
        // animates the header open before it reaches Refreshing.
        setState(RefreshState.PullDownToRefresh);
        setState(RefreshState.ReleaseToRefresh);
        startRefresh();
        return true;
    }

    private void startRefresh() {
        setState(RefreshState.RefreshReleased);
        setState(RefreshState.Refreshing);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        if (!mEnableLoadMore || mState != RefreshState.None || mNoMoreData) {
            return;
        }
        setState(RefreshState.PullUpToLoad);
        setState(RefreshState.LoadReleased);
        setState(RefreshState.Loading);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    public RefreshLayout finishRefresh() {
        if (mState == RefreshState.Refreshing) {
            // Ignores the stay time that onFinish returns and drops to None at once, whereas
            // SmartRefreshLayout keeps the finished header for that long.
            mHeader.onFinish(this, true);
            setState(RefreshState.None);
        }
        return this;
    }

    public RefreshLayout finishLoadMore() {
        if (mState == RefreshState.Loading) {
            mFooter.onFinish(this, true);
            setState(RefreshState.None);
        }
        return this;
    }

    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        mNoMoreData = true;
        mFooter.setNoMoreData(true);
        return this;
    }

    @Override
    public RefreshLayout resetNoMoreData() {
        mNoMoreData = false;
        mFooter.setNoMoreData(false);
        return this;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }
}
