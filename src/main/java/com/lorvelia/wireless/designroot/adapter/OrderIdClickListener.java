/*
 * Forwards taps on an order row's header to the adapter's listener with the order id, the order
 * and the row's countdown view. That view is null unless a countdown was started when the row was
 * bound. Taps are ignored while no listener is set.
 */
package com.lorvelia.wireless.designroot.adapter;

import android.view.View;

import com.lorvelia.design.netsdk.entity.order.TOrderList;
import com.lorvelia.wireless.designroot.ui.user.ordersfragment.TCountdownView;

class OrderIdClickListener implements View.OnClickListener {

    final OrderAdapter adapter;
    final TOrderList order;
    final TCountdownView countdownView;

    OrderIdClickListener(OrderAdapter adapter, TOrderList order, TCountdownView countdownView) {
        this.adapter = adapter;
        this.order = order;
        this.countdownView = countdownView;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onOrderAction(order.getId(), order, countdownView);
        }
    }
}
