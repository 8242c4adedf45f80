/*
 * Dialog button listener for TAboutActivity that, on any button, calls ToolUtil.call with the
 * activity and a fixed number string.
 */
package com.lorvelia.wireless.designroot.ui.user;

import android.content.DialogInterface;

import com.lorvelia.wireless.designroot.utils.ToolUtil;

class CallPhoneDialogListener implements DialogInterface.OnClickListener {

	final TAboutActivity activity;

	CallPhoneDialogListener(TAboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ToolUtil.call(activity, "4001234567");
	}
}
