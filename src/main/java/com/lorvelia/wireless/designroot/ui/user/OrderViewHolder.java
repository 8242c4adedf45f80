/*
 * Holds the title, count and time views of one coin-record row, looked up by id once when the
 * holder is built so CoinRecordAdapter can bind rows without further lookups; it also keeps the
 * adapter that created it.
 */
package com.lorvelia.wireless.designroot.ui.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorvelia.wireless.designroot.R;

class OrderViewHolder extends RecyclerView.ViewHolder {
    final CoinRecordAdapter adapter;
    TextView titleView;
    TextView countView;
    TextView timeView;

    public OrderViewHolder(CoinRecordAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        titleView = (TextView) itemView.findViewById(R.id.coin_record_title);
        countView = (TextView) itemView.findViewById(R.id.txt_count);
        timeView = (TextView) itemView.findViewById(R.id.txt_time);
    }
}
