package cn.sharesdk.youtube;

/** Stands in for ShareSDK's YouTube platform (share service: plain stand-in): its name. */
public class Youtube {

    public static final String NAME = "Youtube";
}
