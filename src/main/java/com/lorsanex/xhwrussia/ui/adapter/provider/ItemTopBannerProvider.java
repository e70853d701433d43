package com.lorsanex.xhwrussia.ui.adapter.provider;

import com.lorsanex.xhwrussia.R;

/**
 * Home list row of the top banner (type -1): large cover with the title over it.
 */
public class ItemTopBannerProvider extends BaseNewsItemProvider {

    @Override
    public int viewType() {
        return -1;
    }

    @Override
    public int layout() {
        return R.layout.item_news_banner;
    }
}
