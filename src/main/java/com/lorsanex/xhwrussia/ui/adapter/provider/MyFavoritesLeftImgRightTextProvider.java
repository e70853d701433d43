/*
 * Favourites row for items of type 0, using the favourites left-image layout. It binds through
 * bindFavorite instead of the home-list convert, so no collect or share clicks are registered.
 */
package com.lorsanex.xhwrussia.ui.adapter.provider;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorsanex.xhwrussia.R;
import com.lorsanex.xhwrussia.model.bean.ArticleBean;

/**
 * Favourites row of a normal post (type 0).
 */
public class MyFavoritesLeftImgRightTextProvider extends BaseNewsItemProvider {

    @Override
    public int viewType() {
        return 0;
    }

    @Override
    public int layout() {
        return R.layout.item_favorite_left_img;
    }

    @Override
    public void convert(BaseViewHolder helper, ArticleBean data, int position) {
        bindFavorite(helper, data);
    }
}
