package com.lorvelia.wireless.designroot.ui.web;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.lorvelia.wireless.designroot.TMainActivity;
import com.lorvelia.wireless.designroot.session.UserManager;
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
				new TDialogUtil.onDialogClickListener() {

					@Override
					public void clickOk() {
						Intent intent = new Intent(context, TMainActivity.class);
						// 设置添加此标志位finish掉之上的activity
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.putExtra("relogin", true);
						if (UserManager.getInstance().getUser() != null) {
							UserManager.getInstance().clearUser();
						}

						context.startActivity(intent);
						close();
					}
				});
	}

	@JavascriptInterface
	public void callPhone(String number) {
		ToolUtil.call(context, number);
	}

}
