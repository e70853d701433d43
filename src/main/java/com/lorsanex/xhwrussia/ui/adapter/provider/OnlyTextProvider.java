package com.lorsanex.xhwrussia.ui.adapter.provider;

import com.lorsanex.xhwrussia.R;

/**
 * Home list row of an album (type 2): text only.
 */
public class OnlyTextProvider extends BaseNewsItemProvider {

    @Override
    public int viewType() {
        return 2;
    }

    @Override
    public int layout() {
        return R.layout.item_news_text;
    }
}
