package com.lorsanex.xhwrussia.model;

/**
 * What a share sends: page URL, title, image URL and the article's uuid for the share count.
 */
public class ShareModel {

    private final String url;
    private final String title;
    private final String image;
    private final String articleUuid;

    public ShareModel(String url, String title, String image, String articleUuid) {
        this.url = url;
        this.title = title;
        this.image = image;
        this.articleUuid = articleUuid;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getArticleUuid() {
        return articleUuid;
    }
}
