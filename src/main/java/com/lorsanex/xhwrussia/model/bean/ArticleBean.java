/*
 * Data holder for one article as parsed from server responses. Its fields are filled by
 * deserialization, and only the uuid, type, collected flag and the two list-UI flags have setters.
 * Equality and hashing use articleUuid alone, so two beans for the same article match in
 * collections such as DuplicateList even when their other fields differ.
 */
package com.lorsanex.xhwrussia.model.bean;

import java.util.Objects;

/**
 * An article as the server sends it; {@code type} is rewritten to the display type by CommonUtils.
 * Two beans are equal when they carry the same article uuid.
 */
public class ArticleBean {

    private String articleUuid;
    /**
     * Holds the server's type until it is rewritten to the display type; getType and getItemType
     * both return this same value.
     */
    private int type;
    private int showType;
    private int showStatus;
    private int channelId;
    private String title;
    private String sourceName;
    private long publishTime;
    private String content;
    private String videoHtml;
    private String cover;
    private String mediaUrl;
    private String shareUrl;
    private String desc;
    private boolean isSupportH5;
    private boolean isLink;
    private boolean hasCollected;
    /**
     * UI state, not server data: it marks a favourites row as ticked, or the Watch row that is now
     * playing.
     */
    private boolean choose;
    /**
     * UI state: whether bindFavorite shows the tick area of a favourites row.
     */
    private boolean editable;

    public String getArticleUuid() {
        return articleUuid;
    }

    public void setArticleUuid(String articleUuid) {
        this.articleUuid = articleUuid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getItemType() {
        return type;
    }

    public int getShowType() {
        return showType;
    }

    public int getShowStatus() {
        return showStatus;
    }

    public int getChannelId() {
        return channelId;
    }

    public String getTitle() {
        return title;
    }

    public String getSourceName() {
        return sourceName;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public String getContent() {
        return content;
    }

    public String getVideoHtml() {
        return videoHtml;
    }

    public String getCover() {
        return cover;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isSupportH5() {
        return isSupportH5;
    }

    public boolean isLink() {
        return isLink;
    }

    public boolean isHasCollected() {
        return hasCollected;
    }

    public void setHasCollected(boolean hasCollected) {
        this.hasCollected = hasCollected;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    @Override
    public boolean equals(Object o) {
        // Two beans with null uuids are equal under Objects.equals; a null or other-typed argument
        // gives false through instanceof.
        return o instanceof ArticleBean && Objects.equals(articleUuid, ((ArticleBean) o).articleUuid);
    }

    @Override
    public int hashCode() {
        // Consistent with equals, giving zero for a null uuid.
        return Objects.hashCode(articleUuid);
    }
}
