/*
 * Click callback held by BasePicFragment in clickListener; OpenSelectorClickListener implements
 * it.
 */
package com.lorvelia.wireless.designroot.ui.pic;

import android.view.View;

/**
 * 点击事件
 * 
 */
public interface ViewClickListener {
    void onClick(View view);

}
