/*
 * Falls back to the small picture when the big one fails to load.
 */
package com.lorvelia.media.selectpic.loader;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Attached to a load of the big image so that a failure can swap in pathSmall on the same view.
 */
class DisplayLoadingListener extends SimpleImageLoadingListener {
    final UniversalImageDisplayer displayer;
    final ImageView imgview;
    final String pathSmall;

    DisplayLoadingListener(UniversalImageDisplayer displayer, ImageView imgview, String pathSmall) {
        this.displayer = displayer;
        this.imgview = imgview;
        this.pathSmall = pathSmall;
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        if (!TextUtils.isEmpty(pathSmall) && !imageUri.equals("file://" + pathSmall)) {
            displayer.display(imgview, pathSmall, 0);
        }
    }
}
