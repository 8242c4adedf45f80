/*
 * Exposes calls that page JavaScript can make once this object is added to a WebView: finishing
 * the hosting Activity, showing a re-login dialog whose button goes to ReloginClickListener, and
 * dialling a number through ToolUtil.
 */
package com.lorvelia.wireless.designroot.ui.web;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.lorvelia.wireless.designroot.utils.TDialogUtil;
import com.lorvelia.wireless.designroot.utils.ToolUtil;

public class TBaseJsCallBack {
	Activity context;

	public TBaseJsCallBack(Activity context) {
		this.context = context;
	}

	// 关闭当前页面
	@JavascriptInterface
	public void close() {
		context.finish();

	}

	@JavascriptInterface
	public void reLogin(String msg) {
		toRelogin(msg);
	}

	public void toRelogin(String msg) {
		TDialogUtil dialog = new TDialogUtil(context);
		dialog.showDialog(msg, context, "我知道了",
				new ReloginClickListener(this));
	}

	@JavascriptInterface
	public void callPhone(String number) {
		ToolUtil.call(context, number);
	}

}
