package cn.sharesdk.wechat.friends;

/** Stands in for ShareSDK's WeChat platform (share service: plain stand-in): its name. */
public class Wechat {

    public static final String NAME = "Wechat";
}
