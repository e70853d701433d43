package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Stands in for ShareSDK's Platform. A plain stand-in: share() sends nothing anywhere and reports
 * onComplete to the listener.
 */
public class Platform {

    public static final int SHARE_WEBPAGE = 4;
    private static final int ACTION_SHARE = 9;

    private PlatformActionListener mListener;

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    public void share(ShareParams params) {
        if (mListener != null) {
            mListener.onComplete(this, ACTION_SHARE, new HashMap<>());
        }
    }

    /** What to share; the stand-in sends it nowhere, so it keeps none of it. */
    public static class ShareParams {

        public void setTitle(String title) {
        }

        public void setText(String text) {
        }

        public void setImageUrl(String imageUrl) {
        }

        public void setUrl(String url) {
        }

        public void setShareType(int shareType) {
        }

        public void setQuote(String quote) {
        }
    }
}
