/*
 * Shows the user's favourited articles in a paged, pull-to-refresh list and lets the user select
 * and delete several at once. The refresh and load-more listeners set the page on mPageHelper and
 * call getCollectionList. Its result goes to mPageHelper.handleResult, and the PageListener given
 * to mPageHelper fills or empties the adapter. The title bar switches an edit mode held in
 * isEditable. updateEditState mirrors that flag into the title bar, the refresh gesture and each
 * article, then redraws. Deletion sends the chosen uuids to the server, drops those articles
 * locally and posts a CollectEvent; a CollectEvent carrying an article removes that one row.
 */
package com.lorsanex.xhwrussia.ui.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.foundao.library.base.BaseObserver;
import com.foundao.library.base.BaseSwipeBackActivity;
import com.foundao.library.http.HttpManager;
import com.foundao.library.http.RxSchedulersHelper;
import com.foundao.library.http.exception.ApiException;
import com.foundao.library.utils.DensityUtils;
import com.foundao.library.utils.PageHelper;
import com.foundao.library.utils.ResourceUtils;
import com.foundao.library.utils.ToastUtils;
import com.foundao.library.utils.ViewUtils;
import com.foundao.library.view.CustomTitleBar;
import com.foundao.library.view.DuplicateList;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.lorsanex.xhwrussia.R;
import com.lorsanex.xhwrussia.model.api.ApiStore;
import com.lorsanex.xhwrussia.model.bean.ArticleBean;
import com.lorsanex.xhwrussia.model.event.CollectEvent;
import com.lorsanex.xhwrussia.ui.adapter.MyFavoritesListAdapter;
import com.lorsanex.xhwrussia.ui.adapter.provider.BaseNewsItemProvider;
import com.lorsanex.xhwrussia.utils.CommonUtils;
import com.lorsanex.xhwrussia.widget.DividerDecoration;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的收藏.
 */
public class MyFavoritesListActivity extends BaseSwipeBackActivity {
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.rv_favorites)
    RecyclerView mRvFavorites;
    private MyFavoritesListAdapter mAdapter;
    @BindView(R.id.custom_title_bar)
    CustomTitleBar mTitleBar;
    /** 可编辑的. */
    private boolean isEditable = false;

    /**
     * Article list handed to the adapter; the click handlers and onCollectEvent use positions in
     * it as adapter positions.
     */
    private List<ArticleBean> mArticles = new DuplicateList<>();

    /**
     * Callbacks for paged results: the first page replaces the list, later pages append, and the
     * two empty cases either show the empty view or stop load-more.
     */
    private PageHelper<ArticleBean> mPageHelper = new PageHelper<>(new PageHelper.PageListener<ArticleBean>() {
        @Override
        public void onFirstPage(List<ArticleBean> articles) {
            // Leaving edit mode first also clears the editable flag on the old items and restores
            // the normal title bar, since a fresh first page has nothing selected.
            resetEditState();
            mArticles.clear();
            CommonUtils.resetArticleType(articles);
            mAdapter.addData(articles);
        }

        @Override
        public void onNextPage(List<ArticleBean> articles) {
            // New items take the current edit flag so they match the rows already shown while
            // selecting; fromIterable runs synchronously, so every item is set before dispose
            // runs.
            Observable.fromIterable(articles).forEach(articleBean -> articleBean.setEditable(isEditable)).dispose();
            CommonUtils.resetArticleType(articles);
            mAdapter.addData(articles);
        }

        @Override
        public void onEmptyData() {
            setEmptyState();
        }

        @Override
        public void onNextEmptyData() {
            // No further pages, so load-more stops and shows its no-more-data state.
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    });


    @Override
    public int getLayoutId() {
        return R.layout.activity_collection_list;
    }


    @Override
    public void init(Bundle savedInstanceState) {
        mAdapter = new MyFavoritesListAdapter(mArticles);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        // Vertical 8 dp gap between rows in color_F2F2F2.
        DividerDecoration dividerDecoration = new DividerDecoration(mContext, LinearLayout.VERTICAL, DensityUtils.dp2px(mContext, 8), getResources().getColor(R.color.color_F2F2F2));
        mRvFavorites.addItemDecoration(dividerDecoration);
        mRvFavorites.setLayoutManager(manager);
        mRvFavorites.setAdapter(mAdapter);
        //解决item刷新闪烁
        RecyclerView.ItemAnimator itemAnimator = mRvFavorites.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        // Registers the refresh and load-more listeners and starts the first load.
        refreshData();
    }

    @Override
    public void initEvent() {
        // Taps are ignored when repeated too fast or while selecting; in edit mode the rl_choose
        // child click toggles selection instead.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (ViewUtils.isFastClick()) {
                return;
            }
            if (isEditable) {
                return;
            }
            BaseNewsItemProvider.readyDetail(mContext, mArticles.get(position));
        });
        mTitleBar.setAction(v -> {
            switch (v.getId()) {
                case R.id.iv_left:
                    finish();
                    break;
                case R.id.tv_left:
                    // In edit mode the left text is the cancel label, so a tap here leaves edit
                    // mode.
                    isEditable = !isEditable;
                    updateEditState();
                    break;
                case R.id.iv_right:
                case R.id.tv_right:
                    // While editing, the right action deletes when at least one article is chosen
                    // and otherwise just leaves edit mode; outside edit mode it enters edit mode,
                    // but only when the list has items.
                    if (isEditable) {
                        // any() on a synchronous source emits before subscribe returns, so the
                        // result is handled before dispose runs.
                        Observable.fromIterable(mArticles)
                                .any(ArticleBean::isChoose)
                                .subscribe(result -> {
                                    if (result) {
                                        cancelCollection();
                                    } else {
                                        isEditable = false;
                                        updateEditState();
                                    }
                                }).dispose();
                    } else {
                        if (!CommonUtils.isEmpty(mArticles)) {
                            isEditable = true;
                            updateEditState();
                        }
                    }
                    break;
                default:break;
            }
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.rl_choose) {
                // Toggles one article's choice and redraws only that row, which the disabled
                // change animation keeps from flashing.
                mArticles.get(position).setChoose(!mArticles.get(position).isChoose());
                adapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * Acts only when the adapter holds no data: it shows the no-favourites view and leaves edit
     * mode. Calls with a non-empty list do nothing.
     */
    private void setEmptyState() {
        if (mAdapter != null && CommonUtils.isEmpty(mAdapter.getData())) {
            CommonUtils.showEmpty(mContext, mAdapter, R.mipmap.ic_no_collect, getString(R.string.no_favorite));
            resetEditState();
        }
    }

    private void resetEditState() {
        isEditable = false;
        updateEditState();
    }

    /**
     * Applies isEditable to the title bar, the refresh gesture and every article, then redraws all
     * rows.
     */
    private void updateEditState() {
        if (isEditable) {
            mTitleBar.setLeftIcon(0);
            mTitleBar.setRightIcon(0);
            mTitleBar.setTvLeft("Отменить");
            mTitleBar.setTvLeftTextColor(ResourceUtils.getColor(R.color.color_EA273F));
            mTitleBar.setTvRight("Удалить");
            mTitleBar.setTvRightTextColor(ResourceUtils.getColor(R.color.color_EA273F));
            // Refresh is disabled while editing so that a first-page load cannot clear the list
            // and its selections midway; the null check covers the view being cleared on unbind.
            if (mSmartRefreshLayout != null) {
                mSmartRefreshLayout.setEnableRefresh(false);
            }
        } else {
            mTitleBar.setLeftIcon(R.mipmap.ic_black_back);
            mTitleBar.setTvLeft("");
            mTitleBar.setTvRight("");
            mTitleBar.setRightIcon(R.mipmap.ic_edit);
            if (mSmartRefreshLayout != null) {
                mSmartRefreshLayout.setEnableRefresh(true);
            }
        }
        Observable.fromIterable(mArticles).forEach(articleBean -> articleBean.setEditable(isEditable)).dispose();
        mAdapter.notifyDataSetChanged();
    }

    private void refreshData() {
        // A refresh returns to page 1 and re-enables load-more after an earlier no-more-data end.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPageHelper.setCurrentPage(1);
            refreshLayout.resetNoMoreData();
            getCollectionList();
        });
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Load-more advances the page before the request; offline and failure paths step it
            // back.
            mPageHelper.nextPage();
            getCollectionList();
        });
        // autoRefresh fires the refresh listener above, so the initial load also goes through page
        // 1.
        mSmartRefreshLayout.autoRefresh();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollectEvent(CollectEvent collectEvent) {
        // The adapter is null before init and the views are null before binding and after unbind;
        // events arriving then are ignored.
        if (mSmartRefreshLayout != null && mAdapter != null) {
            if (collectEvent.getArticle() != null) {
                // The lookup uses ArticleBean equality; an event without an article, or an article
                // not in this list, changes nothing.
                final int index = mArticles.indexOf(collectEvent.getArticle());
                if (index >= 0) {
                    mArticles.remove(index);
                    mAdapter.notifyItemRemoved(index);
                }
            }
        }
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    private void getCollectionList() {
        // Offline: end the spinner, step the page back as a failure does, and show a no-network
        // view whose action retries with a full refresh.
        if (!NetworkUtils.isConnected(mContext)) {
            CommonUtils.finishRefreshOrLoadMore(mSmartRefreshLayout, mPageHelper.getCurrentPage());
            mPageHelper.previousPage();
            CommonUtils.showEmpty(mContext, mAdapter, R.mipmap.ic_no_network, getString(R.string.no_network), 0,
                    v -> mSmartRefreshLayout.autoRefresh());
            return;
        }
        // The first argument is 1 on every request; page number and page size come from
        // mPageHelper.
        HttpManager.getInstance().createReq(ApiStore.class)
                .getCollectionList(1, mPageHelper.getCurrentPage(), mPageHelper.getMaxPageSize())
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new BaseObserver<List<ArticleBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onSuccess(List<ArticleBean> articleBeans) {
                        // The list itself changes only in the PageListener given to mPageHelper.
                        mPageHelper.handleResult(articleBeans);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        // A failed load-more ends here and steps back, so that the next one asks
                        // for the same page again; hideLoadingProgress then finds nothing to end.
                        CommonUtils.finishRefreshOrLoadMore(mSmartRefreshLayout, mPageHelper.getCurrentPage());
                        mPageHelper.previousPage();
                    }

                    @Override
                    public void hideLoadingProgress() {
                        super.hideLoadingProgress();
                        // Ends the refresh or load-more animation, as chosen by CommonUtils from
                        // the current page, and dismisses the loading dialog.
                        CommonUtils.finishRefreshOrLoadMore(mSmartRefreshLayout, mPageHelper.getCurrentPage());
                        dismissLoading();
                    }
                });
    }


    /** 取消收藏.*/
    private void cancelCollection() {
        // Sends all chosen uuids in one request, with a loading dialog shown until it ends.
        HttpManager.getInstance().createReq(ApiStore.class)
                .cancelCollectArticle(getChooseArticleUuid())
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        ToastUtils.toastMessage(getString(R.string.delete_success));
                        // Articles are removed locally only after the server confirms; on failure
                        // the list and its selections stay as they were.
                        mArticles.removeAll(getChooseArticles());
                        mAdapter.notifyDataSetChanged();
                        // If nothing is left, this shows the empty view and leaves edit mode;
                        // otherwise edit mode continues.
                        setEmptyState();
                        // Tells other EventBus subscribers that the favourites changed.
                        EventBus.getDefault().post(new CollectEvent(true));
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        ToastUtils.showToast(getString(R.string.delete_failure));
                    }

                    @Override
                    public void showLoadingProgress() {
                        showLoading();
                    }

                    @Override
                    public void hideLoadingProgress() {
                        dismissLoading();
                    }
                });
    }

    private List<ArticleBean> getChooseArticles() {
        // Chosen articles in list order; blockingGet returns at once because fromIterable emits
        // synchronously.
        return Observable.fromIterable(mArticles).filter(ArticleBean::isChoose).toList().blockingGet();
    }

    /** 将选择的收藏文章的uuid合并起来.*/
    private String getChooseArticleUuid() {
        // Uuids a1 and b2 give "a1,b2,", and cutting the last character leaves "a1,b2".
        List<ArticleBean> chooseArticles = getChooseArticles();
        StringBuilder stringBuilder = new StringBuilder();
        for (ArticleBean article : chooseArticles) {
            stringBuilder.append(article.getArticleUuid());
            stringBuilder.append(",");
        }
        // The guard keeps deleteCharAt(-1) from throwing when nothing is chosen.
        if (!CommonUtils.isEmpty(chooseArticles)) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        return stringBuilder.toString();
    }
}
