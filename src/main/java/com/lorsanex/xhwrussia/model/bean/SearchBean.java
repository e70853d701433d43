package com.lorsanex.xhwrussia.model.bean;

import java.util.List;

/**
 * One page of search results and the total number of hits.
 */
public class SearchBean {

    private int hitCount;
    private List<ArticleBean> articles;

    public int getHitCount() {
        return hitCount;
    }

    public List<ArticleBean> getArticles() {
        return articles;
    }
}
