/*
 * Holds one appointment row's view together with its four TextViews, looked up once when the
 * holder is built. AppointmentAdapter then writes straight into them.
 */
package com.lorvelia.wireless.designroot.ui.user;

import android.view.View;
import android.widget.TextView;

import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.ViewHolder;

class AppointmentViewHolder extends ViewHolder {

    final AppointmentAdapter adapter;
    TextView dateView;
    TextView timeView;
    TextView paramsView;
    TextView noteView;

    protected AppointmentViewHolder(AppointmentAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // Each id must exist in the inflated layout, or the field stays null and binding fails.
        this.dateView = (TextView) view.findViewById(R.id.date);
        this.timeView = (TextView) view.findViewById(R.id.time);
        this.paramsView = (TextView) view.findViewById(R.id.params);
        this.noteView = (TextView) view.findViewById(R.id.note);
    }
}
