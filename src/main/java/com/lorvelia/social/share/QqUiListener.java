package com.lorvelia.social.share;

import android.widget.Toast;

/**
 * Receives the QQ share outcome; only an error whose errorCode is -6 produces a long toast, and only
 * while the helper still holds an activity.
 */
class QqUiListener implements com.tencent.tauth.IUiListener {
	final QqShareHelper helper;

	QqUiListener(QqShareHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onComplete(Object response) {
	}

	@Override
	public void onError(com.tencent.tauth.UiError uiError) {
		if(uiError.errorCode==-6){
			if (helper.activity!=null) {
				Toast.makeText(helper.activity, "请下载安装最新版qq客户端", Toast.LENGTH_LONG).show();
			}

		}
	}

	@Override
	public void onCancel() {
	}
	
	
}
