package com.lorsanex.xhwrussia.ui.adapter.provider;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorsanex.xhwrussia.R;
import com.lorsanex.xhwrussia.model.bean.ArticleBean;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Home list row of a video post (type 3) with an inline player; a tap on the cover plays it.
 * The screens release it by its play tag and position when it scrolls away.
 */
public class ItemVideoProvider extends BaseNewsItemProvider {

    private static final String TAG = "ItemVideoProvider";

    @Override
    public int viewType() {
        return 3;
    }

    @Override
    public int layout() {
        return R.layout.item_news_video;
    }

    @Override
    public void convert(BaseViewHolder helper, ArticleBean data, int position) {
        super.convert(helper, data, position);
        StandardGSYVideoPlayer player = helper.getView(R.id.gsy_item_player);
        if (player.isInPlayingState() && player.getPlayPosition() == position) {
            return;
        }
        ImageView cover = (ImageView) player.getTag();
        if (cover == null) {
            cover = new ImageView(mContext);
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cover.setOnClickListener(v -> player.startPlayLogic());
            player.setThumbImageView(cover);
            player.setTag(cover);
        }
        Glide.with(mContext).load(data.getCover()).into(cover);
        player.setUp(data.getMediaUrl(), true, data.getTitle());
        player.setPlayTag(TAG);
        player.setPlayPosition(position);
    }
}
