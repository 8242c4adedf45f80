/*
 * Keeps one list of items. The list object is never replaced; only its contents are swapped by
 * copying.
 */
package com.lorvelia.wireless.designroot.ui.pic.store;

import java.util.ArrayList;
import java.util.List;

public class ImageList<T> {

    private List<T> items = new ArrayList<>();

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        // A null or empty argument is ignored and the old contents stay, so this cannot empty the
        // list.
        if (items != null && items.size() > 0) {
            this.items.clear();
            this.items.addAll(items);
        }
    }

    public void setImages(List<T> items) {
        setItems(items);
    }

    public List<T> getImages() {
        return items;
    }

    public void setList(List<T> items) {
        setItems(items);
    }

    public List<T> getList() {
        return items;
    }
}
