package cn.sharesdk.vkontakte;

/** Stands in for ShareSDK's VKontakte platform (share service: plain stand-in): its name. */
public class VKontakte {

    public static final String NAME = "VKontakte";
}
