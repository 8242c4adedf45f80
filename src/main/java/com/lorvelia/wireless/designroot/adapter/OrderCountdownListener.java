/*
 * When a row's countdown ends, marks the captured order as status 4 and asks the adapter to rebind
 * its rows, so the captured order's current row hides the action area. The order passed to onFinish
 * is not used.
 */
package com.lorvelia.wireless.designroot.adapter;

import com.lorvelia.design.netsdk.entity.order.TOrderList;
import com.lorvelia.wireless.designroot.ui.user.ordersfragment.OnOrderFinishListener;
import com.lorvelia.wireless.designroot.ui.user.ordersfragment.TCountdownView;

class OrderCountdownListener implements OnOrderFinishListener, TCountdownView.OnFinishListener {

    final OrderAdapter adapter;
    final TOrderList order;
    final int position;

    OrderCountdownListener(OrderAdapter adapter, TOrderList order, int position) {
        this.adapter = adapter;
        this.order = order;
        this.position = position;
    }

    @Override
    public void onFinish(TOrderList order) {
        this.order.setStatus(4);
        adapter.notifyDataSetChanged();
    }
}
