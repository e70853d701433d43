package com.lorsanex.xhwrussia.ui.adapter.provider;

import com.lorsanex.xhwrussia.R;

/**
 * Home list row of an album shown as video (type 4): cover with a play mark on the left.
 */
public class LeftImgVideoProvider extends BaseNewsItemProvider {

    @Override
    public int viewType() {
        return 4;
    }

    @Override
    public int layout() {
        return R.layout.item_news_left_video;
    }
}
