package com.lorsanex.xhwrussia.helper;

import android.widget.ImageView;

import com.foundao.library.base.BaseObserver;
import com.foundao.library.http.HttpManager;
import com.foundao.library.http.RxSchedulersHelper;
import com.foundao.library.http.exception.ApiException;
import com.lorsanex.xhwrussia.R;
import com.lorsanex.xhwrussia.model.api.ApiStore;
import com.lorsanex.xhwrussia.model.bean.ArticleBean;
import com.lorsanex.xhwrussia.model.event.CollectEvent;
import com.lorsanex.xhwrussia.ui.adapter.HomeInfoAdapter;

import org.greenrobot.eventbus.EventBus;

/**
 * Collects an article on the server, or cancels the collect when it is already collected. After
 * success the new state is posted as a {@link CollectEvent} so that every other list follows.
 */
public class CollectHelper {

    public interface OnCollectListener {
        void onAddCollectSuccess();

        void onCancelCollectSuccess();

        void onCollectFail(String message);
    }

    /**
     * Flips the article's flag and redraws its row.
     */
    public static void listCollect(ArticleBean article, HomeInfoAdapter adapter, int position) {
        toggle(article, null, () -> adapter.notifyItemChanged(position));
    }

    /**
     * Leaves the flag to the listener, which hears the outcome; the event is posted after it.
     */
    public static void listCollect(ArticleBean article, HomeInfoAdapter adapter, int position, OnCollectListener listener) {
        toggle(article, listener, null);
    }

    /**
     * Flips the flag and shows it on the detail page's icon; without an article nothing happens.
     */
    public static void collect(ArticleBean article, ImageView collectIcon) {
        if (article == null) {
            return;
        }
        toggle(article, null, () -> collectIcon.setImageResource(article.isHasCollected()
                ? R.mipmap.ic_blue_collect : R.mipmap.ic_black_collect));
    }

    private static void toggle(ArticleBean article, OnCollectListener listener, Runnable update) {
        boolean add = !article.isHasCollected();
        ApiStore api = HttpManager.getInstance().createReq(ApiStore.class);
        (add ? api.collectArticle(article.getArticleUuid()) : api.cancelCollectArticle(article.getArticleUuid()))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        if (listener == null) {
                            article.setHasCollected(add);
                            update.run();
                        } else if (add) {
                            listener.onAddCollectSuccess();
                        } else {
                            listener.onCancelCollectSuccess();
                        }
                        EventBus.getDefault().post(new CollectEvent(article));
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        if (listener == null) {
                            super.onFailure(e);
                        } else {
                            listener.onCollectFail(e.getMessage());
                        }
                    }
                });
    }
}
