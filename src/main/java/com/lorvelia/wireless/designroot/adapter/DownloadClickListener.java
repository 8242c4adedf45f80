/*
 * Handles a tap on a page's download button. It downloads the picture at its position and records
 * a download event through the adapter's analytics tracker.
 */
package com.lorvelia.wireless.designroot.adapter;

import android.view.View;

import com.lorvelia.wireless.designroot.utils.ToolUtil;

class DownloadClickListener implements View.OnClickListener {
    final BigPicAdapter adapter;
    final int position;

    DownloadClickListener(BigPicAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The file name is the current epoch time in milliseconds written as digits, so two taps
        // within the same millisecond get the same name.
        ToolUtil.downloadImage(v.getContext(), this.adapter.getItem(this.position), System.currentTimeMillis() + "");
        this.adapter.statsReporter.onEvent(this.adapter.context, "pic_big_img_download_btn");
    }
}
