package com.lorsanex.xhwrussia.model.bean;

import java.util.List;

/**
 * The home menu's channels and the top banner article.
 */
public class HomeInfoBean {

    private List<ButtonChannelMenuBean> channelMenu;
    private ArticleBean topBanner;

    public List<ButtonChannelMenuBean> getChannelMenu() {
        return channelMenu;
    }

    public ArticleBean getTopBanner() {
        return topBanner;
    }
}
