/*
 * Binds QzoneShare to the current TSConstans.QQ_APPID and adds a share shortcut.
 */
package com.lorvelia.social.share;

import android.app.Activity;

import com.lorvelia.social.TSConstans;

/**
 * QQ 空间分享（{@link QzoneShare} 的另一个名字），appId 用 TSConstans.QQ_APPID。
 */
public class QQZoneShare extends QzoneShare {
    public QQZoneShare(Activity activity) {
        super(activity, TSConstans.QQ_APPID);
    }

    /**
     * Passes the four values through in the same order to shareToQzone.
     */
    public void share(String title, String summary, String imageUrl, String targetUrl, ShareCallback callback) {
        shareToQzone(title, summary, imageUrl, targetUrl, callback);
    }
}
