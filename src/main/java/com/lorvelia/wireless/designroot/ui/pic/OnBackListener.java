/*
 * Back-button callback that BasePicFragment holds in backListener.
 */
package com.lorvelia.wireless.designroot.ui.pic;

/**
 * 返回按钮点击监听
 * 
 */
public interface OnBackListener {
    void onBack();
}
