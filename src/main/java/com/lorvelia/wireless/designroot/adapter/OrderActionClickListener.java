/*
 * Forwards taps on an order row's first action button to the adapter's listener. It passes the
 * status captured at bind time, the order, the row's countdown view (null when none ran) and both
 * button views, so the host can update the buttons directly. Taps are ignored while no listener is
 * set.
 */
package com.lorvelia.wireless.designroot.adapter;

import android.view.View;
import android.widget.TextView;

import com.lorvelia.design.netsdk.entity.order.TOrderList;
import com.lorvelia.wireless.designroot.ui.user.ordersfragment.TCountdownView;

class OrderActionClickListener implements View.OnClickListener {

    final OrderAdapter adapter;
    final int status;
    final TOrderList order;
    final TCountdownView countdownView;
    final TextView leftButton;
    final TextView rightButton;

    OrderActionClickListener(OrderAdapter adapter, int status, TOrderList order, TCountdownView countdownView, TextView leftButton, TextView rightButton) {
        this.adapter = adapter;
        this.status = status;
        this.order = order;
        this.countdownView = countdownView;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onOrderActionWithButtons(status, order, countdownView, leftButton, rightButton);
        }
    }
}
