/*
 * Item-click handler for the appointment list. Instead of opening the appointment directly, it
 * posts an AppointmentOpenRunnable with the clicked position to run 100 ms later on a new Handler.
 */
package com.lorvelia.wireless.designroot.ui.user;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

class AppointmentItemClickListener implements
        AdapterView.OnItemClickListener {

    final TMyAppointmentActivity activity;

    AppointmentItemClickListener(TMyAppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos,
                            long id) {
        new Handler().postDelayed(new AppointmentOpenRunnable(this, pos), 100);
    }
}
