/*
 * Shows a paged, pull-to-refresh list of one channel's articles and keeps the rows in step with
 * collect changes and inline video playback. The refresh and load-more listeners move the
 * PageHelper page, then call getChannelList. Its result goes to mPageHelper.handleResult, whose
 * listener clears or appends rows through onDataHandle. mArticles is the list handed to the
 * adapter, and click, collect and event handlers all use its indexes as adapter positions.
 * Playback follows the fragment lifecycle and is released when the playing row scrolls off screen.
 */
package com.lorsanex.xhwrussia.ui.fragment;

import android.Manifest;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.foundao.library.base.BaseFragment;
import com.foundao.library.base.BaseObserver;
import com.foundao.library.http.HttpManager;
import com.foundao.library.http.RxSchedulersHelper;
import com.foundao.library.http.exception.ApiException;
import com.foundao.library.utils.DensityUtils;
import com.foundao.library.utils.PageHelper;
import com.foundao.library.utils.ResourceUtils;
import com.foundao.library.utils.ToastUtils;
import com.foundao.library.utils.ViewUtils;
import com.foundao.library.view.DuplicateList;
import com.luck.picture.lib.permissions.RxPermissions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.lorsanex.xhwrussia.R;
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

public class VideoFragment extends BaseFragment {

    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.rv_video)
    RecyclerView mRvVideo;
    private int mChannelId;
    /**
     * Backs HomeInfoAdapter from init on, and every handler reads it by adapter position, so its
     * order must match the adapter's rows.
     */
    private List<ArticleBean> mArticles = new DuplicateList<>();
    /**
     * handleResult in getChannelList picks one of these callbacks: a first page replaces the rows,
     * a later page appends, an empty first result shows a placeholder and an empty later page
     * stops load-more.
     */
    private PageHelper<ArticleBean> mPageHelper = new PageHelper<>(new PageHelper.PageListener<ArticleBean>() {
        @Override
        public void onFirstPage(List<ArticleBean> list) {
            // Cleared before adding, so a refresh replaces the old rows instead of appending after
            // them.
            mArticles.clear();
            onDataHandle(list);
        }

        @Override
        public void onNextPage(List<ArticleBean> list) {
            onDataHandle(list);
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
    private LinearLayoutManager mLayoutManager;
    private HomeInfoAdapter mAdapter;

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Runs on the main thread because it touches the refresh layout and the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollectEvent(CollectEvent event) {
        // Events can arrive before init has run or after the views are unbound, when these fields
        // are null, and are then ignored.
        if (mSmartRefreshLayout == null || mAdapter == null) return;
        // An edit of the collect list reloads everything; any other event only copies the
        // collected flag onto the matching loaded article.
        if (event.isCollectListEdit()) {
            mSmartRefreshLayout.autoRefresh();
        } else {
            if (event.getArticle() != null) {
                // List.indexOf matches by equals, so the event may carry a different instance of
                // the same article; -1 means the article is not among the loaded rows and nothing
                // changes.
                int index = mArticles.indexOf(event.getArticle());
                if (index >= 0) {
                    mArticles.get(index).setHasCollected(event.getArticle().isHasCollected());
                    mAdapter.notifyItemChanged(index);
                }
            }
        }
    }

    /**
     * The channel id travels in the arguments bundle so that init can read it back; without
     * arguments mChannelId stays 0.
     */
    public static VideoFragment newInstance(int channelId) {
        VideoFragment fragment = new VideoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("channel_id", channelId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_list;
    }

    /**
     * Asks for the helper's current page and page size for mChannelId; both outcomes end the
     * spinner with the current page number.
     */
    private void getChannelList() {
        HttpManager.getInstance().createReq(ApiStore.class)
                .getArticlesOfSpecialChannel(mChannelId, mPageHelper.getCurrentPage(), mPageHelper.getMaxPageSize())
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new BaseObserver<ChannelListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Handed to addDisposable so the fragment keeps track of this request's
                        // subscription.
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(ChannelListBean channelListBean) {
                        // handleResult runs one of the page callbacks, which change the rows
                        // before the spinner is stopped.
                        mPageHelper.handleResult(channelListBean.getChannelDetails());
                        CommonUtils.finishRefreshOrLoadMore(mSmartRefreshLayout, mPageHelper.getCurrentPage());
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        // Any failure ends the refresh or load-more and steps back from the page
                        // that failed; only code 2005 shows the retry placeholder.
                        CommonUtils.finishRefreshOrLoadMore(mSmartRefreshLayout, mPageHelper.getCurrentPage());
                        // Pairs with the nextPage call made before a load-more, so the next
                        // load-more asks for the failed page again.
                        mPageHelper.previousPage();
                        if (e.getCode() == BaseObserver.CODE_NETWORK) {
                            // Tapping the placeholder starts a new refresh; the null check covers
                            // a tap after the views are unbound.
                            CommonUtils.showEmpty(mContext, mAdapter, R.mipmap.ic_no_network, getString(R.string.no_network), 0, view -> {
                                if (mSmartRefreshLayout != null) {
                                    mSmartRefreshLayout.autoRefresh();
                                }
                            });
                        }
                    }
                });
    }

    private void onDataHandle(List<ArticleBean> datas) {
        // Each page passes through resetArticleTypeVideo before the adapter gets it, so whatever
        // it changes applies to every row shown here.
        CommonUtils.resetArticleTypeVideo(datas);
        mAdapter.addData(datas);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (null != bundle) {
            mChannelId = bundle.getInt("channel_id");
        }
        // initEvent registers listeners on mAdapter, so init must run before it.
        mAdapter = new HomeInfoAdapter(mArticles);
        mLayoutManager = new LinearLayoutManager(mContext);
        // Rows are separated by an 8 dp vertical gap in colour F2F2F2, with the dp value converted
        // to pixels first.
        DividerDecoration itemDecoration = new DividerDecoration(mContext, LinearLayoutManager.VERTICAL, DensityUtils.dp2px(mContext, 8.0F), getResources().getColor(R.color.color_F2F2F2));
        mRvVideo.addItemDecoration(itemDecoration);
        mRvVideo.setLayoutManager(mLayoutManager);
        mRvVideo.setAdapter(mAdapter);
        RecyclerView.ItemAnimator animator = mRvVideo.getItemAnimator();
        //解决动画闪屏的问题
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        // The first load goes through the refresh listener registered in initEvent instead of
        // calling getChannelList directly.
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void initEvent() {
        // The page is reset before fetching, so the result arrives as a first page and replaces
        // the list.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPageHelper.resetPage();
            getChannelList();
        });
        // The page is stepped forward before fetching; onFailure steps it back.
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            mPageHelper.nextPage();
            getChannelList();
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Quick repeat taps are dropped, so one tap opens the detail at most once.
            if (ViewUtils.isFastClick())
                return;
            BaseNewsItemProvider.readyDetail(mContext, mArticles.get(position));
        });
        // Only the share and collection icons act; clicks on other child ids fall through to
        // default and do nothing.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_share:
                    share(mArticles.get(position));
                    break;
                case R.id.iv_collection:
                    videoListCollect(position);
                    break;
                default:
                    break;
            }
        });
        mRvVideo.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Visible range example: with rows 3 to 6 on screen and a video playing at
                // position 8, the playing row counts as off screen.
                LinearLayoutManager manager = (LinearLayoutManager) mRvVideo.getLayoutManager();
                int firstVisibleItem = manager.findFirstVisibleItemPosition();
                int lastVisibleItem = manager.findLastVisibleItemPosition();
                //大于等于0说明有播放
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals("ItemVideoProvider")) {
                        // A position outside first..last means the playing row has scrolled out; a
                        // row still partly visible stays inside this range.
                        if ((position < firstVisibleItem || position > lastVisibleItem)) {
                            //滑出屏幕且不是全屏时释放播放
                            if (!GSYVideoManager.isFullState(getActivity())) {
                                GSYVideoManager.releaseAllVideos();
                                // Every row is redrawn after the release, because the player does
                                // not say which row held the stopped video.
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Toggles collect for the row through CollectHelper; on success the local flag is set to the
     * new state and only that row is redrawn; on failure only a toast shows.
     */
    private void videoListCollect(int position) {
        CollectHelper.listCollect(mArticles.get(position), mAdapter, position, new CollectHelper.OnCollectListener() {
            @Override
            public void onAddCollectSuccess() {
                ToastUtils.toastMessage(ResourceUtils.getString(R.string.success));
                mArticles.get(position).setHasCollected(true);
                mAdapter.notifyItemChanged(position);
            }

            @Override
            public void onCancelCollectSuccess() {
                ToastUtils.toastMessage(ResourceUtils.getString(R.string.success));
                mArticles.get(position).setHasCollected(false);
                mAdapter.notifyItemChanged(position);
            }

            @Override
            public void onCollectFail(String errorMessage) {
                ToastUtils.toastMessage(ResourceUtils.getString(R.string.fail));
            }
        });
    }

    /**
     * A null article does nothing. Otherwise storage permission is requested on each share before
     * the popup opens, and a refusal only shows a toast.
     */
    private void share(ArticleBean articleBean) {
        if (articleBean != null) {
            RxPermissions rxPermissions = new RxPermissions(mActivity);
            // The permission subscription goes to addDisposable, like the network requests.
            addDisposable(rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        if (granted) {
                            new NewsShare(mContext, ShareHelper.getShareModel(articleBean)).showPopupWindow();
                        } else {
                            ToastUtils.showToast("not have storage permission");
                        }
                    }));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback is paused and resumed together with the fragment.
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    public void onDestroy() {
        // All videos are released before the base class destroys the fragment.
        GSYVideoManager.releaseAllVideos();
        super.onDestroy();
    }

}
