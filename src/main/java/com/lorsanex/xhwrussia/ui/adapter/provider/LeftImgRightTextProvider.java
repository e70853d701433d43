package com.lorsanex.xhwrussia.ui.adapter.provider;

import com.lorsanex.xhwrussia.R;

/**
 * Home list row of a normal post (type 0): cover on the left, text on the right.
 */
public class LeftImgRightTextProvider extends BaseNewsItemProvider {

    @Override
    public int viewType() {
        return 0;
    }

    @Override
    public int layout() {
        return R.layout.item_news_left_img;
    }
}
