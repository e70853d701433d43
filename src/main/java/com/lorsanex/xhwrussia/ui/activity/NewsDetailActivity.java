/*
 * Shows one news article fetched by the uuid passed in the intent. init reads the uuid, sets up
 * the WebView, then starts the detail request. A successful response fills the header text views
 * and picks between two video paths: the native player inside ScaleLayout, or video HTML placed
 * before the body. setContent then loads the body into the WebView, or, for a link article, opens
 * WebShowActivity and finishes. Scrolling down hides the bottom bar and a delayed Handler message
 * shows it again. The font size picked in the dialog is stored under "font_size" and reapplied
 * through JavaScript whenever a page finishes loading.
 */
package com.lorsanex.xhwrussia.ui.activity;

import android.Manifest;
import android.animation.Animator;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.foundao.library.base.BaseObserver;
import com.foundao.library.base.BaseSwipeBackActivity;
import com.foundao.library.data.DataStorage;
import com.foundao.library.http.HttpManager;
import com.foundao.library.http.RxSchedulersHelper;
import com.foundao.library.http.exception.ApiException;
import com.foundao.library.utils.DensityUtils;
import com.foundao.library.utils.LogUtils;
import com.foundao.library.utils.ToastUtils;
import com.foundao.library.view.ScaleLayout;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.lorsanex.xhwrussia.R;
import com.lorsanex.xhwrussia.helper.CollectHelper;
import com.lorsanex.xhwrussia.helper.ShareHelper;
import com.lorsanex.xhwrussia.model.api.ApiStore;
import com.lorsanex.xhwrussia.model.bean.ArticleBean;
import com.lorsanex.xhwrussia.share.NewsShare;
import com.lorsanex.xhwrussia.ui.dialog.FontSizeDialog;
import com.lorsanex.xhwrussia.utils.CommonRequest;
import com.lorsanex.xhwrussia.utils.DateUtils;
import com.lorsanex.xhwrussia.utils.JsImageClick;
import com.lorsanex.xhwrussia.utils.LocalJavascriptInterface;
import com.lorsanex.xhwrussia.utils.SimpleAnimatorListener;
import com.lorsanex.xhwrussia.utils.WebUtils;
import com.lorsanex.xhwrussia.widget.BaseWebChromeClient;
import com.lorsanex.xhwrussia.widget.NewsVideoPlayer;
import com.lorsanex.xhwrussia.widget.SimpleScrollView;
import com.lorsanex.xhwrussia.widget.VideoImpl;

import io.reactivex.disposables.Disposable;

public class NewsDetailActivity extends BaseSwipeBackActivity {

    /**
     * Intent extra key for the article uuid. init reads it and getNewsDetails sends it to the
     * detail request.
     */
    public static final String ARTICLE_UUID = "article_uuid";

    /**
     * The "what" code of the only message mHandler acts on, which shows the bottom bar again.
     */
    private static final int ANIMATION_CODE = 1;

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.scroll_view)
    SimpleScrollView mScrollView;
    @BindView(R.id.scale_layout)
    ScaleLayout mScaleLayout;
    @BindView(R.id.video_player)
    NewsVideoPlayer mVideoPlayer;
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.rl_no_net)
    RelativeLayout mRlNoNet;
    @BindView(R.id.iv_empty_image)
    ImageView mIvEmptyImage;
    @BindView(R.id.tv_empty_text)
    TextView mTvEmptyText;
    @BindView(R.id.ll_bottom_right_view)
    LinearLayout mLlBottomRightView;
    @BindView(R.id.tv_news_detail_title)
    TextView mTvTitle;
    @BindView(R.id.tv_source)
    TextView mTvSource;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.iv_collection)
    ImageView mIvCollection;
    @BindView(R.id.include_bottom)
    LinearLayout mIncludeBottom;

    private ArticleBean mArticleBean;
    /**
     * Set only when the article uses the H5 video path; setContent puts it in front of the article
     * body.
     */
    private String mVideoHtml;
    /**
     * Starts as "" and init replaces it with the intent extra, which is null when the extra is
     * absent.
     */
    private String mArticleUuid = "";
    private FontSizeDialog mFontSizeDialog;
    /**
     * True while a bottom-bar translation is running. bottomAnimation drops any request made in
     * that window instead of queueing it.
     */
    private boolean isAnimation = false;
    /**
     * True when the bottom bar is shown (translationY 0), false when it is pushed down.
     */
    private boolean mCurrentBottomState = true;
    private DataStorage mDataStorage;

    /**
     * Receives the delayed ANIMATION_CODE message posted by the scroll listener and shows the
     * bottom bar.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == ANIMATION_CODE) {
                bottomAnimation(true);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_detail;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mArticleUuid = getIntent().getStringExtra(ARTICLE_UUID);

        mDataStorage = DataStorage.defaultDataStorage();

        // The WebView clients and JavaScript interfaces must be installed before getNewsDetails
        // can load content into the WebView.
        initWebView();

        getNewsDetails();
    }

    @Override
    public void initEvent() {
        // On each downward step the bar hides, and any pending show message is replaced by a new
        // one 500 ms out. For example, scrolling from y 100 to 140 and then to 180 within 500 ms
        // reschedules the message twice. The bar returns 500 ms after the last downward step, or
        // at once when the user scrolls up.
        mScrollView.setOnScrollListener((scrollView, x, y, oldx, oldy) -> {
            if (y > oldy) {
                if (mHandler.hasMessages(ANIMATION_CODE)) {
                    mHandler.removeMessages(ANIMATION_CODE);
                }
                bottomAnimation(false);

                if (!mHandler.hasMessages(ANIMATION_CODE)) {
                    mHandler.sendEmptyMessageDelayed(ANIMATION_CODE, 500);
                }

            }
            if (y < oldy) {
                bottomAnimation(true);
            }


        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // pauseTimers pauses JavaScript timers for every WebView in the process, not only this
        // one. onResume resumes them.
        mWebView.pauseTimers();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.resumeTimers();
    }

    /**
     * Returns early when the bar is already in the requested state or an animation is running.
     * Hiding moves the bar down by 50 dp converted to pixels (150 px at density 3); showing moves
     * it back to 0. The flag is flipped before the animation starts, so a repeat call with the
     * same value returns early even before onAnimationStart runs.
     */
    private void bottomAnimation(boolean nextState) {
        if (isAnimation || mCurrentBottomState == nextState) {
            return;
        }
        mCurrentBottomState = nextState;
        float offset = nextState ? 0 : DensityUtils.dp2px(mContext, 50);
        mIncludeBottom.animate().translationY(offset).setDuration(500).setListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isAnimation = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimation = false;
            }
        }).start();
    }

    private void updateVideoInfo(ArticleBean newsBean) {
        // 配置视频播放器
        mVideoPlayer.loadCoverImage(newsBean.getCover());
        mVideoPlayer.setUp(newsBean.getMediaUrl(), true, "");
    }


    /*
     * 获取新闻详情
     */
    private void getNewsDetails() {
        // Offline branch: hides the article and the bottom-right view and shows the no-network
        // placeholder. Tapping the placeholder restores the views and calls this method again, so
        // the placeholder reappears if the device is still offline.
        if (!NetworkUtils.isConnected(mContext)) {
            mScrollView.setVisibility(View.GONE);
            mLlBottomRightView.setVisibility(View.GONE);
            mIvEmptyImage.setImageResource(R.mipmap.ic_no_network);
            mTvEmptyText.setText(getString(R.string.no_network));
            mRlNoNet.setVisibility(View.VISIBLE);
            mRlNoNet.setOnClickListener(view -> {
                mScrollView.setVisibility(View.VISIBLE);
                mLlBottomRightView.setVisibility(View.VISIBLE);
                mRlNoNet.setVisibility(View.GONE);
                getNewsDetails();
            });
            return;
        }
        ApiStore apiStore = HttpManager.getInstance().createReq(ApiStore.class);
        apiStore.getNewsDetail(mArticleUuid).compose(RxSchedulersHelper.io_main()).subscribe(new BaseObserver<ArticleBean>() {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onSuccess(ArticleBean articleBean) {
                // A null body changes nothing on screen and sends no statistics call.
                if (articleBean != null) {
                    CommonRequest.statisticsArticleDetail(mArticleUuid);
                    mArticleBean = articleBean;
                    // Puts the requested uuid on the bean that collect and share later receive.
                    mArticleBean.setArticleUuid(mArticleUuid);
                    mTvTitle.setText(articleBean.getTitle());
                    mTvSource.setText(articleBean.getSourceName());
                    mTvTime.setText(DateUtils.formatDetailTime(articleBean.getPublishTime()));
                    // H5 articles hide the native player and keep the video HTML for setContent.
                    // Other articles show the player with the cover image and media URL.
                    if (articleBean.isSupportH5()) {
                        mScaleLayout.setVisibility(View.GONE);
                        // 视频 HTML 会拼接在正文前面
                        mVideoHtml = articleBean.getVideoHtml();
                    } else {
                        mScaleLayout.setVisibility(View.VISIBLE);
                        updateVideoInfo(articleBean);
                    }
                    /*收藏状态*/
                    if (articleBean.isHasCollected()) {
                        mIvCollection.setImageResource(R.mipmap.ic_blue_collect);
                    } else {
                        mIvCollection.setImageResource(R.mipmap.ic_black_collect);
                    }
                    // Called last, so the header and the video state are set before a link article
                    // can close this screen.
                    setContent(articleBean);
                }
            }

            @Override
            public void onFailure(ApiException e) {
                super.onFailure(e);
                dismissLoading();
                // Only error code 1201 changes the screen: swipe-back is turned off and the
                // no_page_content placeholder is shown. Unlike the offline branch, no click
                // listener is attached, so there is no retry. Other codes only hide the loading
                // indicator.
                if (1201 == e.getCode()) {
                    /*关闭侧滑返回手势*/
                    mSwipeBackHelper.setSwipeBackEnable(false);
                    mScrollView.setVisibility(View.GONE);
                    mLlBottomRightView.setVisibility(View.GONE);
                    mIvEmptyImage.setImageResource(R.mipmap.yemianbujian_icon);
                    mTvEmptyText.setText(getString(R.string.no_page_content));
                    mRlNoNet.setVisibility(View.VISIBLE);
                }
            }

            // The loading indicator follows the request's progress callbacks: it is shown when the
            // request starts and hidden when it ends.
            @Override
            public void showLoadingProgress() {
                super.showLoadingProgress();
                showLoading();
            }

            @Override
            public void hideLoadingProgress() {
                super.hideLoadingProgress();
                dismissLoading();
            }
        });
    }

    private void setContent(ArticleBean bean) {
        // For a link article, the content field holds the URL. It is handed to WebShowActivity
        // under "key_url" and "key_title", and this activity finishes.
        if (bean.isLink()) {
            Bundle bundle = new Bundle();
            bundle.putString("key_url", bean.getContent());
            bundle.putString("key_title", bean.getTitle());
            overridePendingTransition(0, 0);
            readyGoThenFinish(WebShowActivity.class, bundle);
        } else {
            // For H5 articles the page is mVideoHtml followed by the body, so the video appears
            // above the text.
            String content = bean.isSupportH5() ? mVideoHtml + bean.getContent() : bean.getContent();
            WebUtils.loadDataWithBaseURL(mWebView, content, bean.getTitle());
        }
    }

    private void initWebView() {
        // Starts the screen at the top of the scroll view.
        mScrollView.fullScroll(View.FOCUS_UP);

        //启用调试模式
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        WebSettings settings = mWebView.getSettings();
        //设置javascript可用
        settings.setJavaScriptEnabled(true);

        settings.setUseWideViewPort(true);
        String userAgent = settings.getUserAgentString();
        // Keeps the default user agent and adds an app identifier to the end of it.
        settings.setUserAgentString(userAgent + " XinHuaNet/1.0.4");

        // 设置加载进来的页面自适应手机屏幕
        settings.setLoadWithOverviewMode(true);

        settings.setDisplayZoomControls(false);
        //开启缩放功能
        settings.setSupportZoom(true);
        //是否支持多点触控缩放
        settings.setBuiltInZoomControls(true);
        mWebView.setClickable(true);

        // Uses cached resources when they exist, even if they are expired, and goes to the network
        // only when nothing is cached.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // 开启 DOM storage API
        settings.setDomStorageEnabled(true);

        // 不显示垂直滚动条
        mWebView.setVerticalScrollBarEnabled(false);
        // 取消垂直滚动条
        mWebView.setVerticalScrollbarOverlay(false);

        //不支持横向滚动条
        mWebView.setHorizontalScrollBarEnabled(false);
        //取消横向滚动条
        mWebView.setHorizontalScrollbarOverlay(false);

        //适应内容大小
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        //支持插件
        settings.setPluginState(WebSettings.PluginState.ON);
        //js
        mWebView.addJavascriptInterface(new JsImageClick(mContext), JsImageClick.JS_VARIABLE);
        mWebView.addJavascriptInterface(new LocalJavascriptInterface(mContext, mWebView), LocalJavascriptInterface.JS_VARIABLE);

        //设置WebView客户端
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.i(TAG, "shouldOverrideUrlLoading : " + url);
                // Links to http or https URLs open in WebShowActivity with an empty title.
                // Returning true keeps this WebView on the article. URLs containing "download"
                // return false, so this WebView loads them itself and can hand them to the
                // download listener. URLs without http or https also return false.
                if (!TextUtils.isEmpty(url) && (url.contains("http://") || url.contains("https://"))) {
                    Bundle bundle = new Bundle();
                    bundle.putString("key_url", url);
                    bundle.putString("key_title", "");
                    if (url.contains("download")) {
                        return false;
                    }
                    readyGo(WebShowActivity.class, bundle);
                    return true;
                }
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Shown at every page start. It is hidden in onPageFinished, or earlier once
                // progress reaches 100.
                showLoading();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                dismissLoading();

                // 设置字体
                setFontSize(mDataStorage.getString("font_size"));
                super.onPageFinished(view, url);
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100) {
                    dismissLoading();
                }
            }

        });
        mWebView.setWebChromeClient(new BaseWebChromeClient(new VideoImpl(this, mWebView)));

        // Passes a download URL to whatever app handles ACTION_VIEW. If no app handles it, the
        // exception is only logged.
        mWebView.setDownloadListener((url, agent, contentDisposition, mimetype, contentLength) -> {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Sends all four toolbar clicks to one handler, keyed by view id.
     */
    @OnClick({R.id.iv_back, R.id.iv_collection, R.id.iv_font_setting, R.id.iv_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back: // 返回
                finish();
                break;
            case R.id.iv_collection: // 收藏
                CollectHelper.collect(mArticleBean, mIvCollection);
                break;
            case R.id.iv_font_setting: // 设置字体
                // Creates a new dialog on each tap. Its callback stores the chosen size first and
                // then applies it to the current page.
                mFontSizeDialog = new FontSizeDialog(mContext, fontSize -> {
                    mDataStorage.putString("font_size", fontSize);
                    setFontSize(fontSize);
                });
                mFontSizeDialog.showPopupWindow();
                break;
            case R.id.iv_share: //分享
                share();
                break;
            default:
                break;
        }
    }

    // 设置字体
    private void setFontSize(String type) {
        // mWebView is null after onDestroy, so late calls do nothing.
        if (mWebView != null) {
            // Puts the value into a JavaScript string and calls the page's setFontSize. It then
            // calls AndroidNative.resize with getMainHeight(), so both must exist in the loaded
            // page or its JavaScript interfaces.
            mWebView.loadUrl("javascript:window.setFontSize('" + type + "');");
            mWebView.loadUrl("javascript:AndroidNative.resize(getMainHeight())");
        }
    }

    private void share() {
        // Does nothing until the article has loaded. Sharing needs storage permission; a refusal
        // shows a toast. The subscription is registered through addDisposable.
        if (mArticleBean != null) {
            RxPermissions rxPermissions = new RxPermissions(this);
            addDisposable(rxPermissions
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        if (granted) {
                            new NewsShare(mContext, ShareHelper.getShareModel(mArticleBean)).showPopupWindow();
                        } else {
                            ToastUtils.showToast("not have storage permission");
                        }
                    }));
        }
    }

    @Override
    protected void onDestroy() {
        // Tear-down order: clear the child views and the content, detach the WebView from its
        // parent, then destroy it. Setting the field to null makes setFontSize skip later calls.
        if (mWebView != null) {
            /**
             * 移除当前WebView下面的所有View对象
             */
            mWebView.removeAllViews();
            mWebView.setVisibility(View.GONE);
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            //移除WebView容器里的WebView，防止内存泄漏
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }

        // Drops any pending show message, so the bottom bar is not animated after the activity is
        // gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
