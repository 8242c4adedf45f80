package com.lorvelia.social.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;
import com.lorvelia.social.SocialConstants;
import com.lorvelia.social.WeiboTokenStore;
import com.lorvelia.social.Login.LoginService;
import com.lorvelia.social.sinaopenapi.StatusesAPI;

import java.io.File;

/**
 * Posts a share to Weibo with a saved OAuth token, logging in first when no token is stored. A
 * missing token leads to authorize(), whose WeiboAuthCallback re-enters share() with the same
 * arguments after a successful login. With a token, the post goes through StatusesAPI and its
 * result reaches WeiboRequestListener, which shows toasts on the stored activity. The title is
 * never sent.
 */
public class WeiboShareHelper {

	Activity activity;

	private int retryCount = 0;
	private LoginService authHelper;

	/**
	 * Leaves activity and appId null.
	 */
	protected WeiboShareHelper() {
	}

	private String appId;

	public WeiboShareHelper(Activity activity, String appId) {
		this.activity = activity;
		this.appId = appId;
	}

	public void share(String title, String summary, String imageUrl, String targetUrl, ShareCallback listener) {

		Oauth2AccessToken oauthToken = WeiboTokenStore.loadToken(activity);
		if (null == oauthToken) {
			// Each call that finds no token starts a new login; the count is not checked here.
			retryCount++;

			authorize(appId, title, summary, imageUrl, targetUrl,listener);
		} else {
			StatusesAPI statusesAPI = new StatusesAPI(oauthToken);
			// With no image path nothing is posted. An existing local file is decoded and uploaded
			// with the summary alone; any other string is sent as an image URL, with targetUrl
			// appended directly to the summary, e.g. "abc" and "xyz" give "abcxyz".
			if (imageUrl != null) {
				File file = new File(imageUrl);
				if (file.exists()) {
					Bitmap bitmap = BitmapFactory.decodeFile(imageUrl);
					statusesAPI.upload(summary, bitmap, null, null, requestListener);
				} else {
					statusesAPI.uploadUrlText(summary+targetUrl, imageUrl, null, null, null, requestListener);
				}
			}

		}
	}

	public void authorize(String appId, String title, String summary, String imageUrl, String targetUrl, ShareCallback callback) {

		// Kept so getAuthHelper() can return it; null until the first authorize() call and
		// replaced by each later one.
		authHelper = new LoginService();
		authHelper.supportPlatformSina(SocialConstants.PLATFORM_SINA, appId, "", SocialConstants.WEBSITE_URL, "all");
		authHelper.login(SocialConstants.PLATFORM_SINA, activity, new WeiboAuthCallback(this, title,
		        summary, imageUrl, targetUrl,callback));
	}


	/**
	 * Created during construction and shared by every upload from this helper; the listener reads
	 * helper.activity only when a response arrives.
	 */
	private RequestListener requestListener = new WeiboRequestListener(this);

	public LoginService getAuthHelper() {
		return authHelper;
	}


}
