package com.lorvelia.wireless.designroot.ui.discover.sort;

import com.lorvelia.wireless.designroot.ui.discover.tag.TagComparator;

/**
 * 按拼音首字母排序城市组("@"在前, "#"在后)
 */
public class PinyinComparator extends TagComparator {
}
