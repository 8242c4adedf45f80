/*
 * Handles the reply to a request to reveal an appointment's phone number. On success it closes the
 * activity's progress dialog, broadcasts a "seephone" intent carrying the appointment id, then
 * shows the phone info. Failure and the final callback only close the dialog.
 */
package com.lorvelia.wireless.designroot.ui.user;

import android.content.Intent;

import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TResponseListener;
import com.lorvelia.design.netsdk.entity.user.TSeePhoneResult;

class SeePhoneListener implements TResponseListener<TSeePhoneResult> {
    final PhoneClickListener owner;

    SeePhoneListener(PhoneClickListener phoneClickListener) {
        owner = phoneClickListener;
    }

    @Override
    public void onResponse(TBaseResult<TSeePhoneResult> result) {
        owner.activity.dismissDialog();

        // Receivers must filter on this exact action string to learn which appointment's phone was
        // viewed.
        Intent intent = new Intent("seephone");
        intent.putExtra("id", owner.activity.appointment.getId());
        owner.activity.sendBroadcast(intent);

        owner.activity.showPhoneInfo();
    }

    @Override
    public void onErrorResponse(TErrorEntity error) {
        owner.activity.dismissDialog();
    }

    @Override
    public void onFinalizeResponse() {
        owner.activity.dismissDialog();
    }
}
