package com.lorvelia.wireless.designroot.ui.pic;

/**
 * PicListFragment 滚动时的回调。
 */
public interface PicScrollCallback {

    /**
     * 设置是否到达顶部状态。
     * @param atTop 是否到达顶部。
     */
    void setAtTop(boolean atTop);

    /**
     * 在每一次 onScroll 时候回调。
     * @param diff 移动 diff 个像素（可以是正数也可以是负数）。
     */
    void scrollBy(int diff);

}
