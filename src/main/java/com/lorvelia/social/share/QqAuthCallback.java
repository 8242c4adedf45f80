/*
 * Carries one share request's arguments across a QQ login so that a successful login replays the
 * share through the helper. Cancel and error drop the request without notice.
 */
package com.lorvelia.social.share;

import com.lorvelia.social.Login.LoginCallback;

import java.util.Map;

class QqAuthCallback implements LoginCallback {
	final QqShareHelper helper;
	final String title;
	final String summary;
	final String imageUrl;
	final String targetUrl;
	final ShareCallback listener;

	QqAuthCallback(QqShareHelper helper, String title, String summary, String imageUrl, String targetUrl,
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
		// Counts this attempt on the helper, which checks the counter against 2 before starting
		// another login.
		helper.retryCount++;
	}

	@Override
	public void onCancel() {}

	@Override
	public void onSuccess(Map<String, String> values) {
		helper.share(title, summary, imageUrl, targetUrl, listener);
	}

	@Override
	public void onError(int code, String message) {}
}
