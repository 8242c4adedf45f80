/*
 * Marks appointments as seen when a broadcast names one. Any item in the activity's loaded page
 * whose id matches the intent's "id" extra gets isSee set to 1.
 */
package com.lorvelia.wireless.designroot.ui.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorvelia.design.netsdk.entity.user.TAppointment;

import java.util.List;

class AppointmentReceiver extends BroadcastReceiver {

    final TMyAppointmentActivity activity;

    AppointmentReceiver(TMyAppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        List<TAppointment> data = activity.pageDataRequest.getItems();
        for (TAppointment item : data) {
            // Every matching item is updated, not just the first. Each item id must be non-null.
            // No adapter is notified here.
            if (item.getId().equals(intent.getStringExtra("id"))) {
                item.setIsSee(1);
            }
        }
    }

}
