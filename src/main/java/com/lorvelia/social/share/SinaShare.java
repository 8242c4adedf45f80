/*
 * Posts a share to Sina Weibo with a stored OAuth2 token, and starts a Sina login when no token is
 * stored. After login, SinaAuthListener calls shareToSina again with the same arguments. The
 * post's result comes back to the one SinaRequestListener, which reads activity to show toasts.
 * The title and callback are passed through but are never part of the post.
 */
package com.lorvelia.social.share;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;
import com.lorvelia.social.SocialConstants;
import com.lorvelia.social.WeiboTokenStore;
import com.lorvelia.social.Login.LoginService;
import com.lorvelia.social.sinaopenapi.StatusesAPI;

import java.io.File;

/**
 * sina分享
 */
public class SinaShare {
    private LoginService request;
    private int retryCount = 0;
    Activity activity;
    private String appId;
    /**
     * One listener instance serves every post this object makes.
     */
    private RequestListener requestListener = new SinaRequestListener(this);
    /**
     * This constructor leaves activity and appId null.
     */
    protected SinaShare(){};

    public SinaShare(Activity activity, String appId) {
        this.activity = activity;
        this.appId = appId;
    }

    public void shareToSina(String title,String summary, String imageUrl, String targetUrl ,final ShareCallback callback) {

        Oauth2AccessToken accessToken = WeiboTokenStore.loadToken(activity);
        // No token: count the attempt and authorize, and the share resumes from
        // SinaAuthListener.onSuccess.
        if (accessToken == null) {
            retryCount++;
            authorize(appId, title, summary, imageUrl, targetUrl, callback);
        } else {
            String imagePath = imageUrl;
            StatusesAPI client = new StatusesAPI(accessToken);
            // With a null imageUrl, no post is made.
            if (imagePath != null) {
                File file = new File(imagePath);
                // An existing local file is decoded and uploaded with the summary alone. Otherwise
                // imageUrl is treated as a remote URL and the target link is appended to the
                // summary with no separator, so summary A and targetUrl B give the text AB.
                if (file.exists()) {//上传图片
                    client.upload(summary, BitmapFactory.decodeFile(imagePath),null,null,requestListener);
                } else {
                    Log.i("sina", summary+"  "+ targetUrl);
                    client.uploadUrlText(summary+targetUrl, imagePath,null,null,null,requestListener);
                }
            }
        }
    }

    public void share(String title, String summary, String imageUrl, String targetUrl, ShareCallback callback) {
        shareToSina(title, summary, imageUrl, targetUrl, callback);
    }

    /**
     * Creates a new LoginService on every call, replacing the one getRequest returns. It registers
     * Sina with the shared redirect URL and scope "all" before logging in.
     */
    public void authorize(String appId, final String title, final String summary, final String imageUrl, final String targetUrl, final ShareCallback callback) {
        request = new LoginService();
        request.supportPlatformSina(SocialConstants.PLATFORM_SINA, appId, "", SocialConstants.WEBSITE_URL, "all");
        request.login(SocialConstants.PLATFORM_SINA, activity, new SinaAuthListener(this, title, summary, imageUrl, targetUrl, callback));
    }

    /**
     * Returns the LoginService from the latest authorize call, or null if authorize has never run.
     */
    public LoginService getRequest() {
        return request;
    }
}
