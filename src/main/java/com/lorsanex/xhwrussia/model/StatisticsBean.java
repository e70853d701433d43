package com.lorsanex.xhwrussia.model;

/**
 * JSON body of the view and share counters: {"articleUuid": …}.
 */
public class StatisticsBean {

    private final String articleUuid;

    public StatisticsBean(String articleId) {
        this.articleUuid = articleId;
    }
}
