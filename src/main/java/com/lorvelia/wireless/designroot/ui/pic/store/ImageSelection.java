/*
 * Holds the current selection as a list that keeps its identity and can be refilled from a list or
 * set to a single item.
 */
package com.lorvelia.wireless.designroot.ui.pic.store;

import java.util.ArrayList;
import java.util.List;

public class ImageSelection<T> {

    private List<T> items = new ArrayList<>();

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        if (items != null && items.size() > 0) {
            this.items.clear();
            this.items.addAll(items);
        }
    }

    /**
     * Replaces the whole selection with one item. A null item is ignored, so the previous
     * selection stays.
     */
    public void setItem(T item) {
        if (item != null) {
            this.items.clear();
            this.items.add(item);
        }
    }

    /** 其他界面的叫法: 同一份选中列表 */
    public void setImage(T item) {
        setItem(item);
    }

    public void setImages(List<T> items) {
        setItems(items);
    }

    public void setPics(List<T> items) {
        setItems(items);
    }

    public List<T> getPics() {
        return items;
    }

    public List<T> getPaths() {
        return items;
    }

    public void setList(List<T> items) {
        setItems(items);
    }

    public List<T> getList() {
        return items;
    }
}
