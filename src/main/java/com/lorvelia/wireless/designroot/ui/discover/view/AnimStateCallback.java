package com.lorvelia.wireless.designroot.ui.discover.view;

/**
 * 动画状态回调; action: 1 放大进入, 2 缩小退出
 */
public interface AnimStateCallback {
    void onAnimEnd(int action);

    void onAnimStart(int action);
}
