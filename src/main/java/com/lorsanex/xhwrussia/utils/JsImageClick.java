/*
 * Exposes one method to page JavaScript in a WebView. Given the page's image URLs and the tapped
 * index, it starts PhotoPreviewActivity with both passed as extras.
 */
package com.lorsanex.xhwrussia.utils;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.foundao.library.utils.LogUtils;
import com.lorsanex.xhwrussia.ui.activity.PhotoPreviewActivity;

/**
 * webView 作用js 与 java 交互所用，定义交互的接口
 */
public class JsImageClick {

    private Context mContext;
    private static final String TAG = JsImageClick.class.getSimpleName();
    public static final String JS_VARIABLE = "ImageClick";

    public JsImageClick(Context context) {
        this.mContext = context;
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
}
