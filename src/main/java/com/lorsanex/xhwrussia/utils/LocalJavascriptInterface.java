/*
 * A JavaScript bridge for a WebView that lets the page open its images in PhotoPreviewActivity,
 * read the screen width and set the WebView's own height. It holds the context and the WebView it
 * resizes, and resize requires that context to be an Activity.
 */
package com.lorsanex.xhwrussia.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.foundao.library.utils.DensityUtils;
import com.foundao.library.utils.LogUtils;
import com.foundao.library.utils.ScreenUtils;
import com.lorsanex.xhwrussia.App;
import com.lorsanex.xhwrussia.ui.activity.PhotoPreviewActivity;

/**
 * Js调用Native方法 ---- 1.定义类,如 LocalJavascriptInterface;2.定义该类下的方法(方法需要@JavascriptInterface注解)
 */
public class LocalJavascriptInterface {

    private Context mContext;
    private WebView mWebView;
    private static final String TAG = LocalJavascriptInterface.class.getSimpleName();
    public static final String JS_VARIABLE = "AndroidNative";

    public LocalJavascriptInterface(Context context, WebView webView) {
        this.mContext = context;
        this.mWebView = webView;
    }

    @JavascriptInterface
    public void openImage(String[] srcArr, int pos) {
        LogUtils.d(TAG, "srcArr size : " + srcArr.length + ", pos : " + pos);
        Intent intent = new Intent();
        /* 传递图片地址数组 */
        intent.putExtra(PhotoPreviewActivity.URLS, srcArr);
        intent.putExtra(PhotoPreviewActivity.CURRENT_POSITION, pos);
        /* 指定intent要启动的类 */
        intent.setClass(mContext, PhotoPreviewActivity.class);
        /* 启动一个新的Activity */
        mContext.startActivity(intent);
    }

    @JavascriptInterface
    public int getScreenWidth() {
        LogUtils.d("width : " + ScreenUtils.getScreenWidth(App.getAppContext()) + ", height " + ScreenUtils.getScreenHeight(App.getAppContext()));
        // Returns the width converted to dp by DensityUtils, while the logged width and height are
        // read in pixels from the application context.
        return DensityUtils.px2dp(mContext, ScreenUtils.getScreenWidth(mContext));
    }

    /**
     * Bridge calls arrive off the UI thread, so the layout change is posted to the Activity's UI
     * thread.
     */
    @JavascriptInterface
    public void resize(final float height) {
        ((Activity) mContext).runOnUiThread(() -> {
            LogUtils.d("height : " + height);
            // The script's height is scaled by display density and truncated, so 500 at density
            // 2.5 gives 1250 px. The width is set to the full display width, and the params type
            // requires a LinearLayout parent.
            mWebView.setLayoutParams(new LinearLayout.LayoutParams(mContext.getResources()
                    .getDisplayMetrics().widthPixels, (int) (height * mContext.getResources().getDisplayMetrics().density)));
        });
    }
}
