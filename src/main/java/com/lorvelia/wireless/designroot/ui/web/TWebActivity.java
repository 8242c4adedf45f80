/*
 * Web page screen that supplies its layout to TBaseWebActivity; StartActivity is the entry point
 * and passes the page address and title as the "url" and "title" extras.
 */
package com.lorvelia.wireless.designroot.ui.web;

import android.content.Context;
import android.content.Intent;

import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.TBaseWebActivity;

public class TWebActivity extends TBaseWebActivity {

	public static void StartActivity(Context context, String url, String title) {
		if (context != null) {
			Intent intent = new Intent(context, TWebActivity.class);
			intent.putExtra("url", url);
			intent.putExtra("title", title);
			context.startActivity(intent);
		}
	}

	@Override
	public int getlayoutResource() {
		return R.layout.activity_baseweb;
	}

	@Override
	public void finish() {
		super.finish();
		// Placed after super.finish() so that leaving this screen fades out instead of using the
		// default transition.
		overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_out);
	}

}
