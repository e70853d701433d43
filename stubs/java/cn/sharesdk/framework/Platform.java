package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Stands in for ShareSDK's Platform. A plain stand-in: share() sends nothing anywhere and reports
 * onComplete to the listener with the share parameters.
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
            mListener.onComplete(this, ACTION_SHARE, new HashMap<>(params.mParams));
        }
    }

    /** What to share, keyed by parameter name. */
    public static class ShareParams {

        final HashMap<String, Object> mParams = new HashMap<>();

        public void setTitle(String title) {
            mParams.put("title", title);
        }

        public void setText(String text) {
            mParams.put("text", text);
        }

        public void setImageUrl(String imageUrl) {
            mParams.put("imageUrl", imageUrl);
        }

        public void setUrl(String url) {
            mParams.put("url", url);
        }

        public void setShareType(int shareType) {
            mParams.put("shareType", shareType);
        }

        public void setQuote(String quote) {
            mParams.put("quote", quote);
        }
    }
}
