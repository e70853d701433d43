package com.lorsanex.xhwrussia.model.bean;

import java.util.List;

/**
 * One page of a channel's articles.
 */
public class ChannelListBean {

    private List<ArticleBean> channelDetails;

    public List<ArticleBean> getChannelDetails() {
        return channelDetails;
    }
}
