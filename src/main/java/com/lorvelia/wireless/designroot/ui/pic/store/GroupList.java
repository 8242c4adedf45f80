/*
 * Holds one group list that keeps its identity and is refilled by copying.
 */
package com.lorvelia.wireless.designroot.ui.pic.store;

import java.util.ArrayList;
import java.util.List;

public class GroupList<T> {

    private List<T> items = new ArrayList<>();

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        // Null or empty input leaves the current groups untouched.
        if (items != null && items.size() > 0) {
            this.items.clear();
            this.items.addAll(items);
        }
    }

    public void setList(List<T> items) {
        setItems(items);
    }

    public List<T> getList() {
        return items;
    }
}
