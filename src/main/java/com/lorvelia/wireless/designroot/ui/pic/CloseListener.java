/*
 * Callback for the close button; implementers receive Close() with no arguments.
 */
package com.lorvelia.wireless.designroot.ui.pic;

/**
 * 关闭按钮点击监听
 * 
 */
public interface CloseListener {
    void Close();
}
