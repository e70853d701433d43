package com.alibaba.sdk.android.push.notification;

/** Stands in for Aliyun push's CPushMessage (push service: plain stand-in): a pushed message. */
public class CPushMessage {

    private final String mMessageId;
    private final String mTitle;
    private final String mContent;

    public CPushMessage(String messageId, String title, String content) {
        mMessageId = messageId;
        mTitle = title;
        mContent = content;
    }

    public String getMessageId() {
        return mMessageId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getContent() {
        return mContent;
    }
}
