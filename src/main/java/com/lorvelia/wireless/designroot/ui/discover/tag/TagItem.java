/*
 * Holds a tag group: a display title, the key TagComparator sorts by, and its tag strings, which
 * are read through the public field.
 */
package com.lorvelia.wireless.designroot.ui.discover.tag;

import java.util.List;

public class TagItem {
    private String title;
    private String key;
    public List<String> tags;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
