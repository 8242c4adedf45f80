/*
 * Opens an appointment's detail screen after a delayed click. It decrements the activity's
 * new-item count and refreshes its count display, marks the appointment as not new and redraws the
 * list. It then starts the detail activity with the appointment and its id.
 */
package com.lorvelia.wireless.designroot.ui.user;

import android.content.Intent;

import com.lorvelia.design.netsdk.entity.user.TAppointment;

class AppointmentOpenRunnable implements Runnable {
    final AppointmentItemClickListener parent;
    final int position;

    AppointmentOpenRunnable(AppointmentItemClickListener appointmentItemClickListener, int position) {
        parent = appointmentItemClickListener;
        this.position = position;
    }

    @Override
    public void run() {
        parent.activity.newNumber--;
        parent.activity.updateYuyueNumber();
        Intent intent = new Intent(parent.activity.context,
                TAppointcommentDetailActivity.class);
        // The clicked position is one past the item index, so position 3 opens item 2; position 0
        // must never reach here, or get(-1) throws.
        TAppointment appointment = (TAppointment) parent.activity.pageDataRequest
                .getItems().get(position - 1);
        appointment.setIsNew(0);
        parent.activity.adapter.notifyDataSetChanged();
        intent.putExtra("data", appointment);
        intent.putExtra("id", appointment.getId());
        parent.activity.startActivity(intent);
    }
}
