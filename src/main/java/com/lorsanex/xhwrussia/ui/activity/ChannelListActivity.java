/*
 * Shows a paged, pull-to-refresh list of articles for one channel whose title and id arrive as
 * intent extras. init builds the list, adds the scroll listener that stops off-screen videos, and
 * starts a refresh. Both refresh and load-more end in getChannelList, which asks ApiStore for the
 * current page and hands the result to mPageHelper, whose listener fills or extends the list. The
 * page number held by mPageHelper is the shared state: refresh resets it to 1, load-more advances
 * it, and an offline or failed load steps it back.
 */
package com.lorsanex.xhwrussia.ui.activity;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.foundao.library.base.BaseObserver;
import com.foundao.library.base.BaseSwipeBackActivity;
import com.foundao.library.http.HttpManager;
import com.foundao.library.http.RxSchedulersHelper;
import com.foundao.library.http.exception.ApiException;
import com.foundao.library.utils.DensityUtils;
import com.foundao.library.utils.PageHelper;
import com.foundao.library.utils.ToastUtils;
import com.foundao.library.utils.ViewUtils;
import com.foundao.library.view.CustomTitleBar;
import com.foundao.library.view.DuplicateList;
import com.luck.picture.lib.permissions.RxPermissions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.lorsanex.xhwrussia.R;
import com.lorsanex.xhwrussia.helper.CollectHelper;
import com.lorsanex.xhwrussia.helper.ShareHelper;
import com.lorsanex.xhwrussia.model.api.ApiStore;
import com.lorsanex.xhwrussia.model.bean.ArticleBean;
import com.lorsanex.xhwrussia.model.bean.ChannelListBean;
import com.lorsanex.xhwrussia.share.NewsShare;
import com.lorsanex.xhwrussia.ui.adapter.HomeInfoAdapter;
import com.lorsanex.xhwrussia.ui.adapter.provider.BaseNewsItemProvider;
import com.lorsanex.xhwrussia.utils.CommonUtils;
import com.lorsanex.xhwrussia.widget.DividerDecoration;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class ChannelListActivity extends BaseSwipeBackActivity {

    /**
     * Intent extra key for the text shown in the title bar.
     */
    public static final String CHANNEL_TITLE = "channel_title";

    /**
     * Intent extra key for the channel id sent with every request; a missing extra becomes 0.
     */
    public static final String CHANNEL_ID = "channel_id";
    @BindView(R.id.custom_title_bar)
    CustomTitleBar mCustomTitleBar;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.rv_channel)
    RecyclerView mRvChannel;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    /**
     * List handed to the adapter; the click handlers index it by adapter position, so it must hold
     * the same rows in the same order as the adapter.
     */
    private List<ArticleBean> mArticles = new DuplicateList<>();
    private HomeInfoAdapter mAdapter;
    private String mChannelTitle;
    private int mChannelId;
    /**
     * Page callbacks: the first page replaces the list, later pages append, and an empty result
     * either shows a placeholder or tells the refresh layout there is no more data.
     */
    private PageHelper<ArticleBean> mPageHelper = new PageHelper<>(new PageHelper.PageListener<ArticleBean>() {
        @Override
        public void onFirstPage(List<ArticleBean> data) {
            // Emptied before the new page is added so a refresh does not stack onto the old rows.
            mArticles.clear();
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
            CommonUtils.showEmpty(mContext, mAdapter, R.mipmap.wushuju_icon, getString(R.string.no_data));
        }

        @Override
        public void onNextEmptyData() {
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    });

    @Override
    public int getLayoutId() {
        return R.layout.activity_channel;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mChannelTitle = getIntent().getStringExtra(CHANNEL_TITLE);
        mChannelId = getIntent().getIntExtra(CHANNEL_ID, 0);
        mCustomTitleBar.setTitle(mChannelTitle);

        mAdapter = new HomeInfoAdapter(mArticles);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        // Gap of 8 dp between rows, converted to pixels for this screen and drawn in color_F2F2F2.
        DividerDecoration dividerItemDecoration = new DividerDecoration(
                mContext,
                LinearLayoutManager.VERTICAL,
                DensityUtils.dp2px(mContext, 8),
                getResources().getColor(R.color.color_F2F2F2));
        mRvChannel.addItemDecoration(dividerItemDecoration);
        mRvChannel.setLayoutManager(layoutManager);
        mRvChannel.setAdapter(mAdapter);

        // With change animations off, rows updated in place are redrawn directly instead of
        // cross-fading.
        RecyclerView.ItemAnimator animator = mRvChannel.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }

        listScrollLister();
        refreshData();
    }

    /**
     * Stops an inline video once its row scrolls out of view.
     */
    private void listScrollLister() {
        mRvChannel.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRvChannel.getLayoutManager();
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // A negative play position is treated as nothing playing. Example: with rows 3 to
                // 7 visible and play position 1 under the ItemVideoProvider tag, the player is
                // released; position 5 leaves it running.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals("ItemVideoProvider")
                            && (position < firstVisibleItem || position > lastVisibleItem)) {
                        // Fullscreen playback is kept even when its list row has scrolled away.
                        if (!GSYVideoManager.isFullState(ChannelListActivity.this)) {
                            GSYVideoManager.releaseAllVideos();
                            // Rebinds all rows after the release so the list reflects that no
                            // video is playing.
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    private void refreshData() {
        //刷新数据
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // A refresh always restarts from page 1 and clears an earlier no-more-data state, so
            // load-more works again.
            mPageHelper.setCurrentPage(1);
            refreshLayout.resetNoMoreData();
            getChannelList();
        });
        //加载更多
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            mPageHelper.nextPage();
            getChannelList();
        });
        // Listeners are set first so that the load this starts goes through the refresh listener.
        mSmartRefreshLayout.autoRefresh();
    }

    private void getChannelList() {
        // Offline: the running refresh or load-more is ended and the page counter steps back, so
        // the next load-more asks again for the page that could not be fetched.
        if (!NetworkUtils.isConnected(mContext)) {
            CommonUtils.finishRefreshOrLoadMore(mSmartRefreshLayout, mPageHelper.getCurrentPage());
            mPageHelper.previousPage();
            // Tapping the no-network view starts a fresh refresh from page 1.
            CommonUtils.showEmpty(mContext, mAdapter, R.mipmap.ic_no_network, getString(R.string.no_network), 0, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSmartRefreshLayout.autoRefresh();
                }
            });
            return;
        }
        // Requests one page of the channel's articles, using the page number and page size held by
        // mPageHelper.
        HttpManager.getInstance().createReq(ApiStore.class)
                .getArticlesOfSpecialChannel(mChannelId, mPageHelper.getCurrentPage(), mPageHelper.getMaxPageSize())
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new BaseObserver<ChannelListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onSuccess(ChannelListBean channelListBean) {
                        // The page helper, built with the listener above, decides from the
                        // returned details whether to replace, append or report empty.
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
                        // Ends whichever of refresh or load-more is running for the current page
                        // and closes the loading dialog.
                        CommonUtils.finishRefreshOrLoadMore(mSmartRefreshLayout, mPageHelper.getCurrentPage());
                        dismissLoading();
                    }
                });
    }

    @Override
    public void initEvent() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Repeated fast taps are ignored so the detail screen opens only once.
            if (ViewUtils.isFastClick()) {
                return;
            }
            BaseNewsItemProvider.readyDetail(mContext, mArticles.get(position));
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_share:
                    share(mArticles.get(position));
                    break;
                case R.id.iv_collection:
                    // The adapter and position are passed so the helper can update that one row.
                    CollectHelper.listCollect(mArticles.get(position), mAdapter, position);
                    break;
                default:
                    break;
            }
        });
    }

    private void share(ArticleBean articleBean) {
        if (mArticles != null) {
            RxPermissions rxPermission = new RxPermissions(this);
            // Storage write permission is requested before the share popup is shown; if it is
            // denied, only a toast appears.
            rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        if (granted) {
                            NewsShare share = new NewsShare(mContext, ShareHelper.getShareModel(articleBean));
                            share.showPopupWindow();
                        } else {
                            ToastUtils.showToast("not have storage permission");
                        }
                    });
        }
    }


    /**
     * The left icon closes the screen and the right one opens search.
     */
    @OnClick({R.id.iv_left, R.id.iv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                readyGo(SearchActivity.class);
                break;
        }
    }
}
