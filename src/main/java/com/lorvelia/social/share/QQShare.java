/*
 * Constructs QqShareHelper with an explicit or default QQ app id.
 */
package com.lorvelia.social.share;

import android.app.Activity;

import com.lorvelia.social.TSConstans;

/**
 * QQ 分享（{@link QqShareHelper} 的另一个名字）；不给 appId 时用 TSConstans.QQ_APPID。
 */
public class QQShare extends QqShareHelper {
    public QQShare(Activity activity) {
        // QQ_APPID is read each time this constructor runs, so a runtime change applies to later
        // instances.
        super(activity, TSConstans.QQ_APPID);
    }

    public QQShare(Activity activity, String appId) {
        super(activity, appId);
    }
}
