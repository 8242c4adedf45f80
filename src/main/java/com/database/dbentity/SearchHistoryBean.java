/*
 * LitePal model holding one search keyword; extending DataSupport lets each instance be stored as
 * a table row.
 */
package com.database.dbentity;

import org.litepal.crud.DataSupport;

/**
 * 搜索历史(关键词)
 */
public class SearchHistoryBean extends DataSupport {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
