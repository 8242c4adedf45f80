/*
 * Holds the state of a paged question list: the current page starting at 1, the page count, the
 * total, a has-more flag and an optional search keyword. The item list is created once in the
 * constructor and never replaced, so a reference from getItems stays valid and shows the contents
 * set later through setItems.
 */
package com.lorvelia.wireless.designroot.ui.ask;

import com.lorvelia.design.netsdk.entity.ask.TAskItem;

import java.util.ArrayList;
import java.util.List;

public class AskListModel {
    private List<TAskItem> items;
    private String keyword;
    private int pageCount;
    private int total;
    private boolean hasMore;
    private int currentPage = 1;

    public AskListModel() {
        items = new ArrayList();
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }

    public List<TAskItem> getItems() {
        return items;
    }

    /**
     * newItems must be a different list from the one getItems returns, because that list is
     * cleared before the copy and would end up empty.
     */
    public void setItems(List<TAskItem> newItems) {
        items.clear();
        items.addAll(newItems);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int newPage) {
        this.currentPage = newPage;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
