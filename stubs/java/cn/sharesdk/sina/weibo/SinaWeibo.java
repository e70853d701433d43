package cn.sharesdk.sina.weibo;

/** Stands in for ShareSDK's Sina Weibo platform (share service: plain stand-in): its name. */
public class SinaWeibo {

    public static final String NAME = "SinaWeibo";
}
