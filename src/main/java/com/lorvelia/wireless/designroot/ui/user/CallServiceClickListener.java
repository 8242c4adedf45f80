/*
 * Dialog button listener that ignores which button index it receives and asks ToolUtil to place a
 * call to the fixed number from the appointment detail activity.
 */
package com.lorvelia.wireless.designroot.ui.user;

import android.content.DialogInterface;

import com.lorvelia.wireless.designroot.utils.ToolUtil;

class CallServiceClickListener implements DialogInterface.OnClickListener {
    final TAppointcommentDetailActivity activity;

    CallServiceClickListener(TAppointcommentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        ToolUtil.call(activity, "4000-000-000");
    }
}
