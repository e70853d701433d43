package com.alibaba.sdk.android.push.notification;

/** Stands in for Aliyun push's CPushMessage (push service: plain stand-in): a pushed message. */
public class CPushMessage {
}
