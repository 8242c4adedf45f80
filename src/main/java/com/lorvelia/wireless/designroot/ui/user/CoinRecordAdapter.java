/*
 * RecyclerView adapter that shows a TMycoinActivity's coin history, one row per TCoin in the given
 * list, with its signed score, creation time and description. It reuses OrderViewHolder: timeView
 * shows the score and countView the time. The field is the same list object the caller passed in,
 * so rows follow whatever that list holds when the adapter is notified.
 */
package com.lorvelia.wireless.designroot.ui.user;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lorvelia.design.netsdk.entity.user.TCoin;
import com.lorvelia.wireless.designroot.R;

import java.util.List;

class CoinRecordAdapter extends RecyclerView.Adapter<OrderViewHolder> {
    final TMycoinActivity activity;
    List<TCoin> coinRecords;

    public CoinRecordAdapter(TMycoinActivity activity, List<TCoin> coinRecords) {
        this.activity = activity;
        this.coinRecords = coinRecords;
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent without attaching it, so the RecyclerView
        // attaches it and the parent's layout params apply.
        return new OrderViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coin_record_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        int score = coinRecords.get(position).getScore();
        // Positive scores get a plus sign and green text, e.g. 5 shows "+5". Zero and negative
        // scores keep their own sign in the default colour, e.g. -3 shows "-3" and 0 shows "0".
        if (score > 0) {
            holder.timeView.setTextColor(activity.getResources().getColor(
                    R.color.color_green));
            holder.timeView.setText("+" + score);

        } else {
            holder.timeView.setTextColor(activity.getResources().getColor(
                    R.color.t_33));
            holder.timeView.setText(score + "");

        }
        // Concatenating with an empty string turns a null time or description into the text "null"
        // instead of throwing.
        holder.countView.setText(coinRecords.get(position).getCreateTime() + "");
        holder.titleView.setText(coinRecords.get(position).getDesc() + "");
    }

    @Override
    public int getItemCount() {
        return coinRecords.size();
    }

}
