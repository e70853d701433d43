/*
 * Feeds the favorites list through three providers chosen by each article's item type. Articles
 * added through addData(Collection) are first cut to types 0, 3 and 4. Rows given to the
 * constructor skip that filter.
 */
package com.lorsanex.xhwrussia.ui.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.lorsanex.xhwrussia.model.bean.ArticleBean;
import com.lorsanex.xhwrussia.ui.adapter.provider.MyFavoritesLeftImgRightTextProvider;
import com.lorsanex.xhwrussia.ui.adapter.provider.MyFavoritesLeftImgVideoProvider;
import com.lorsanex.xhwrussia.ui.adapter.provider.MyFavoritesOnlyTextProvider;

import io.reactivex.Observable;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class MyFavoritesListAdapter extends MultipleItemRvAdapter<ArticleBean, BaseViewHolder> {
    //收藏列表只显示以下几种type的数据

    private static List<Integer> supportType = Arrays.asList(0, 3, 4);


    public MyFavoritesListAdapter(List<ArticleBean> data) {
        super(data);
        // Completes the provider setup that registerItemProvider fills, so it must follow
        // super(data).
        finishInitialize();
    }

    @Override
    protected int getViewType(ArticleBean articleBean) {
        // The provider is chosen by getItemType, while the filter checks getType.
        return articleBean.getItemType();
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new MyFavoritesLeftImgRightTextProvider());
        mProviderDelegate.registerProvider(new MyFavoritesLeftImgVideoProvider());
        mProviderDelegate.registerProvider(new MyFavoritesOnlyTextProvider());
    }

    @Override
    public void addData(Collection<? extends ArticleBean> newData) {
        //不符合显示条件的数据直接过滤掉
        super.addData(filterSupportType(newData));
    }

    /**
     * Runs synchronously and keeps order. For types [0, 1, 4], only the first and last articles
     * are added.
     */
    private static Collection<? extends ArticleBean> filterSupportType(Collection<? extends ArticleBean> newData) {
        return Observable.fromIterable(newData)
                .filter(articleBean -> supportType.contains(articleBean.getType()))
                .toList()
                .blockingGet();
    }
}
