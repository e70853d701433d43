package com.lorsanex.xhwrussia.push;

/**
 * The extra JSON of a push: {@code type} DETAIL reads {@code articleUuid}, LAYOUT reads
 * {@code layoutId} and {@code channelName}, LINK reads {@code link}.
 */
public class PushBean {

    private String type;
    private String articleUuid;
    private String layoutId;
    private String channelName;
    private String link;

    public String getType() {
        return type;
    }

    public String getArticleUuid() {
        return articleUuid;
    }

    public String getLayoutId() {
        return layoutId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getLink() {
        return link;
    }
}
