/*
 * Shares a title, summary, one image and a target link through QQ, logging in first when no saved
 * token exists. share() loads the token and, if it is missing, starts a login whose QqAuthCallback
 * calls share() again with the same arguments. retryCount, raised by that callback's onStart, caps
 * this at two logins. With a token, the values go into a Bundle that a QqUiListener watches.
 */
package com.lorvelia.social.share;

import android.app.Activity;
import android.os.Bundle;

import com.lorvelia.social.SocialConstants;
import com.lorvelia.social.TencentTokenStore;
import com.lorvelia.social.Login.LoginService;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

/**
 * QQ 分享辅助类。
 */
public class QqShareHelper {

	Activity activity;

	private String appId;
	/**
	 * Package-visible so QqAuthCallback.onStart can raise it; share() stops starting logins once
	 * it reaches 2.
	 */
	int retryCount = 0;

	public QqShareHelper(Activity activity, String appId) {
		super();
		this.activity = activity;
		this.appId = appId;
	}
	
	
	public void share(String title, String summary, String imageUrl, String targetUrl, ShareCallback listener) {

		Tencent tencent = TencentTokenStore.loadToken(activity, appId);
		// Trace: count 0 with no token starts a login and count becomes 1; if the token is still
		// missing after success, a second login runs; on a third pass nothing happens.
		if (null == tencent && retryCount <2) {
			LoginService loginManager = new LoginService();
			loginManager.supportPlatformQQ(SocialConstants.PLATFORM_QQ, appId, "");
			loginManager.login(SocialConstants.PLATFORM_QQ, activity, new QqAuthCallback(
			        this, title, summary, imageUrl, targetUrl, listener));
		} else if (tencent != null) {
			com.tencent.connect.share.QzoneShare mTencent = new com.tencent.connect.share.QzoneShare(activity, tencent.getQQToken());
			Bundle params = new Bundle();
			params.putString("title", title);
			params.putString("summary", summary);
			params.putString("targetUrl", targetUrl);
			// The image always goes in as a one-element list, even when imageUrl is null.
			ArrayList<String> imageList = new ArrayList<String>();
			imageList.add(imageUrl);
			params.putStringArrayList("imageUrl",imageList);
			mTencent.shareToQzone(activity, params,new QqUiListener(this));
		}
	}
}
