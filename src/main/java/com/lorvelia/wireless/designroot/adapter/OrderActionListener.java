/*
 * Callbacks for header, countdown-area and action-button taps on order rows. Each receives the
 * order and its countdown view, which is null when no countdown ran, so the host can cancel it.
 */
package com.lorvelia.wireless.designroot.adapter;

import android.widget.TextView;

import com.lorvelia.design.netsdk.entity.order.TOrderList;
import com.lorvelia.wireless.designroot.ui.user.ordersfragment.TCountdownView;

public interface OrderActionListener {

    void onOrderAction(int orderId, TOrderList order, TCountdownView countdownView);

    void onOrderActionWithWid(int orderStatus, TOrderList order, TCountdownView countdownView, int wid);

    void onOrderActionWithButtons(int orderStatus, TOrderList order, TCountdownView countdownView,
                                  TextView leftButton, TextView rightButton);
}
