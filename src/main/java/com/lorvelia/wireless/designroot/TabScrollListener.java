/*
 * Callbacks by which a scrolling page moves the main tab bar and reports its sticky state.
 */
package com.lorvelia.wireless.designroot;

public interface TabScrollListener {
    /**
     * 滑动距离的回调。
     * @param dy yDiff.
     */
    void onTabTranslate(int dy);

    /**
     * 是否吸顶悬停。
     */
    void onTabStatueChange(boolean isShow);
}
