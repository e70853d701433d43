package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Stands in for GSYVideoPlayer's GSYVideoManager. A plain stand-in: it tracks the one current
 * player with its play tag and position; there is no full-screen mode.
 */
public class GSYVideoManager {

    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private StandardGSYVideoPlayer mPlayer;
    private int mPlayPosition = -1;
    private String mPlayTag = "";

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public int getPlayPosition() {
        return mPlayPosition;
    }

    public String getPlayTag() {
        return mPlayTag;
    }

    /** Makes the player current, releasing the one that played before. */
    public void setCurrentPlayer(StandardGSYVideoPlayer player) {
        if (mPlayer != null && mPlayer != player) {
            mPlayer.release();
        }
        mPlayer = player;
        mPlayPosition = player.getPlayPosition();
        mPlayTag = player.getPlayTag();
    }

    /** Forgets the player if it is the current one. */
    public void clearCurrentPlayer(StandardGSYVideoPlayer player) {
        if (mPlayer == player) {
            mPlayer = null;
            mPlayPosition = -1;
            mPlayTag = "";
        }
    }

    public static boolean isFullState(Activity activity) {
        return false;
    }

    public static boolean backFromWindowFull(Context context) {
        return false;
    }

    public static void releaseAllVideos() {
        if (INSTANCE.mPlayer != null) {
            INSTANCE.mPlayer.release();
        }
    }

    public static void onPause() {
    }

    public static void onResume() {
    }
}
