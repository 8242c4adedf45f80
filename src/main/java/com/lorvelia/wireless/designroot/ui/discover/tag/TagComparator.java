/*
 * Sorts TagItem objects by key so "@" comes first, "#" comes last and other keys follow
 * String.compareTo order.
 */
package com.lorvelia.wireless.designroot.ui.discover.tag;

import java.util.Comparator;

public class TagComparator implements Comparator {
    @Override
    public int compare(Object lhs, Object rhs) {
        TagItem one = (TagItem) lhs;
        TagItem two = (TagItem) rhs;
        return compareTags(one, two);
    }

    public int compareTags(TagItem one, TagItem two) {
        // Example: "@" against "B" and "B" against "#" both return -1.
        if (one.getKey().equals(two.getKey())) {
            return 0;
        } else if (one.getKey().equals("@") ||  two.getKey().equals("#")) {
            return -1;
        } else if (one.getKey().equals("#") ||  two.getKey().equals("@")) {
            return 1;
        }
        return one.getKey().compareTo(two.getKey());
    }
}
