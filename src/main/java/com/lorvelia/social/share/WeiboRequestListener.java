package com.lorvelia.social.share;

import android.text.TextUtils;
import android.widget.Toast;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.lorvelia.social.sinaopenapi.models.StatusEntity;
import com.lorvelia.social.sinaopenapi.models.StatusList;
import com.lorvelia.social.sinaopenapi.models.WeiboError;

/**
 * Turns Weibo API responses into long toasts on the helper's activity, choosing the case by how
 * the JSON text begins. Nothing is shown once the helper's activity is null.
 */
class WeiboRequestListener implements RequestListener {
	final WeiboShareHelper helper;

	WeiboRequestListener(WeiboShareHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onWeiboException(WeiboException exception) {
		if (helper.activity != null) {
			// The exception message is parsed as a Weibo error body, and its string form is what
			// the user sees.
			WeiboError weiboError = WeiboError.parse(exception.getMessage());
			Toast.makeText(helper.activity, weiboError.toString(), Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onComplete(String response) {
		// Null or empty responses are ignored. A status list is parsed but shows nothing; a single
		// created status counts as success; any other text is displayed raw, e.g. an error body.
		if (!TextUtils.isEmpty(response)) {
			if (response.startsWith("{\"statuses\"")) {
				// 微博列表结果
				StatusList timeline = StatusList.parse(response);
				if (timeline != null && timeline.totalNumber > 0) {

				}
			} else if (response.startsWith("{\"created_at\"")) {
				// 单条微博结果
				StatusEntity.parse(response);

				if (helper.activity != null) {
					Toast.makeText(helper.activity, "分享成功", Toast.LENGTH_LONG).show();
				}
			} else {
				if (helper.activity != null) {
					Toast.makeText(helper.activity, response, Toast.LENGTH_LONG).show();
				}
			}
		}

	}
}
