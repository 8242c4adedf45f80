/*
 * Toggle-button callback; ImageGroupToggleListener implements it to switch between views.
 */
package com.lorvelia.wireless.designroot.ui.pic;

import android.view.View;

/**
 * 切换按钮点击监听
 * 
 */
public interface OnToggleListener {
    void onToggle(View toggle);
}
