package com.lorsanex.xhwrussia.helper;

import com.lorsanex.xhwrussia.model.ShareModel;
import com.lorsanex.xhwrussia.model.bean.ArticleBean;

/**
 * Builds what a share sends from an article.
 */
public class ShareHelper {

    /**
     * The URL is the link of a link article, else the article's web page.
     */
    public static ShareModel getShareModel(ArticleBean article) {
        String url = article.isLink() ? article.getContent() : article.getShareUrl();
        return new ShareModel(url, article.getTitle(), article.getCover(), article.getArticleUuid());
    }
}
