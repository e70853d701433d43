/*
 * Carries either an article or a collect-list edit flag, depending on which constructor built it.
 * The other field keeps its default, null or false, until its setter changes it.
 */
package com.lorsanex.xhwrussia.model.event;

import com.lorsanex.xhwrussia.model.bean.ArticleBean;

public class CollectEvent {

    private ArticleBean article;

    private boolean isCollectListEdit;

    public CollectEvent(ArticleBean article) {
        this.article = article;
    }

    /**
     * Leaves article null, so a receiver of this form must not expect an article.
     */
    public CollectEvent(boolean isCollectListEdit) {
        this.isCollectListEdit = isCollectListEdit;
    }

    public ArticleBean getArticle() {
        return article;
    }

    public void setArticle(ArticleBean article) {
        this.article = article;
    }

    public boolean isCollectListEdit() {
        return isCollectListEdit;
    }

    public void setCollectListEdit(boolean collectListEdit) {
        isCollectListEdit = collectListEdit;
    }
}
