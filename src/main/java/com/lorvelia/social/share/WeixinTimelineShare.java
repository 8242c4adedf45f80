package com.lorvelia.social.share;

import android.content.Context;

/**
 * Starts a fresh WeixinTimelineThread for each share, so thumbnail loading and the WeChat request
 * stay off the calling thread; the listener is not passed on.
 */
public class WeixinTimelineShare  {
	private int thumbSize = 200;
	String appId;

	Context context;

	public WeixinTimelineShare(Context context, String appId) {
		this.appId = appId;
		this.context = context;
	}

	public void share(String title, String summary, String imageUrl, String targetUrl, ShareCallback listener) {
		WeixinTimelineThread shareThread = new WeixinTimelineThread(this, targetUrl, title, summary, imageUrl);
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
