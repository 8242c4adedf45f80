/*
 * Callback for the OK button of a TDialogUtil dialog, holding its TAppointcommentDetailActivity;
 * clickOk has an empty body, so pressing OK runs no code here.
 */
package com.lorvelia.wireless.designroot.ui.user;

import com.lorvelia.wireless.designroot.utils.TDialogUtil;

class AppointCommentDialogListener implements TDialogUtil.onDialogClickListener {
    final TAppointcommentDetailActivity activity;

    AppointCommentDialogListener(TAppointcommentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void clickOk() {

    }

}
