package cn.sharesdk.twitter;

/** Stands in for ShareSDK's Twitter platform (share service: plain stand-in): its name. */
public class Twitter {

    public static final String NAME = "Twitter";
}
