package cn.sharesdk.facebook;

/** Stands in for ShareSDK's Facebook platform (share service: plain stand-in): its name. */
public class Facebook {

    public static final String NAME = "Facebook";
}
