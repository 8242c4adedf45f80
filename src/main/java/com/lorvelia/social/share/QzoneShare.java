/*
 * Shares a title, summary, image URL and target link to Qzone using a stored Tencent session for
 * the app id. If no session is stored, it starts a QQ login whose QzoneListener calls shareToQzone
 * again once login succeeds. retryCount is shared with that listener, which raises it each time a
 * login starts, so at most two logins are tried. The share result goes to QzoneUiListener, and the
 * callback is only carried through the login round trip.
 */
package com.lorvelia.social.share;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.lorvelia.social.SocialConstants;
import com.lorvelia.social.TencentTokenStore;
import com.lorvelia.social.Login.LoginService;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

/**
 * QQ分享
 */
public class QzoneShare {
    private String  appId;
    Activity activity;
    /**
     * Count of logins started. QzoneListener.onStart raises it, and shareToQzone compares it
     * against the limit of 2.
     */
    int              retryCount = 0;

    public QzoneShare(Activity activity,String appId) {
        this.activity = activity;
        this.appId = appId;
    }

    public void shareToQzone(final String title,final String summary,
                             final String imageUrl,final String targetUrl,final ShareCallback callback) {
        Tencent tencent = TencentTokenStore.loadToken(activity, appId);
        // With no stored session and fewer than two logins started, log in and retry through the
        // listener; once two have started and a session is still missing, neither branch runs and
        // nothing happens.
        if (tencent == null && retryCount < 2) {
            LoginService request = new LoginService();
            request.supportPlatformQQ(SocialConstants.PLATFORM_QQ, appId, "");
            request.login(SocialConstants.PLATFORM_QQ, activity, new QzoneListener(this, title, summary, imageUrl, targetUrl, callback));
        } else if (tencent != null) {
            final com.tencent.connect.share.QzoneShare mTencent = new com.tencent.connect.share.QzoneShare(activity, tencent.getQQToken());
            Bundle params = new Bundle();
            params.putString("title", title);
            params.putString("summary", summary);
            params.putString("targetUrl", targetUrl);

            // The image is sent as a one-element list under imageUrl; a null imageUrl is still
            // added as that element.
            ArrayList<String> imageUrls = new ArrayList<String>();
            imageUrls.add(imageUrl);
            params.putStringArrayList("imageUrl", imageUrls);
            Log.i("osme", "shareToQzone");
            mTencent.shareToQzone(activity, params, new QzoneUiListener(this));
        }
    }
}
