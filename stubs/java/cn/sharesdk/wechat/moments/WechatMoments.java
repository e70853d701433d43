package cn.sharesdk.wechat.moments;

/** Stands in for ShareSDK's WeChat Moments platform (share service: plain stand-in): its name. */
public class WechatMoments {

    public static final String NAME = "WechatMoments";
}
