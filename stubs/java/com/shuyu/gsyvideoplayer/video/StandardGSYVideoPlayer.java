package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

/**
 * Stands in for GSYVideoPlayer's StandardGSYVideoPlayer. A plain stand-in: it keeps the play tag,
 * position and whether it plays, and shows the cover until it plays; it decodes no video.
 */
public class StandardGSYVideoPlayer extends FrameLayout {

    private View mCover;
    private String mPlayTag = "";
    private int mPlayPosition = -1;
    private boolean mPlaying;

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores all three arguments and always returns true, whereas GSYVideoPlayer keeps the URL
     * and title for playback.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        return true;
    }

    public void startPlayLogic() {
        GSYVideoManager.instance().setCurrentPlayer(this);
        setPlaying(true);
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
        setPlaying(mPlaying);
    }

    public boolean isInPlayingState() {
        return mPlaying;
    }

    public void release() {
        setPlaying(false);
        GSYVideoManager.instance().clearCurrentPlayer(this);
    }

    private void setPlaying(boolean playing) {
        mPlaying = playing;
        if (mCover != null) {
            mCover.setVisibility(playing ? GONE : VISIBLE);
        }
    }
}
