/*
 * Dials the case's getPhoneNum400 number when a dialog button is clicked, and uses a fixed
 * fallback number when the case has none.
 */
package com.lorvelia.wireless.designroot.ui.cases;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.lorvelia.wireless.designroot.utils.ToolUtil;

/**
 * 拨打电话对话框点击监听
 */

class CallPhoneClickListener implements DialogInterface.OnClickListener {

    final TCaseDetailActivity activity;

    CallPhoneClickListener(TCaseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Null and empty values both fall back to the fixed number. The button that was clicked is
        // not checked, so any button dials.
        ToolUtil.call((Activity) activity.context, TextUtils.isEmpty(activity.mCaseDetail.getPhoneNum400()) ? "400000000" : activity.mCaseDetail.getPhoneNum400());
    }

}
