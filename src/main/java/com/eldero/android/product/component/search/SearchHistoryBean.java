/*
 * One search history row with a nullable Long id, a keyword and a long time; the no-argument
 * constructor and the setters let it be built empty and then filled field by field.
 */
package com.eldero.android.product.component.search;

/**
 * 一条搜索历史：关键词与搜索时间，greenDAO 实体，存于 searchhistory 表。
 */
public class SearchHistoryBean {

    private Long id;
    private String keyword;
    private long time;

    public SearchHistoryBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

}
