/*
 * Favourites row for items of type 4, using the favourites text layout. It binds through
 * bindFavorite, so only the tick area is registered for clicks, and the cover load is skipped if
 * the layout has no iv_item_cover.
 */
package com.lorsanex.xhwrussia.ui.adapter.provider;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorsanex.xhwrussia.R;
import com.lorsanex.xhwrussia.model.bean.ArticleBean;

/**
 * Favourites row of type 4: text only.
 */
public class MyFavoritesOnlyTextProvider extends BaseNewsItemProvider {

    @Override
    public int viewType() {
        return 4;
    }

    @Override
    public int layout() {
        return R.layout.item_favorite_text;
    }

    @Override
    public void convert(BaseViewHolder helper, ArticleBean data, int position) {
        bindFavorite(helper, data);
    }
}
