/*
 * Read-only result of the version/check call, filled by deserialization; it has no setters, so its
 * values only come from the parsed response.
 */
package com.lorsanex.xhwrussia.model.bean;

/**
 * The newest app version the server offers.
 */
public class UpdateVersionBean {

    private int innerVersion;
    private String apkFile;
    private String showVersion;
    private boolean isFocusUpdate;

    public int getInnerVersion() {
        return innerVersion;
    }

    public String getApkFile() {
        return apkFile;
    }

    public String getShowVersion() {
        return showVersion;
    }

    public boolean isIsFocusUpdate() {
        return isFocusUpdate;
    }
}
