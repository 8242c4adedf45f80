/*
 * Forwards taps on an order row's countdown area to the adapter's listener. It passes the order's
 * status as read at tap time rather than bind time, the order, the row's countdown view and the
 * order's wid. Nothing happens while no listener is set.
 */
package com.lorvelia.wireless.designroot.adapter;

import android.view.View;

import com.lorvelia.design.netsdk.entity.order.TOrderList;
import com.lorvelia.wireless.designroot.ui.user.ordersfragment.TCountdownView;

class OrderWidClickListener implements View.OnClickListener {

    final OrderAdapter adapter;
    final TOrderList order;
    final TCountdownView countdownView;

    OrderWidClickListener(OrderAdapter adapter, TOrderList order, TCountdownView countdownView) {
        this.adapter = adapter;
        this.order = order;
        this.countdownView = countdownView;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onOrderActionWithWid(order.getStatus(), order, countdownView, order.getWid());
        }
    }
}
