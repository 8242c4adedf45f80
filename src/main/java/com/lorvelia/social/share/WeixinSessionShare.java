/*
 * Starts a fresh WeixinSessionThread for each share, so thumbnail loading and the WeChat request
 * stay off the calling thread; the listener is not passed on.
 */
package com.lorvelia.social.share;

import android.content.Context;

/**
 * 微信分享 AppWXsession 方式
 */
public class WeixinSessionShare {

	private int thumbSize = 200;
	String appId;

	Context context;

	public WeixinSessionShare(Context context, String appId) {
		this.appId = appId;
		this.context = context;
	}

	public void share(String title, String summary, String imageUrl, String targetUrl, ShareCallback listener) {
		WeixinSessionThread shareThread = new WeixinSessionThread(this, targetUrl, title, summary, imageUrl);
		shareThread.start();
	}

	/**
	 * Appends the current time in milliseconds, e.g. "webpage" becomes "webpage123456"; a null
	 * type gives the time alone.
	 */
	final String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}


}
