/*
 * Shared row binding for the news list item providers, where each subclass supplies viewType and
 * layout. Home-list rows inherit convert, which binds the text and cover, the selected state and
 * the collect icon, then registers the collect and share buttons as child clicks for the adapter.
 * Favourites providers override convert to call bindFavorite instead, which binds the same text
 * and cover plus the tick area. readyDetail opens NewsDetailActivity, passing only the article's
 * uuid as an extra.
 */
package com.lorsanex.xhwrussia.ui.adapter.provider;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.lorsanex.xhwrussia.R;
import com.lorsanex.xhwrussia.model.bean.ArticleBean;
import com.lorsanex.xhwrussia.ui.activity.NewsDetailActivity;
import com.lorsanex.xhwrussia.utils.DateUtils;

/**
 * Common row of the news lists: title, cover, source and time, plus the collect and share buttons
 * of the home lists. Favourites rows bind the tick instead of the buttons.
 */
public abstract class BaseNewsItemProvider extends BaseItemProvider<ArticleBean, BaseViewHolder> {

    public static void readyDetail(Context context, ArticleBean article) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra(NewsDetailActivity.ARTICLE_UUID, article.getArticleUuid());
        context.startActivity(intent);
    }

    @Override
    public void convert(BaseViewHolder helper, ArticleBean data, int position) {
        bindArticle(helper, data);
        // the Watch list marks the video now playing in the top player
        helper.itemView.setSelected(data.isChoose());
        // Blue icon when collected, black otherwise; this is the same pair CollectHelper uses on
        // the detail page.
        helper.setImageResource(R.id.iv_collection,
                data.isHasCollected() ? R.mipmap.ic_blue_collect : R.mipmap.ic_black_collect);
        helper.addOnClickListener(R.id.iv_collection, R.id.iv_share);
    }

    void bindArticle(BaseViewHolder helper, ArticleBean data) {
        helper.setText(R.id.tv_item_title, data.getTitle());
        helper.setText(R.id.tv_item_source, data.getSourceName());
        helper.setText(R.id.tv_item_time, DateUtils.formatSearchTime(data.getPublishTime()));
        ImageView cover = helper.getView(R.id.iv_item_cover);
        // Layouts without iv_item_cover return null here and skip the image load.
        if (cover != null) {
            Glide.with(mContext).load(data.getCover()).into(cover);
        }
    }

    void bindFavorite(BaseViewHolder helper, ArticleBean data) {
        bindArticle(helper, data);
        // GONE rather than INVISIBLE, so the tick area takes no space while editable is false.
        helper.getView(R.id.rl_choose).setVisibility(data.isEditable() ? View.VISIBLE : View.GONE);
        helper.setImageResource(R.id.iv_choose, data.isChoose() ? R.mipmap.ic_checked : R.mipmap.ic_unchecked);
        helper.addOnClickListener(R.id.rl_choose);
    }
}
