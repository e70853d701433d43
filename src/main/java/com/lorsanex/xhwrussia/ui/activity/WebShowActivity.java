/*
 * Shows the page named by the "key_url" intent extra in a WebView built in code and added to a
 * container. The title bar shows the "key_title" extra, or the page's own title when that extra is
 * empty. Each intercepted navigation overwrites mUrl, so the offline retry panel reloads the
 * latest page rather than the first one. A load error while offline swaps the WebView for that
 * panel, and a finished load with a connection swaps it back. The system back key and both back
 * icons step back through WebView history before leaving the screen.
 */
package com.lorsanex.xhwrussia.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.foundao.library.base.BaseSwipeBackActivity;
import com.foundao.library.utils.LogUtils;
import com.foundao.library.utils.NetworkUtils;
import com.foundao.library.view.CustomTitleBar;
import com.lorsanex.xhwrussia.App;
import com.lorsanex.xhwrussia.R;

public class WebShowActivity extends BaseSwipeBackActivity {

    @BindView(R.id.web_view_container)
    FrameLayout mWebViewContainer;
    @BindView(R.id.iv_back_top)
    ImageView mIvBack;
    @BindView(R.id.rl_no_network)
    RelativeLayout mRlNoNetwork;
    @BindView(R.id.custom_title_bar)
    CustomTitleBar mCustomTitleBar;
    private WebView mWebView;
    /**
     * Starts as the intent extra and is replaced in both shouldOverrideUrlLoading overrides on
     * each intercepted navigation; the retry click in handleNoNetwork reads it only when tapped.
     */
    private String mUrl;
    /**
     * When non-empty it fixes the title for the whole visit, and onReceivedTitle leaves the bar
     * alone.
     */
    private String mTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_webshow;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // With the swipe gesture off, the only ways out are the back key and the two icons, all
        // routed through backWebView.
        mSwipeBackHelper.setSwipeBackEnable(false);
        mUrl = getIntent().getStringExtra("key_url");
        mTitle = getIntent().getStringExtra("key_title");
        if (!TextUtils.isEmpty(mTitle)) {
            mCustomTitleBar.setTitle(mTitle);
        }
        // setupWebView loads mUrl and checks mTitle, so both must be read from the intent first.
        setupWebView();
    }

    private void setupWebView() {
        //创建WebView
        mWebView = new WebView(App.getAppContext());
        // Built on the application context rather than this activity, and placed into
        // mWebViewContainer further down.
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        //设置UA ： 应用标识和版本号
        String userAgentString = settings.getUserAgentString();
        userAgentString = userAgentString + " XinHuaNetEn/1.0.4";
        settings.setUserAgentString(userAgentString);
        // Pinch zoom works, but the on-screen zoom buttons stay hidden.
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // A wide viewport with overview mode lays the page out at its declared width, then zooms
        // out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setLoadsImagesAutomatically(true);
        // Audio and video in the page start only after a tap.
        settings.setMediaPlaybackRequiresUserGesture(true);
        settings.setUseWideViewPort(true);
        //下载链接交给系统处理
        mWebView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            // The download URL goes to whatever app handles ACTION_VIEW. If no installed app
            // handles it, nothing opens.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        });
        mWebViewContainer.addView(mWebView);

        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A page title is used only when no title came with the intent.
                if (TextUtils.isEmpty(mTitle)) {
                    mCustomTitleBar.setTitle(title);
                }

            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The loading indicator is dismissed here at 100%, in onPageFinished and in
                // backWebView; whichever comes first closes it.
                if (newProgress == 100) {
                    dismissLoading();

                }
                super.onProgressChanged(view, newProgress);
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Older WebView versions call this String overload and newer ones the
                // WebResourceRequest overload, so both record the URL. Returning super's result,
                // false, lets the WebView load the link itself.
                WebShowActivity.this.mUrl = url;
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // With a connection the error is ignored and the page stays visible. The request
                // overload also fires for failed subresources, so any failed image while offline
                // hides the page too.
                if (!NetworkUtils.isConnected(mContext)) {
                    handleNoNetwork();

                }
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (!NetworkUtils.isConnected(mContext)) {
                    handleNoNetwork();

                }
                super.onReceivedError(view, request, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                WebShowActivity.this.mUrl = request.getUrl().toString();
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // With a connection, unhides the WebView and hides the offline panel, so a
                // successful retry brings the page back; offline, the panel of a failed load stays.
                if (NetworkUtils.isConnected(mContext)) {
                    mWebView.setVisibility(View.VISIBLE);
                    mRlNoNetwork.setVisibility(View.GONE);
                }
                // Rechecked on every finished load, so the title bar and floating icon follow the
                // current URL.
                updateTitle(url);
                dismissLoading();

            }
        });
        mWebView.loadUrl(mUrl);

    }

    /**
     * Each call replaces the panel's click listener. The panel stays visible until a later
     * onPageFinished runs with a connection.
     */
    private void handleNoNetwork() {
        mWebView.setVisibility(View.GONE);
        mRlNoNetwork.setVisibility(View.VISIBLE);
        mRlNoNetwork.setOnClickListener(v -> mWebView.loadUrl(mUrl));
    }

    private void updateTitle(String url) {

        // For "page.html?id=5&fullscreen=1" the title bar hides and the floating back icon shows.
        // The plain substring check also matches "fullscreen=10".
        if (!TextUtils.isEmpty(url) && url.contains("fullscreen=1")) {
            mCustomTitleBar.setVisibility(View.GONE);
            mIvBack.setVisibility(View.VISIBLE);

        } else {
            mCustomTitleBar.setVisibility(View.VISIBLE);
            mIvBack.setVisibility(View.GONE);

        }

    }

    /**
     * Both icons do the same thing as the system back key.
     */
    @OnClick({R.id.iv_left, R.id.iv_back_top})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                backWebView();
                break;
            case R.id.iv_back_top:
                backWebView();
                break;
        }

    }

    @Override
    public void onBackPressed() {
        backWebView();
    }

    private void backWebView() {

        dismissLoading();
        // While the WebView has history, back stays inside it; only at the first page does the
        // activity close.
        if (mWebView.canGoBack()) {
            LogUtils.i(mWebView.getUrl());
            mWebView.goBack();
        } else {
            // Finishes through the base class, then releases the WebView at once instead of
            // waiting for onDestroy.
            super.onBackPressed();
            mWebView.destroy();
        }
    }

    @Override
    protected void onDestroy() {
        // Every way out of the screen releases the WebView; after the back path this is a no-op.
        mWebView.destroy();
        super.onDestroy();
    }

}
