package cn.sharesdk.framework;

/** Stands in for ShareSDK's entry point (share service: plain stand-in). */
public class ShareSDK {

    public static Platform getPlatform(String name) {
        return new Platform();
    }
}
