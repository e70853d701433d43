package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

/**
 * Stands in for GSYVideoPlayer's StandardGSYVideoPlayer. A plain stand-in: it keeps the play tag,
 * position and play state, shows the cover until it plays and the title on top;
 * it decodes no video.
 */
public class StandardGSYVideoPlayer extends FrameLayout {

    private static final int STATE_IDLE = 0;
    private static final int STATE_PLAYING = 1;
    private static final int STATE_PAUSED = 2;

    private final TextView mTitleView;
    private View mCover;
    private String mPlayTag = "";
    private int mPlayPosition = -1;
    private int mState = STATE_IDLE;

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTitleView = new TextView(context);
        addView(mTitleView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mTitleView.setText(title);
        return true;
    }

    public void startPlayLogic() {
        GSYVideoManager.instance().setCurrentPlayer(this);
        setState(STATE_PLAYING);
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag;
    }

    public String getPlayTag() {
        return mPlayTag;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public int getPlayPosition() {
        return mPlayPosition;
    }

    public void setThumbImageView(View cover) {
        mCover = cover;
        addView(cover, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setState(mState);
    }

    public boolean isInPlayingState() {
        return mState != STATE_IDLE;
    }

    public void release() {
        setState(STATE_IDLE);
        GSYVideoManager.instance().clearCurrentPlayer(this);
    }

    /** Pauses a playing video (GSYVideoManager.onPause). */
    public void onVideoPause() {
        if (mState == STATE_PLAYING) {
            setState(STATE_PAUSED);
        }
    }

    /** Resumes a paused video (GSYVideoManager.onResume). */
    public void onVideoResume() {
        if (mState == STATE_PAUSED) {
            setState(STATE_PLAYING);
        }
    }

    private void setState(int state) {
        mState = state;
        if (mCover != null) {
            mCover.setVisibility(state == STATE_IDLE ? VISIBLE : GONE);
        }
    }
}
