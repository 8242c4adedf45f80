/*
 * Receives a loaded collection list together with a progress dialog; BasePicFragment holds one in
 * colListListener.
 */
package com.lorvelia.wireless.designroot.ui.pic;

import android.app.ProgressDialog;

import com.lorvelia.design.netsdk.entity.picbean.TPicDetailColList;

/**
 * 收藏列表加载监听
 * 
 */
public interface OnColListSelectListener {

    void onColListLoaded(TPicDetailColList collectList, ProgressDialog loadingBar);
}
