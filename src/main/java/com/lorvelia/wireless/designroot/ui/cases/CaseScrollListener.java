package com.lorvelia.wireless.designroot.ui.cases;

/**
 * 案例详情页滚动监听
 */

public interface CaseScrollListener {

    /**
     * 头部view滚动监听
     * @param offset 位移
     */
    void onTopViewScroll(int offset);

    /**
     * 头部几幅view滚动手指抬起后监听
     * @param switchToCompact 是否切换到精简状态
     */
    void onTopViewStop(boolean switchToCompact);

    /**
     * 列表view滚动监听
     * @param dy 相对y值
     */
    void onListViewScroll(int dy);

}
