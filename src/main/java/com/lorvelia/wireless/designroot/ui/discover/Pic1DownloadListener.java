/*
 * On a tap, downloads the image at imgLocation's URL under a name made from the current
 * millisecond time. It records the same download event name that PicDownloadListener uses.
 */
package com.lorvelia.wireless.designroot.ui.discover;

import android.view.View;

import com.lorvelia.wireless.designroot.utils.ToolUtil;

class Pic1DownloadListener implements View.OnClickListener {
    final TBigPicAnimActivity1 activity;

    Pic1DownloadListener(TBigPicAnimActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ToolUtil.downloadImage(activity.imgLocation.getUrl(), System.currentTimeMillis() + "");
        activity.statistical.onEvent(activity.context, "pic_big_img_download_btn");
    }
}
