package com.lorsanex.xhwrussia.ui.adapter.provider;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorsanex.xhwrussia.R;
import com.lorsanex.xhwrussia.model.bean.ArticleBean;

/**
 * Favourites row of a video post (type 3): cover with a play mark.
 */
public class MyFavoritesLeftImgVideoProvider extends BaseNewsItemProvider {

    @Override
    public int viewType() {
        return 3;
    }

    @Override
    public int layout() {
        return R.layout.item_favorite_left_video;
    }

    @Override
    public void convert(BaseViewHolder helper, ArticleBean data, int position) {
        bindFavorite(helper, data);
    }
}
