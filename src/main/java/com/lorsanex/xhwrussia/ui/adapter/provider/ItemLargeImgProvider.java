package com.lorsanex.xhwrussia.ui.adapter.provider;

import com.lorsanex.xhwrussia.R;

/**
 * Home list row of a long-image post (type 1): title over a full-width cover.
 */
public class ItemLargeImgProvider extends BaseNewsItemProvider {

    @Override
    public int viewType() {
        return 1;
    }

    @Override
    public int layout() {
        return R.layout.item_news_large_img;
    }
}
