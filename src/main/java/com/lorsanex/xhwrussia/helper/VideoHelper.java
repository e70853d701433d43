/*
 * Process-wide holder of one ArticleBean, reached through the single eagerly created INSTANCE; the
 * value stays null until setArticle is first called.
 */
package com.lorsanex.xhwrussia.helper;

import com.lorsanex.xhwrussia.model.bean.ArticleBean;

/**
 * Holds the article shown in the top video player.
 */
public class VideoHelper {

    private static final VideoHelper INSTANCE = new VideoHelper();

    private ArticleBean mArticle;

    public static VideoHelper getInstance() {
        return INSTANCE;
    }

    public void setArticle(ArticleBean article) {
        mArticle = article;
    }

    public ArticleBean getArticle() {
        return mArticle;
    }
}
