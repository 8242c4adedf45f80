/*
 * Handles the confirm button of a dialog by asking the server to reveal a user's phone number. It
 * shows a progress dialog first, then sends the current user's uid and the appointment id as
 * strings, and passes the reply to a SeePhoneListener built around this listener.
 */
package com.lorvelia.wireless.designroot.ui.user;

import android.content.DialogInterface;

import com.lorvelia.design.netsdk.api.TUserApi;
import com.lorvelia.wireless.designroot.manager.UserManager;

class PhoneClickListener implements DialogInterface.OnClickListener {
    final TAppointcommentDetailActivity activity;
    PhoneClickListener(TAppointcommentDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.showProgressDialog("请稍后", false);
        TUserApi.seeUserPhoneEvent(UserManager.getInstance().getUidString()+""
                , activity.appointment.getId()+"", new SeePhoneListener(this));
    }
}
