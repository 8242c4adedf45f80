/*
 * Handles a tap on a filter row. It marks the tapped TextView selected and then reports the option
 * name and position if a listener is set.
 */
package com.lorvelia.wireless.designroot.adapter;

import android.view.View;
import android.widget.TextView;

import com.lorvelia.design.netsdk.entity.config.TFilterParameter;

class FilterClickListener implements View.OnClickListener {
    final PicFilterAdapter adapter;
    final TFilterParameter data;
    final int position;
    final TextView textView;

    FilterClickListener(PicFilterAdapter adapter, TextView textView, TFilterParameter data, int position) {
        this.adapter = adapter;
        this.textView = textView;
        this.data = data;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // This sets only the view's selected state; the colours chosen in bindFilterItem stay
        // until the row is bound again, and other rows are not cleared.
        this.textView.setSelected(true);
        if (this.adapter.listener != null) {
            this.adapter.listener.onFilterSelected(this.data.getName(), this.position);
        }
    }
}
