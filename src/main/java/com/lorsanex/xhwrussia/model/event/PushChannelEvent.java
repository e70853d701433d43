package com.lorsanex.xhwrussia.model.event;

/**
 * A push asks the home screen to show a channel.
 */
public class PushChannelEvent {

    private final String channelId;
    private final String channelName;

    public PushChannelEvent(String channelId, String channelName) {
        this.channelId = channelId;
        this.channelName = channelName;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }
}
