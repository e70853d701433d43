/*
 * Retrofit interface for the news server's endpoints; each method returns an RxJava Observable of
 * a BaseResponse that wraps the payload. Callers get an implementation from
 * HttpManager.getInstance().createReq and compose it with RxSchedulersHelper.io_main. GET calls
 * carry their parameters in the query string, the collect and subscribe calls post form fields,
 * and the statistics calls send a StatisticsBean as the request body.
 */
package com.lorsanex.xhwrussia.model.api;

import com.foundao.library.http.BaseResponse;
import com.lorsanex.xhwrussia.model.StatisticsBean;
import com.lorsanex.xhwrussia.model.bean.ArticleBean;
import com.lorsanex.xhwrussia.model.bean.ChannelListBean;
import com.lorsanex.xhwrussia.model.bean.HomeInfoBean;
import com.lorsanex.xhwrussia.model.bean.SearchBean;
import com.lorsanex.xhwrussia.model.bean.UpdateVersionBean;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The news server's API (Retrofit), relative to the base URL given to HttpManager.
 */
public interface ApiStore {

    @GET("home/info")
    Observable<BaseResponse<HomeInfoBean>> getHomeInfo();

    @GET("channel/articles")
    Observable<BaseResponse<ChannelListBean>> getArticlesOfSpecialChannel(@Query("channelId") int channelId,
                                                                          @Query("page") int page,
                                                                          @Query("pageSize") int pageSize);

    @GET("article/detail")
    Observable<BaseResponse<ArticleBean>> getNewsDetail(@Query("articleUuid") String articleUuid);

    @GET("article/search")
    Observable<BaseResponse<SearchBean>> search(@Query("keyword") String keyword, @Query("page") int page,
                                                @Query("pageSize") int pageSize);

    /**
     * Returns a bare list of articles, not a page wrapper like ChannelListBean or SearchBean.
     */
    @GET("collection/list")
    Observable<BaseResponse<List<ArticleBean>>> getCollectionList(@Query("type") int type, @Query("page") int page,
                                                                  @Query("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("collection/add")
    Observable<BaseResponse<Object>> collectArticle(@Field("articleUuid") String articleUuid);

    /**
     * The form field is the plural articleUuids, and CollectHelper passes a single uuid in it.
     */
    @FormUrlEncoded
    @POST("collection/cancel")
    Observable<BaseResponse<Object>> cancelCollectArticle(@Field("articleUuids") String articleUuids);

    /**
     * channelId is sent as a string form field here, while channel/articles takes it as an int
     * query parameter.
     */
    @FormUrlEncoded
    @POST("channel/subscribe")
    Observable<BaseResponse<Object>> doSubscribe(@Field("channelId") String channelId);

    @FormUrlEncoded
    @POST("channel/unsubscribe")
    Observable<BaseResponse<Object>> cancleSubscribe(@Field("channelId") String channelId);

    /**
     * There is no FormUrlEncoded here: the StatisticsBean is serialized by the Retrofit converter
     * as the whole body, e.g. {"articleUuid": "..."}.
     */
    @POST("statistics/view")
    Observable<BaseResponse<Object>> statisticsArticleDetail(@Body StatisticsBean body);

    @POST("statistics/share")
    Observable<BaseResponse<Object>> statisticsShareArticle(@Body StatisticsBean body);

    @GET("version/check")
    Observable<BaseResponse<UpdateVersionBean>> checkVersionUpdate(@Query("platform") int platform);
}
