/*
 * Hosts the app's main screen: a container that shows one channel at a time, and a bottom panel of
 * channel tabs that slides open from the logo. The tabs come from a channel list read from local
 * storage by initHomeTabs. A tab tap or a push event with a channel id goes through
 * switchFragmentByChannelId, which puts a reused home or video fragment in the container for ids
 * 201 and 206 and opens a separate list screen for any other id. The flag mIsShowBottomTab keeps
 * the panel and its dimming background in step for setBottomShowOrHidden, the touch dispatcher and
 * onPause. A connectivity receiver is registered in init and unregistered in onDestroy, where
 * video playback is also released.
 */
package com.lorsanex.xhwrussia.ui.activity;

import android.animation.ValueAnimator;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.appsflyer.AppsFlyerLib;
import com.foundao.library.base.BaseSwipeBackActivity;
import com.foundao.library.data.DataStorage;
import com.foundao.library.utils.DensityUtils;
import com.foundao.library.utils.ViewUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.lorsanex.xhwrussia.R;
import com.lorsanex.xhwrussia.helper.ChannelMenuHelper;
import com.lorsanex.xhwrussia.model.bean.ButtonChannelMenuBean;
import com.lorsanex.xhwrussia.model.event.ChannelMenuEvent;
import com.lorsanex.xhwrussia.model.event.PushChannelEvent;
import com.lorsanex.xhwrussia.receiver.NetworkConnectChangedReceiver;
import com.lorsanex.xhwrussia.ui.adapter.HomeBottomTabAdapter;
import com.lorsanex.xhwrussia.ui.fragment.HomeFragment;
import com.lorsanex.xhwrussia.ui.fragment.VideoFragment;
import com.lorsanex.xhwrussia.utils.CommonUtils;
import com.lorsanex.xhwrussia.widget.htextview.HTextView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 应用主Activity
 */
public class HomeActivity extends BaseSwipeBackActivity {

    /**
     * Channel id used when no stored channel list is loaded; switchFragmentByChannelId treats the
     * same value 201 as the home fragment.
     */
    private static final int DEFAULT_CHANNEL_ID = 201;

    @BindView(R.id.iv_home_logo) ImageView mIvHomeLogo;
    @BindView(R.id.home_bottom_layout) RelativeLayout mHomeBottomLayout;
    @BindView(R.id.bottom_tab_layout) LinearLayout mBottomTabLayout;
    @BindView(R.id.rv_home_tab) RecyclerView mRvHomeTab;
    @BindView(R.id.view_background) View mViewBackground;
    @BindView(R.id.tv_title) TextView mTvTitle;
    @BindView(R.id.rl_bottom_setting) RelativeLayout mRlBottomSetting;
    @BindView(R.id.htext) HTextView mHText;

    //当前底部显示Tabs
    private boolean mIsShowBottomTab;
    //是否已初始化底部栏目
    private boolean mIsInitTab = false;
    //栏目信息
    private List<ButtonChannelMenuBean> mChannelMenu;
    /**
     * Full open height of the tab panel in pixels: rows of tabs plus 46dp. It stays 0 while no
     * channel list has items, so the panel then opens only to the extra 10dp added in
     * setBottomShowOrHidden.
     */
    private int mBottomTabHeight;
    /**
     * The home and video fragments are created on first use and reused on every later switch to
     * their channel.
     */
    private HomeFragment mHomeFragment;
    private VideoFragment mVideoFragment;
    /**
     * Kept so onDestroy can unregister the same instance that init registered.
     */
    private NetworkConnectChangedReceiver mNetworkReceiver;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mSwipeBackHelper.setSwipeBackEnable(false);
        registerNetworkReceiver();

        //默认进入首页
        switchFragmentByPos(0);

        ChannelMenuHelper.getHomeInfo();

        // 初始化主页底部栏目
        if (!mIsInitTab) {
            initHomeTabs();
        }

        // The animated title is shown and the plain title hidden, though switchFragmentByChannelId
        // still sets the channel name on both.
        mHText.setVisibility(View.VISIBLE);
        mTvTitle.setVisibility(View.GONE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Collapses the tab panel whenever the screen is paused, so it is closed when the user
        // returns.
        setBottomShowOrHidden(false);
    }

    /**
     * 注册网络监听广播
     */
    private void registerNetworkReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Stored in a field so unregisterNetworkReceiver can pass the exact same object back.
        mNetworkReceiver = new NetworkConnectChangedReceiver();
        registerReceiver(mNetworkReceiver, filter);
    }

    /**
     * 取消注册网络监听广播
     */
    private void unregisterNetworkReceiver() {
        // Does nothing if no receiver was ever created.
        if (mNetworkReceiver != null) {
            unregisterReceiver(mNetworkReceiver);
        }
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    /**
     * 首页底部Tab栏目事件
     *
     * @param event 栏目事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChannelMenuEvent(ChannelMenuEvent event) {
        // Builds the tabs only while no channel list is loaded, so repeated menu events do not
        // rebuild the adapter.
        if (CommonUtils.isEmpty(mChannelMenu) && !mIsInitTab) {
            initHomeTabs();
        }
    }

    /**
     * 推送Push事件
     *
     * @param event 推送事件
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPushChannelEvent(PushChannelEvent event) {
        // Handled once: a later or recreated HomeActivity must not replay the push.
        EventBus.getDefault().removeStickyEvent(event);
        // Tabs are built before switching so the stored channel list is in place when the push
        // opens a channel.
        if (CommonUtils.isEmpty(mChannelMenu) && !mIsInitTab) {
            initHomeTabs();
        }

        // The id arrives as a string; a non-numeric id is logged and ignored, leaving the current
        // channel on screen.
        if (!TextUtils.isEmpty(event.getChannelId())) {
            try {
                switchFragmentByChannelId(Integer.valueOf(event.getChannelId()), event.getChannelName());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The logo toggles the tab panel; the search, favourites and settings icons each open their
     * own screen.
     */
    @OnClick({R.id.iv_home_logo, R.id.iv_left, R.id.iv_collection, R.id.iv_settings, R.id.view_background})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_home_logo:
                setBottomShowOrHidden(!mIsShowBottomTab);
                break;
            case R.id.iv_left:
                readyGo(SearchActivity.class);
                break;
            case R.id.iv_collection:
                readyGo(MyFavoritesListActivity.class);
                break;
            case R.id.iv_settings:
                readyGo(SettingsActivity.class);
                break;
        }
    }

    /**
     * 根据当前状态显示或隐藏底部HomeTab
     */
    private void setBottomShowOrHidden(boolean isShow) {
        // Returns early when the panel is already in the requested state, so the animation never
        // replays, e.g. onPause passing false while the panel is closed.
        if (mIsShowBottomTab == isShow) {
            return;
        }
        mIsShowBottomTab = isShow;

        if (mIsShowBottomTab) {
            // The background is clickable and visible only while the panel is open.
            mViewBackground.setClickable(true);
            ViewUtils.show(mViewBackground);
            // Example at density 1 with 3 tabs: getHomeTabsHeight gives 2 rows × 44 = 88, plus 46
            // makes mBottomTabHeight 134, and adding 10 animates the panel from 0 to 144 px.
            bottomHomeTabAnimator(0, mBottomTabHeight + DensityUtils.dp2px(mContext, 10));
        } else {
            mViewBackground.setClickable(false);
            ViewUtils.hide(mViewBackground);
            bottomHomeTabAnimator(mBottomTabHeight + DensityUtils.dp2px(mContext, 10), 0);
        }
    }

    /**
     * 初始化主页Tab栏目，用于首页栏目底部滑出Tab栏
     */
    private void initHomeTabs() {
        //从本地获取栏目信息
        mChannelMenu = DataStorage.defaultDataStorage().getList("channel_menu", ButtonChannelMenuBean.class);

        // Two columns, so tabs fill rows in pairs; getHomeTabsHeight counts rows with the same
        // column count.
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        mRvHomeTab.setLayoutManager(manager);
        HomeBottomTabAdapter adapter = new HomeBottomTabAdapter(mChannelMenu);
        mRvHomeTab.setAdapter(adapter);
        // A tab's adapter position is used directly as the index into mChannelMenu.
        adapter.setOnItemClickListener((a, view, position) -> switchFragmentByPos(position));

        //获取底部栏目高度
        if (!CommonUtils.isEmpty(mChannelMenu)) {
            // Recomputed only when the list has items; an empty list leaves the previous height.
            mBottomTabHeight = getHomeTabsHeight(mChannelMenu.size()) + DensityUtils.dp2px(mContext, 46);
        }
    }

    /**
     * 根据Tab位置切换栏目fragment
     *
     * @param position tab位置
     */
    private void switchFragmentByPos(int position) {
        int channelId;
        String channelName;

        // The position indexes the stored channel list; with no list loaded, any position opens
        // the default home channel.
        if (!CommonUtils.isEmpty(mChannelMenu)) {
            channelId = mChannelMenu.get(position).getId();
            channelName = mChannelMenu.get(position).getName();
        } else {
            //默认进入栏目为首页
            channelId = DEFAULT_CHANNEL_ID;
            channelName = "Главная";
        }
        switchFragmentByChannelId(channelId, channelName);
    }

    /**
     * 根据栏目ID切换栏目fragment
     *
     * @param id          栏目ID
     * @param channelName 栏目名
     */
    private void switchFragmentByChannelId(int id, String channelName) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Only 201 and 206 replace the container's fragment; any other id starts
        // ChannelListActivity with the title and id, and the current fragment stays in place.
        switch (id) {
            case 201:
                // 主页Home
                if (mHomeFragment == null) {
                    mHomeFragment = HomeFragment.newInstance(id);
                }
                transaction.replace(R.id.fl_home_container, mHomeFragment);
                mTvTitle.setText(channelName);
                mHText.animateText(channelName);
                break;
            case 206:
                // 视听Video
                if (mVideoFragment == null) {
                    mVideoFragment = VideoFragment.newInstance(id);
                }
                transaction.replace(R.id.fl_home_container, mVideoFragment);
                mTvTitle.setText(channelName);
                mHText.animateText(channelName);
                break;
            default:
                // 其他栏目
                Bundle bundle = new Bundle();
                bundle.putString(ChannelListActivity.CHANNEL_TITLE, channelName);
                bundle.putInt(ChannelListActivity.CHANNEL_ID, id);
                readyGo(ChannelListActivity.class, bundle);
                break;
        }
        // Logs an analytics event named after the channel, e.g. column_event_Главная for the
        // default home channel.
        AppsFlyerLib.getInstance().trackEvent(this, "column_event_" + channelName, null);
        // Closes the tab panel after every switch, including channels opened in another screen.
        setBottomShowOrHidden(false);
        // Committed for every id; in the default branch the transaction carries no operation.
        transaction.commit();
    }

    /**
     * 底部Tab栏收起/显示事件
     *
     * @param initValue 初始大小
     * @param endValue  结束大小
     */
    private void bottomHomeTabAnimator(int initValue, int endValue) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(initValue, endValue);
        // Each frame writes the animated value straight into the tab layout's height and requests
        // a layout pass, so the panel grows or shrinks over 300 ms.
        valueAnimator.addUpdateListener(animation -> {
            int currentValue = (Integer) animation.getAnimatedValue();
            mBottomTabLayout.getLayoutParams().height = currentValue;
            mBottomTabLayout.requestLayout();
        });
        valueAnimator.setDuration(300);
        valueAnimator.start();
    }

    /**
     * 点击底部Tab栏以外区域时隐藏底部Tab处理
     *
     * @param event MotionEvent事件
     * @return 是否消费当前事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // While the panel is open, a touch outside mHomeBottomLayout closes it and is consumed, so
        // it never reaches the views beneath.
        if (mIsShowBottomTab && !ViewUtils.inRangeOfView(mHomeBottomLayout, event)) {
            setBottomShowOrHidden(false);
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 根据Tabs个数动态返回需要显示tab栏目的高度
     *
     * @param size tabs个数
     * @return tabs高度
     */
    private int getHomeTabsHeight(int size) {
        // Rows are size / 2 rounded up, each 44dp high: 5 tabs give 5/2 + 5%2 = 3 rows, which is
        // 132 px at density 1.
        return (size / 2 + size % 2) * DensityUtils.dp2px(mContext, 44);
    }

    /**
     * 视频播放退出全屏处理
     */
    @Override
    public void onBackPressed() {
        // While a video is in full-screen window mode, back only leaves full screen and the
        // activity stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered and all players released before the base class teardown
        // runs.
        unregisterNetworkReceiver();
        GSYVideoManager.releaseAllVideos();
        super.onDestroy();
    }
}
