/*
 * Passes the WebView's requests to show and hide a custom view to the shared VideoImpl, which does
 * all layout and window work; this client only forwards them.
 */
package com.lorsanex.xhwrussia.widget;

import android.view.View;
import android.webkit.WebChromeClient;

/**
 * Hands the page's HTML5 full-screen video to {@link VideoImpl}.
 */
public class BaseWebChromeClient extends WebChromeClient {

    private final VideoImpl mVideo;

    public BaseWebChromeClient(VideoImpl video) {
        mVideo = video;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        mVideo.onShowCustomView(view, callback);
    }

    @Override
    public void onHideCustomView() {
        // The page leaving full screen restores the WebView and then answers the callback stored
        // by the show call.
        mVideo.onHideCustomView();
    }
}
