/*
 * On a tap, downloads the activity's image URL and then records a download event through the
 * activity's statistics object.
 */
package com.lorvelia.wireless.designroot.ui.discover;

import android.view.View;

import com.lorvelia.wireless.designroot.utils.ToolUtil;

class PicDownloadListener implements View.OnClickListener {
    final TBigPicAnimActivity activity;
    PicDownloadListener(TBigPicAnimActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // The file name is the current time in milliseconds as a string, so taps at different
        // times get different names.
        ToolUtil.downloadImage(activity.imgurl, System.currentTimeMillis() + "");
        activity.statistical.onEvent(activity.context, "pic_big_img_download_btn");
    }
}
