/*
 * Feeds the home article list, picking one registered provider per row from the article's item
 * type. Articles added through addData(Collection) are first reduced to those whose type is in
 * supportType. Rows passed to the constructor are not filtered.
 */
package com.lorsanex.xhwrussia.ui.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.lorsanex.xhwrussia.model.bean.ArticleBean;
import com.lorsanex.xhwrussia.ui.adapter.provider.ItemLargeImgProvider;
import com.lorsanex.xhwrussia.ui.adapter.provider.ItemTopBannerProvider;
import com.lorsanex.xhwrussia.ui.adapter.provider.ItemVideoProvider;
import com.lorsanex.xhwrussia.ui.adapter.provider.LeftImgRightTextProvider;
import com.lorsanex.xhwrussia.ui.adapter.provider.LeftImgVideoProvider;
import com.lorsanex.xhwrussia.ui.adapter.provider.OnlyTextProvider;

import io.reactivex.Observable;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class HomeInfoAdapter extends MultipleItemRvAdapter<ArticleBean, BaseViewHolder> {


    //只支持以下几种type，其他type类型的数据会被过滤掉
    private static List<Integer> supportType = Arrays.asList(1, 2, 0, 3, 4, -1);


    public HomeInfoAdapter(List<ArticleBean> data) {
        super(data);
        // Completes the provider setup that registerItemProvider fills, so it must follow
        // super(data).
        finishInitialize();
    }

    @Override
    protected int getViewType(ArticleBean articleBean) {
        // Rows are matched to providers by getItemType. The filter below checks getType, a
        // separate getter.
        return articleBean.getItemType();
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new ItemTopBannerProvider());
        mProviderDelegate.registerProvider(new ItemLargeImgProvider());
        mProviderDelegate.registerProvider(new ItemVideoProvider());
        mProviderDelegate.registerProvider(new LeftImgRightTextProvider());
        mProviderDelegate.registerProvider(new OnlyTextProvider());
        mProviderDelegate.registerProvider(new LeftImgVideoProvider());
    }

    @Override
    public void addData(Collection<? extends ArticleBean> newData) {
        //不符合显示条件的数据直接过滤掉
        super.addData(filterSupportType(newData));
    }

    private static Collection<? extends ArticleBean> filterSupportType(Collection<? extends ArticleBean> newData) {
        // No scheduler is set, so this runs synchronously and returns a new list in the original
        // order. For types [1, 5, -1, 7] only the first and third articles stay, and an empty
        // input yields an empty list.
        return Observable.fromIterable(newData)
                .filter(articleBean -> supportType.contains(articleBean.getType()))
                .toList()
                .blockingGet();
    }
}
