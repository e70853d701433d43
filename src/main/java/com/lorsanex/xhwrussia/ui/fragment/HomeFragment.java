/*
 * Shows one channel's articles as a paged list with pull-to-refresh. Pull-to-refresh and load-more
 * move the PageHelper's page, getChannelList requests that page, and handleResult passes the reply
 * to the listener. The listener fills mArticles, the list the adapter was built on, through the
 * adapter. Click handlers and collect events read the same list, and collect events update a
 * single row in place. The fragment also stops a list video once its row scrolls out of view, and
 * ties the video manager to its own lifecycle.
 */
package com.lorsanex.xhwrussia.ui.fragment;

import android.Manifest;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.foundao.library.base.BaseFragment;
import com.foundao.library.base.BaseObserver;
import com.foundao.library.data.DataStorage;
import com.foundao.library.http.HttpManager;
import com.foundao.library.http.RxSchedulersHelper;
import com.foundao.library.http.exception.ApiException;
import com.foundao.library.utils.DensityUtils;
import com.foundao.library.utils.PageHelper;
import com.foundao.library.utils.ToastUtils;
import com.foundao.library.utils.ViewUtils;
import com.foundao.library.view.DuplicateList;
import com.luck.picture.lib.permissions.RxPermissions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.lorsanex.xhwrussia.R;
import com.lorsanex.xhwrussia.helper.ChannelMenuHelper;
import com.lorsanex.xhwrussia.helper.CollectHelper;
import com.lorsanex.xhwrussia.helper.ShareHelper;
import com.lorsanex.xhwrussia.model.api.ApiStore;
import com.lorsanex.xhwrussia.model.bean.ArticleBean;
import com.lorsanex.xhwrussia.model.bean.ChannelListBean;
import com.lorsanex.xhwrussia.model.event.CollectEvent;
import com.lorsanex.xhwrussia.share.NewsShare;
import com.lorsanex.xhwrussia.ui.adapter.HomeInfoAdapter;
import com.lorsanex.xhwrussia.ui.adapter.provider.BaseNewsItemProvider;
import com.lorsanex.xhwrussia.utils.CommonUtils;
import com.lorsanex.xhwrussia.widget.DividerDecoration;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment {
    /**
     * Argument key written by newInstance and read back in init.
     */
    private static final String CHANNEL_ID = "channel_id";

    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.rv_home)
    RecyclerView mRvHome;

    private DataStorage mDataStorage;
    /**
     * The list handed to the adapter; position values from click callbacks index into it.
     */
    private List<ArticleBean> mArticles = new DuplicateList<>();
    private HomeInfoAdapter mAdapter;
    private int mChannelId;
    /**
     * Receives the pages passed through handleResult; the callbacks change only the list and the
     * refresh layout's state.
     */
    private PageHelper<ArticleBean> mPageHelper = new PageHelper<>(new PageHelper.PageListener<ArticleBean>() {
        @Override
        public void onFirstPage(List<ArticleBean> data) {
            // A first page replaces the list: old rows are cleared before the new ones are added.
            mArticles.clear();
            ArticleBean topBanner = mDataStorage.getParcelable("top_banner", ArticleBean.class);
            // A stored top banner is shown only when its showStatus is 1. It is given type -1 and
            // put ahead of the first article of the page.
            if (topBanner != null && topBanner.getShowStatus() == 1) {
                topBanner.setType(-1);
                data.add(0, topBanner);
            }
            CommonUtils.resetArticleType(data);
            mAdapter.addData(data);
        }

        @Override
        public void onNextPage(List<ArticleBean> data) {
            CommonUtils.resetArticleType(data);
            mAdapter.addData(data);
        }

        @Override
        public void onEmptyData() {
            CommonUtils.showEmpty(mContext, mAdapter,R.mipmap.wushuju_icon, getString(R.string.no_data));
        }

        @Override
        public void onNextEmptyData() {
            // Puts the footer in its no-more-data state, which holds until a refresh calls
            // resetNoMoreData.
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    });

    /**
     * The channel id travels in the arguments bundle so init can read it again.
     */
    public static HomeFragment newInstance(int channelId) {
        HomeFragment fragment = new HomeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(CHANNEL_ID, channelId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Without arguments, mChannelId stays 0 and channel 0 is requested.
            mChannelId = getArguments().getInt(CHANNEL_ID);
        }
        mDataStorage = DataStorage.defaultDataStorage();
        mAdapter = new HomeInfoAdapter(mArticles);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        DividerDecoration dividerDecoration = new DividerDecoration(mContext, LinearLayoutManager.VERTICAL,
                DensityUtils.dp2px(mContext, 8), getResources().getColor(R.color.color_F2F2F2));
        mRvHome.addItemDecoration(dividerDecoration);
        mRvHome.setLayoutManager(linearLayoutManager);
        mRvHome.setAdapter(mAdapter);
        //取消默认动画
        RecyclerView.ItemAnimator animator = mRvHome.getItemAnimator();
        // With change animations off, notifyItemChanged (used for collect updates) redraws a row
        // without the default cross-fade.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        // Must run after the adapter is set, since it ends by starting an automatic refresh that
        // loads the first page.
        refreshData();
    }

    private void refreshData() {
        // A refresh restarts paging and clears any no-more-data state so load-more works again. It
        // then reloads home info and fetches the first page.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPageHelper.resetPage();
            refreshLayout.resetNoMoreData();
            ChannelMenuHelper.getHomeInfo();
            getChannelList();
        });
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Load-more advances the page before the request; the offline and failure paths step
            // it back.
            mPageHelper.nextPage();
            getChannelList();
        });
        mSmartRefreshLayout.autoRefresh();
    }

    private void handleLoadMorePage() {
        if (!NetworkUtils.isConnected(mContext)) {
            if (CommonUtils.isEmpty(mArticles)) {
                mPageHelper.resetPage();
            } else {
                mPageHelper.setCurrentPage(mPageHelper.getCurrentPage());
            }
        } else {
            mPageHelper.nextPage();
        }
    }

    private void getChannelList() {
        // When offline, the request is skipped. The spinner or footer is ended, a page advanced by
        // load-more is stepped back, and a no-network placeholder is shown whose click starts a
        // new refresh.
        if (!NetworkUtils.isConnected(mContext)) {
            CommonUtils.finishRefreshOrLoadMore(mSmartRefreshLayout, mPageHelper.getCurrentPage());
            mPageHelper.previousPage();
            CommonUtils.showEmpty(mContext, mAdapter, R.mipmap.ic_no_network, getString(R.string.no_network), 0, v -> mSmartRefreshLayout.autoRefresh());
            return;
        }

        // Requests the current page number of mChannelId, sized by the helper's maximum page size.
        HttpManager.getInstance().createReq(ApiStore.class)
                .getArticlesOfSpecialChannel(mChannelId, mPageHelper.getCurrentPage(), mPageHelper.getMaxPageSize())
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new BaseObserver<ChannelListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(ChannelListBean channelListBean) {
                        // The page's articles come from getChannelDetails and go to handleResult,
                        // which reports back through the listener above.
                        mPageHelper.handleResult(channelListBean.getChannelDetails());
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
                        // Runs the base handling first, then ends the refresh or load-more
                        // indicator and dismisses the loading view.
                        CommonUtils.finishRefreshOrLoadMore(mSmartRefreshLayout, mPageHelper.getCurrentPage());
                        dismissLoading();
                    }
                });
    }

    @Override
    public void initEvent() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Repeated taps within the fast-click window are ignored, so one article is not opened
            // twice.
            if (ViewUtils.isFastClick()) {
                return;
            }
            // position indexes mArticles directly, top banner row included, so the list and the
            // adapter must stay in step.
            BaseNewsItemProvider.readyDetail(mContext, mArticles.get(position));
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Child clicks are told apart by view id. The collection icon hands the row and its
            // position to CollectHelper, and the share icon opens sharing.
            switch (view.getId()) {
                case R.id.iv_collection:
                    CollectHelper.listCollect(mArticles.get(position), mAdapter, position);
                    break;
                case R.id.iv_share:
                    share(mArticles.get(position));
                    break;
                default:
            }
        });
        mRvHome.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The visible range is in adapter positions, the same kind the player reports
                // through getPlayPosition.
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRvHome.getLayoutManager();
                int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
                int lastItemPosition = layoutManager.findLastVisibleItemPosition();
                //大于等于0说明有播放
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals("ItemVideoProvider")
                            && (position < firstItemPosition || position > lastItemPosition)) {

                        //是否全屏
                        if (!GSYVideoManager.isFullState(getActivity())) {
                            // A list video whose row has left the visible range is released unless
                            // it is full screen. For example, it is released if it plays at row 1
                            // while rows 3 to 7 show. The data refresh then redraws rows without
                            // the player.
                            GSYVideoManager.releaseAllVideos();
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollectEvent(CollectEvent event) {
        // Events that arrive while the refresh layout or adapter is missing are ignored.
        if (mSmartRefreshLayout == null || mAdapter == null) {
            return;
        }
        // An edit of the collect list reloads the whole list instead of patching rows.
        if (event.isCollectListEdit()) {
            mSmartRefreshLayout.autoRefresh();
            return;
        }
        if (event.getArticle() == null) {
            return;
        }
        // indexOf relies on ArticleBean's equals to find the same article. Only that row's
        // collected flag is copied and redrawn; articles not in the list are skipped.
        int index = mArticles.indexOf(event.getArticle());
        if (index >= 0) {
            mArticles.get(index).setHasCollected(event.getArticle().isHasCollected());
            mAdapter.notifyItemChanged(index);
        }
    }


    private void share(ArticleBean articleBean) {
        if (mArticles == null) {
            return;
        }
        // Sharing waits for storage permission. The subscription is kept with addDisposable, and a
        // refusal only shows a toast.
        addDisposable(new RxPermissions(mActivity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(hasPermission -> {
                    if (hasPermission) {
                        new NewsShare(mContext, ShareHelper.getShareModel(articleBean)).showPopupWindow();
                    } else {
                        ToastUtils.showToast("not have storage permission");
                    }
                }));
    }


    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void onPause() {
        // Video playback pauses and resumes with the fragment.
        GSYVideoManager.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        GSYVideoManager.onResume();
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Videos are released both when the view goes and when the fragment is destroyed.
        GSYVideoManager.releaseAllVideos();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        GSYVideoManager.releaseAllVideos();
        super.onDestroy();
    }
}
