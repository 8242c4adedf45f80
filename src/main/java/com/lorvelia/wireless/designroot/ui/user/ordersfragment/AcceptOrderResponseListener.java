/*
 * Applies a successful accept reply to the list. In the all-orders list (orderType 0) the row is
 * rewritten as accepted, with status 1 and both buttons reset; in the pending list (orderType 1)
 * the row is removed. Either way the pending count and its tab badge drop by one, and a detail
 * refresh is scheduled.
 */
package com.lorvelia.wireless.designroot.ui.user.ordersfragment;

import android.os.Handler;

import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TResponseListener;
import com.lorvelia.design.netsdk.entity.order.TOrderAccept;
import com.lorvelia.design.netsdk.entity.order.TOrderList;
import com.lorvelia.wireless.designroot.utils.ToastUtils;

class AcceptOrderResponseListener implements TResponseListener<TOrderAccept> {
    final BaseOrdersFragment fragment;
    final TOrderList order;

    AcceptOrderResponseListener(BaseOrdersFragment fragment, TOrderList order) {
        this.fragment = fragment;
        this.order = order;
    }

    @Override
    public void onResponse(TBaseResult<TOrderAccept> result) {
        if (fragment.orderType == 0) {
            OrdersTabState.getInstance().setAcceptDirty(true);
            order.setStatus(1);
            order.setBtn1Status(2);
            order.setBtn1Text("设为跟进中");
            order.setBtn2Status(2);
            order.setBtn2Text("跟进记录");
            fragment.adapter.updateOrder(order);
        } else if (fragment.orderType == 1) {
            OrdersTabState.getInstance().setWaitDirty(true);
            fragment.adapter.removeOrder(order, null);
        }
        // The decrement runs for every orderType, including one that matched neither branch above.
        fragment.waitNum--;
        fragment.updateReceiveTab(fragment.waitNum);
        // new Handler() binds to the calling thread's looper, so AcceptOrderRefreshTask runs on
        // that same thread 100 ms after this reply.
        new Handler().postDelayed(new AcceptOrderRefreshTask(this), 100L);

        // This check runs after the row update, so the empty message reflects the list with the
        // accepted row already gone.
        if (fragment.adapter.getItemCount() == 0) {
            fragment.stateView.showEmptyMessage("您暂没有待接受的派单哦");
        }
    }

    @Override
    public void onErrorResponse(TErrorEntity error) {
        ToastUtils.show(fragment.ordersActivity, error.getErrorMsg());
    }

    @Override
    public void onFinalizeResponse() {
        fragment.progressDialog.dismiss();
    }
}
