/*
 * Shows a WebView's full-screen video by placing the supplied view in a black FrameLayout that is
 * added to the activity's decor view. The window is put into full screen and the WebView is hidden
 * for that time. onHideCustomView undoes each step and then tells the WebView through the callback
 * saved by onShowCustomView, so the two calls must come in that order.
 */
package com.lorsanex.xhwrussia.widget;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * HTML5 full-screen video of a WebView: the page's video view is laid over the whole window
 * (the WebView hidden meanwhile) until the page leaves full screen.
 */
public class VideoImpl {

    private final Activity mActivity;
    private final WebView mWebView;
    private FrameLayout mFullscreen;
    private WebChromeClient.CustomViewCallback mCallback;

    public VideoImpl(Activity activity, WebView webView) {
        mActivity = activity;
        mWebView = webView;
    }

    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // The callback is kept until hide time, when the WebView has to be told that the custom
        // view is gone.
        mCallback = callback;
        mFullscreen = new FrameLayout(mActivity);
        mFullscreen.setBackgroundColor(Color.BLACK);
        // The page's view fills the black frame, so any area it does not cover shows as black.
        mFullscreen.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((ViewGroup) mActivity.getWindow().getDecorView()).addView(mFullscreen, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // FLAG_FULLSCREEN hides the status bar while the video covers the window.
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // INVISIBLE rather than GONE keeps the WebView's layout while it is hidden underneath.
        mWebView.setVisibility(View.INVISIBLE);
    }

    /**
     * This must follow onShowCustomView: both mFullscreen and mCallback are only set there, and
     * mCallback is dereferenced below.
     */
    public void onHideCustomView() {
        ((ViewGroup) mActivity.getWindow().getDecorView()).removeView(mFullscreen);
        mFullscreen = null;
        mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mWebView.setVisibility(View.VISIBLE);
        // The WebView is told only after the frame is removed and the flag and visibility are
        // restored.
        mCallback.onCustomViewHidden();
        mCallback = null;
    }
}
