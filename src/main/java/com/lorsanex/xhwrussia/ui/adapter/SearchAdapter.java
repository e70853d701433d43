/*
 * Binds search results as rows of the item_search layout, each showing the article title and its
 * publish time.
 */
package com.lorsanex.xhwrussia.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorsanex.xhwrussia.R;
import com.lorsanex.xhwrussia.model.bean.ArticleBean;
import com.lorsanex.xhwrussia.utils.DateUtils;

import java.util.List;

public class SearchAdapter extends BaseQuickAdapter<ArticleBean, BaseViewHolder> {
    public SearchAdapter(List<ArticleBean> data) {
        super(R.layout.item_search, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleBean item) {
        helper.setText(R.id.tv_search_title, item.getTitle());
        // The raw publish time is formatted by DateUtils.formatSearchTime before display.
        helper.setText(R.id.tv_search_time, DateUtils.formatSearchTime(item.getPublishTime()));

    }
}
