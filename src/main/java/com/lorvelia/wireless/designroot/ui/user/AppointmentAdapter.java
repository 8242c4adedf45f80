/*
 * Binds TAppointment rows to views inflated from item_appointment. HolderAdapter asks
 * createHolder for a holder and calls bindHolder for each row. That method hands off to
 * bindAppointment, which fills the holder's four text views and picks the row background from the
 * item's isNew flag.
 */
package com.lorvelia.wireless.designroot.ui.user;

import android.view.LayoutInflater;

import com.lorvelia.design.netsdk.entity.user.TAppointment;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.HolderAdapter;

import java.util.List;

class AppointmentAdapter extends HolderAdapter<AppointmentViewHolder, TAppointment> {

    final TMyAppointmentActivity activity;

    public AppointmentAdapter(TMyAppointmentActivity activity, List list) {
        super(list);
        this.activity = activity;
    }

    @Override
    public AppointmentViewHolder createHolder(LayoutInflater inflater, int viewType) {
        // Inflated with a null parent, so the root's own layout params from XML are not applied.
        return new AppointmentViewHolder(this,inflater.inflate(R.layout.item_appointment, null));
    }

    @Override
    public void bindHolder(AppointmentViewHolder holder, int position, TAppointment obj) {
        bindAppointment(holder,position,obj);
    }

    public void bindAppointment(AppointmentViewHolder holder, int position, TAppointment item) {
        holder.paramsView.setText(item.getParamters());
        holder.dateView.setText(item.getCreateDate());
        holder.timeView.setText(item.getCreateTime());
        // The note is shown after a fixed label, even when the note is empty.
        holder.noteView.setText("其他备注："+item.getNote());
        // Only isNew == 1 highlights the row. Both branches set a background, so a recycled row
        // never keeps an earlier highlight.
        if (item.getIsNew() == 1) {
            holder.itemView.setBackgroundResource(R.color.colorSelect);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.background_view);
        }
    }
}
