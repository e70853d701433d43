/*
 * Builds a video player with a cover image and an inflated row of collect and share buttons. Both
 * buttons fetch the current article from the VideoHelper singleton at click time, so they always
 * act on whichever article is current then. updateCollectIcon sets both whether the row is shown
 * and which collect icon it has. setIsSmallWindow stores the mode and calls it at once.
 */
package com.lorsanex.xhwrussia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lorsanex.xhwrussia.R;
import com.lorsanex.xhwrussia.helper.CollectHelper;
import com.lorsanex.xhwrussia.helper.ShareHelper;
import com.lorsanex.xhwrussia.helper.VideoHelper;
import com.lorsanex.xhwrussia.model.bean.ArticleBean;
import com.lorsanex.xhwrussia.share.VideoShare;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The article player: a cover until it plays (a tap on it plays), and collect and share buttons for the article of
 * {@link VideoHelper}, shown once {@link #updateCollectIcon()} has found one and hidden in the small
 * window.
 */
public class NewsVideoPlayer extends StandardGSYVideoPlayer {

    private final ImageView mCover;
    private final View mActions;
    private final ImageView mCollect;
    private boolean mSmallWindow;

    public NewsVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCover = new ImageView(context);
        mCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The cover itself is clickable, so a tap anywhere on it starts playback.
        mCover.setOnClickListener(v -> startPlayLogic());
        // The cover becomes the base player's thumbnail view; loadCoverImage only has to fill this
        // ImageView.
        setThumbImageView(mCover);
        LayoutInflater.from(context).inflate(R.layout.view_news_video_actions, this, true);
        mActions = findViewById(R.id.ll_video_actions);
        mCollect = findViewById(R.id.iv_video_collect);
        // The article is looked up when the button is pressed, not at construction, so the button
        // follows article changes without being rebound.
        mCollect.setOnClickListener(v -> CollectHelper.collect(VideoHelper.getInstance().getArticle(), mCollect));
        findViewById(R.id.iv_video_share).setOnClickListener(v -> new VideoShare(getContext(),
                ShareHelper.getShareModel(VideoHelper.getInstance().getArticle())).showPopupWindow());
    }

    public void loadCoverImage(String url) {
        Glide.with(getContext()).load(url).into(mCover);
    }

    public void updateCollectIcon() {
        ArticleBean article = VideoHelper.getInstance().getArticle();
        // The row shows only when an article exists and the player is not small: with an article
        // in the small window it is GONE, and with no article it is GONE whatever the mode.
        mActions.setVisibility(article == null || mSmallWindow ? GONE : VISIBLE);
        if (article != null) {
            // The icon is left unchanged when there is no article, since the row is hidden then
            // anyway.
            mCollect.setImageResource(article.isHasCollected() ? R.mipmap.ic_blue_collect : R.mipmap.ic_black_collect);
        }
    }

    public void setIsSmallWindow(boolean small) {
        mSmallWindow = small;
        // Visibility is worked out again right away, so switching modes needs no other call.
        updateCollectIcon();
    }
}
