/*
 * Shows a channel's article list under a top video player. Pages fetched for the channel id fill
 * one list that backs the adapter. Choosing a row plays its media and copies its description and
 * source into two pairs of text views. Refresh resets paging and load-more advances it; both call
 * getChannelList, whose result goes through the PageHelper listener into onDataHandle, where the
 * first page selects row 0. Scrolling the fourth row past the divider animates the player between
 * screen width and a small window, guarded by isAnim and isVideoExpand. Collect events and row
 * buttons update the same list in place, and the video manager follows the fragment's pause,
 * resume and view destruction.
 */
package com.lorsanex.xhwrussia.ui.fragment;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.foundao.library.utils.ScreenUtils;
import com.foundao.library.utils.ToastUtils;
import com.foundao.library.utils.ViewUtils;
import com.foundao.library.view.DuplicateList;
import com.foundao.library.view.ScaleLayout;
import com.luck.picture.lib.permissions.RxPermissions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.lorsanex.xhwrussia.R;
import com.lorsanex.xhwrussia.helper.CollectHelper;
import com.lorsanex.xhwrussia.helper.ShareHelper;
import com.lorsanex.xhwrussia.helper.VideoHelper;
import com.lorsanex.xhwrussia.model.api.ApiStore;
import com.lorsanex.xhwrussia.model.bean.ArticleBean;
import com.lorsanex.xhwrussia.model.bean.ChannelListBean;
import com.lorsanex.xhwrussia.model.event.CollectEvent;
import com.lorsanex.xhwrussia.share.NewsShare;
import com.lorsanex.xhwrussia.ui.adapter.HomeInfoAdapter;
import com.lorsanex.xhwrussia.utils.CommonUtils;
import com.lorsanex.xhwrussia.widget.DividerDecoration;
import com.lorsanex.xhwrussia.widget.NewsVideoPlayer;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description 观看视频界面
 */
public class WatchFragment extends BaseFragment {

    private final static String TAG = WatchFragment.class.getSimpleName();

    /**
     * Width in dp of the shrunken player; it is turned into pixels with dp2px before it is used as
     * an animation end point.
     */
    private static final int SMALL_WINDOW_WIDTH = 177;

    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.rv_home_watch)
    RecyclerView mRvHomeWatch;

    @BindView(R.id.scale_layout)
    ScaleLayout mScaleLayout;

    @BindView(R.id.video_player)
    NewsVideoPlayer mVideoPlayer;

    @BindView(R.id.tv_watch_bottom_desc)
    TextView mTvWatchBottomDesc;

    @BindView(R.id.tv_watch_right_desc)
    TextView mTvWatchRightDesc;

    @BindView(R.id.tv_watch_bottom_source)
    TextView mTvWatchBottomSource;

    @BindView(R.id.tv_watch_right_source)
    TextView mTvWatchRightSource;

    @BindView(R.id.ll_top_video)
    LinearLayout mLlTopVideo;

    @BindView(R.id.rl_watch_bottom_layout)
    RelativeLayout mRlWatchBottomLayout;

    @BindView(R.id.rl_watch_right_layout)
    RelativeLayout mRlWatchRightLayout;

    @BindView(R.id.view_video_divider)
    View mViewVideoDivider;

    /**
     * True while the player spans the screen width. The scroll listener only shrinks when true and
     * only grows when false, and each scale animation flips it when it ends.
     */
    private boolean isVideoExpand = true;
    /**
     * Set while a scale animation runs and cleared 500 ms after it ends, so scroll events in that
     * span start no new animation.
     */
    private boolean isAnim;
    /**
     * Index in mArticles of the article loaded in the player; collect callbacks compare row
     * positions with it to decide whether the player's icon must be refreshed too.
     */
    private int mCurChoosePos = 0;

    /**
     * Read from the "channel_id" argument in init; stays 0 when the fragment has no arguments.
     */
    private int mChannelId;

    /**
     * Window position of the divider under the video, filled once after layout. Only index 1, the
     * y value, is read, as the line the fourth row must cross to shrink or grow the player.
     */
    private int[] mBaseValue = new int[2];

    private HomeInfoAdapter mAdapter;

    private LinearLayoutManager mLayoutManager;

    /**
     * Shared by the adapter and every handler here, so positions from adapter callbacks index
     * straight into it.
     */
    private List<ArticleBean> mArticles = new DuplicateList<>();

    /**
     * 分页帮助类
     */
    private PageHelper<ArticleBean> mPageHelper = new PageHelper<>(new PageHelper.PageListener<ArticleBean>() {

        @Override
        public void onFirstPage(List<ArticleBean> data) {
            // The first page replaces the list's contents instead of appending to them.
            mArticles.clear();
            onDataHandle(data);
        }

        @Override
        public void onNextPage(List<ArticleBean> data) {
            onDataHandle(data);
        }

        @Override
        public void onEmptyData() {
            CommonUtils.showEmpty(mContext, mAdapter, R.mipmap.wushuju_icon,
                    getString(R.string.no_data));
        }

        @Override
        public void onNextEmptyData() {
            // A later page that comes back empty marks the load-more footer as having no more
            // data.
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    });

    /**
     * Runs on the main thread and is skipped until views and adapter exist. An edited collect list
     * reloads everything. Otherwise the article is found with indexOf, so matching rests on
     * ArticleBean equality, and only its collected flag and row are updated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollectEvent(CollectEvent event) {
        if (mSmartRefreshLayout != null && mAdapter != null) {
            if (event.isCollectListEdit()) {
                mSmartRefreshLayout.autoRefresh();
            } else {
                if (event.getArticle() != null) {
                    int index = mArticles.indexOf(event.getArticle());
                    if (index >= 0) {
                        mArticles.get(index).setHasCollected(event.getArticle().isHasCollected());
                        mAdapter.notifyItemChanged(index);
                    }
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_watch;
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Stores the channel id under "channel_id", the key init reads back.
     */
    public static WatchFragment newInstance(int channelId) {
        WatchFragment fragment = new WatchFragment();
        Bundle args = new Bundle();
        args.putInt("channel_id", channelId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            mChannelId = args.getInt("channel_id");
        }
        mAdapter = new HomeInfoAdapter(mArticles);
        mLayoutManager = new LinearLayoutManager(mContext);
        DividerDecoration dividerDecoration = new DividerDecoration(mContext, LinearLayoutManager.VERTICAL,
                DensityUtils.dp2px(mContext, 8.0F),
                getResources().getColor(R.color.color_F2F2F2));
        mRvHomeWatch.addItemDecoration(dividerDecoration);
        mRvHomeWatch.setLayoutManager(mLayoutManager);
        mRvHomeWatch.setAdapter(mAdapter);
        // With change animations off, rows do not flash when notifyItemChanged or
        // notifyDataSetChanged redraw the chosen or collected state.
        RecyclerView.ItemAnimator itemAnimator = mRvHomeWatch.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        // Posted so the divider is laid out before its window position is read; until then
        // mBaseValue holds zeros.
        mViewVideoDivider.post(() -> mViewVideoDivider.getLocationInWindow(mBaseValue));
        // Starts a refresh, which loads the first page through the refresh listener registered in
        // initEvent.
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void initEvent() {
        // Refresh returns to the first page and load-more moves one page on; both then fetch
        // whatever page mPageHelper now points at.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPageHelper.resetPage();
            getChannelList();
        });
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            mPageHelper.nextPage();
            getChannelList();
        });
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                updateTopVideoInfo(position));
        // Collect and share buttons on a row act on the article at that position in mArticles.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_collection:
                    videoListCollect(position);
                    break;
                case R.id.iv_share:
                    share(mArticles.get(position));
                    break;
            }
        });
        mRvHomeWatch.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The fourth row, position 3, is the marker compared with the divider, so shorter
                // lists and horizontal-only scrolls change nothing.
                if (dy == 0 || mArticles.size() < 4) {
                    return;
                }
                // Null when row 3 is not laid out, for example when it has scrolled far off
                // screen; then the player keeps its size.
                View view = mLayoutManager.findViewByPosition(3);
                if (view == null) {
                    return;
                }
                int[] location = new int[2];
                view.getLocationInWindow(location);
                if (!isAnim) {
                    // Example: with the divider at y 600, scrolling up the content (dy > 0) until
                    // row 3 sits at y 590 shrinks the player from screen width to 177 dp.
                    // Scrolling back (dy < 0) until the row is below 600 grows it again. Each
                    // branch also checks the current size, so one scroll cannot repeat a change.
                    if (dy > 0 && location[1] <= mBaseValue[1] && isVideoExpand) {
                        isAnim = true;
                        ViewUtils.hide(mRlWatchBottomLayout);
                        videoScaleAnim(ScreenUtils.getScreenWidth(mContext), DensityUtils.dp2px(mContext,
                                SMALL_WINDOW_WIDTH));
                        mVideoPlayer.setIsSmallWindow(true);
                    } else if (dy < 0 && location[1] > mBaseValue[1] && !isVideoExpand) {
                        isAnim = true;
                        ViewUtils.show(mRlWatchBottomLayout);
                        videoScaleAnim(DensityUtils.dp2px(mContext, SMALL_WINDOW_WIDTH), ScreenUtils.getScreenWidth(mContext));
                        mVideoPlayer.setIsSmallWindow(false);
                    }
                }
            }
        });
    }

    /**
     * 获取频道文章列表
     */
    private void getChannelList() {
        // The page number and size come from mPageHelper, which the refresh and load-more
        // listeners have already moved before this call.
        HttpManager.getInstance().createReq(ApiStore.class)
                .getArticlesOfSpecialChannel(mChannelId, mPageHelper.getCurrentPage(),
                        mPageHelper.getMaxPageSize())
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new BaseObserver<ChannelListBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Tracked so the request is disposed together with the fragment's other
                        // subscriptions.
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(ChannelListBean channelListBean) {
                        // Shows the top video area again, which a network failure on an empty list
                        // hides.
                        ViewUtils.show(mLlTopVideo);
                        // PageHelper gets the page's articles and reports back through the
                        // listener declared on the mPageHelper field.
                        mPageHelper.handleResult(channelListBean.getChannelDetails());
                        CommonUtils.finishRefreshOrLoadMore(mSmartRefreshLayout, mPageHelper.getCurrentPage());
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        // Any failure ends the refresh or load-more and steps back from the page
                        // that failed; only code 2005 changes the views.
                        CommonUtils.finishRefreshOrLoadMore(mSmartRefreshLayout, mPageHelper.getCurrentPage());
                        mPageHelper.previousPage();
                        if (e.getCode() == BaseObserver.CODE_NETWORK) {
                            // Only an empty list hides the top video area, so a failed load-more
                            // keeps the current video on screen.
                            if (CommonUtils.isEmpty(mArticles)) {
                                ViewUtils.hide(mLlTopVideo);
                            }
                            CommonUtils.showEmpty(mContext, mAdapter, R.mipmap.ic_no_network,
                                    getString(R.string.no_network), 0, view -> {
                                        if (mSmartRefreshLayout != null) {
                                            mSmartRefreshLayout.autoRefresh();
                                        }
                            });
                        }
                    }
                });
    }

    /**
     * Passes the page through resetArticleType, then appends it via the adapter, which shares
     * mArticles. On page 1 the first article is chosen and starts playing.
     */
    private void onDataHandle(List<ArticleBean> articleBeans) {
        CommonUtils.resetArticleType(articleBeans);
        mAdapter.addData(articleBeans);
        if (mPageHelper.getCurrentPage() == 1) {
            updateTopVideoInfo(0);
        }
    }

    /**
     * Moves the chosen flag from the previous row to this one, redraws every row, and loads this
     * article into the player and both text pairs. A position past the list's end makes
     * mArticles.get throw.
     */
    private void updateTopVideoInfo(int position) {
        ArticleBean articleBean = mArticles.get(position);
        int prePos = mCurChoosePos;
        mCurChoosePos = position;
        // the previous choice may lie beyond the list after a refresh
        if (prePos < mArticles.size()) {
            mArticles.get(prePos).setChoose(false);
        }
        articleBean.setChoose(true);
        mAdapter.notifyDataSetChanged();
        VideoHelper.getInstance().setArticle(articleBean);
        mVideoPlayer.updateCollectIcon();
        mVideoPlayer.loadCoverImage(articleBean.getCover());
        mVideoPlayer.setUp(articleBean.getMediaUrl(), true, "");
        mVideoPlayer.startPlayLogic();
        mTvWatchBottomDesc.setText(articleBean.getDesc());
        mTvWatchRightDesc.setText(articleBean.getDesc());
        // Both source views read "By " plus the source name; a source name "News" shows "By News".
        mTvWatchBottomSource.setText(String.format("By %s", articleBean.getSourceName()));
        mTvWatchRightSource.setText(String.format("By %s", articleBean.getSourceName()));
    }

    /**
     * Animates mScaleLayout's width in pixels from start to end over 500 ms, setting each value
     * through the layout params and requestLayout. The direction sets isVideoExpand: at density 3,
     * 177 dp is 531 px, so going from a 1080 px screen to 531 gives end - start = -549 and marks
     * the player collapsed.
     */
    private void videoScaleAnim(int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            mScaleLayout.getLayoutParams().width = value;
            mScaleLayout.requestLayout();
        });
        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                if (end - start > 0) {
                    isVideoExpand = true;
                } else {
                    isVideoExpand = false;
                }
                // isAnim stays set 500 ms past the end, so the next size change can begin about 1
                // s after this one started at the earliest.
                mScaleLayout.postDelayed(() -> isAnim = false, 500);
            }
        });
        animator.setDuration(500);
        animator.start();
    }

    /**
     * Toggles collection of the row through CollectHelper. On success the row's flag and view are
     * updated, and the player's collect icon too when the row is the one playing; failure only
     * shows a toast.
     */
    private void videoListCollect(int position) {
        CollectHelper.listCollect(mArticles.get(position), mAdapter, position, new CollectHelper.OnCollectListener() {

            @Override
            public void onAddCollectSuccess() {
                ToastUtils.toastMessage(ResourceUtils.getString(R.string.success));
                mArticles.get(position).setHasCollected(true);
                mAdapter.notifyItemChanged(position);
                if (mCurChoosePos == position) {
                    mVideoPlayer.updateCollectIcon();
                }
            }

            @Override
            public void onCancelCollectSuccess() {
                ToastUtils.toastMessage(ResourceUtils.getString(R.string.success));
                mArticles.get(position).setHasCollected(false);
                mAdapter.notifyItemChanged(position);
                if (mCurChoosePos == position) {
                    mVideoPlayer.updateCollectIcon();
                }
            }

            @Override
            public void onCollectFail(String message) {
                ToastUtils.toastMessage(ResourceUtils.getString(R.string.fail));
            }
        });
    }

    /**
     * Null articles are ignored. The share popup opens only after storage write permission is
     * granted, and the permission subscription is tracked with addDisposable.
     */
    private void share(ArticleBean articleBean) {
        if (articleBean != null) {
            addDisposable(new RxPermissions(mActivity)
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        if (granted) {
                            NewsShare newsShare = new NewsShare(mContext, ShareHelper.getShareModel(articleBean));
                            newsShare.showPopupWindow();
                        } else {
                            ToastUtils.showToast("not have storage permission");
                        }
                    }));
        }
    }

    @Override
    public void onPause() {
        // The video manager pauses and resumes with the fragment.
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
        // Releases all players when the view is torn down, since the player lives in this view.
        GSYVideoManager.releaseAllVideos();
        super.onDestroyView();
    }
}
