package com.lorvelia.social.share;

import com.lorvelia.social.Login.LoginCallback;

import java.util.Map;

/**
 * Holds one Weibo share request while login runs. A successful login replays it through
 * WeiboShareHelper.share(), which reloads the saved token. Start, cancel and error do nothing, so
 * a failed login ends the request without notice.
 */
class WeiboAuthCallback implements LoginCallback {
	final WeiboShareHelper helper;
	final String title;
	final String summary;
	final String imageUrl;
	final String targetUrl;
	final ShareCallback listener;

	WeiboAuthCallback(WeiboShareHelper helper, String title, String summary, String imageUrl, String targetUrl,
	        ShareCallback listener) {
		this.helper = helper;
		this.title = title;
		this.summary = summary;
		this.imageUrl = imageUrl;
		this.targetUrl = targetUrl;
		this.listener = listener;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onSuccess(Map<String, String> values) {
		helper.share(title, summary, imageUrl, targetUrl, listener);

	}

	@Override
	public void onError(int code, String message) {
	}
}
