/*
 * Reports article statistics to the server without waiting on any result. Each method builds an
 * ApiStore request carrying a StatisticsBean for the article id, runs it through the io_main
 * scheduler transform, and subscribes with an observer whose success handler does nothing.
 */
package com.lorsanex.xhwrussia.utils;

import com.foundao.library.base.BaseObserver;
import com.foundao.library.http.HttpManager;
import com.foundao.library.http.RxSchedulersHelper;
import com.lorsanex.xhwrussia.model.StatisticsBean;
import com.lorsanex.xhwrussia.model.api.ApiStore;

public class CommonRequest {

    /**
     * 文章的浏览统计
     */
    public static void statisticsArticleDetail(String articleId) {
        HttpManager.getInstance().createReq(ApiStore.class)
                .statisticsArticleDetail(new StatisticsBean(articleId))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new BaseObserver<Object>() {
                    // The response body is ignored, and the subscription is not stored, so the
                    // call cannot be cancelled from here.
                    @Override
                    public void onSuccess(Object data) {

                    }
                });
    }

    /**
     * 文章的转发统计
     */
    public static void statisticsShare(String articleId) {
        HttpManager.getInstance().createReq(ApiStore.class)
                .statisticsShareArticle(new StatisticsBean(articleId))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object data) {

                    }
                });
    }
}
