package com.lorvelia.wireless.designroot.ui.discover;

/**
 * 搜索页(ui.discover 和 ui.designer 两个版本): 历史记录点击后显示该关键词的搜索结果
 */
public interface SearchHost {
    void showSearchFragment(String keywords);
}
