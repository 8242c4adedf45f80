/*
 * Applies a successful order-status reply. In the all-orders list the row is set to status 2 and
 * redrawn; in the pending list it is removed. In each case the matching tab is flagged stale in
 * OrdersTabState. It follows the same steps as AcceptOrderResponseListener, but without the
 * delayed detail refresh.
 */
package com.lorvelia.wireless.designroot.ui.user.ordersfragment;

import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TResponseListener;
import com.lorvelia.design.netsdk.entity.order.TOrderList;
import com.lorvelia.wireless.designroot.utils.ToastUtils;

/**
 * <pre>
 *
 * 类说明：请求设置派单状态监听
 * </pre>
 */
class OrderStatusResponseListener implements TResponseListener {
    final BaseOrdersFragment fragment;
    final TOrderList order;

    OrderStatusResponseListener(BaseOrdersFragment fragment, TOrderList order) {
        this.fragment = fragment;
        this.order = order;
    }

    @Override
    public void onResponse(TBaseResult baseResult) {
        if (fragment.orderType == 0) {
            order.setStatus(2);
            fragment.adapter.updateOrder(order);
            OrdersTabState.getInstance().setAcceptDirty(true);
        } else if (fragment.orderType == 1) {
            fragment.adapter.removeOrder(order, null);
            OrdersTabState.getInstance().setWaitDirty(true);
        }
        // The pending count and its badge are updated whatever the orderType is. The empty message
        // appears once the adapter holds no rows.
        fragment.waitNum--;
        fragment.updateReceiveTab(fragment.waitNum);
        if (fragment.adapter.getItemCount() == 0) {
            fragment.stateView.showEmptyMessage("您暂没有待接受的派单哦");
        }
    }

    @Override
    public void onErrorResponse(TErrorEntity errorEntity) {
        // Errors only show a toast here; there is no re-login dialog path.
        ToastUtils.show(fragment.getActivity(), errorEntity.getErrorMsg());
    }

    @Override
    public void onFinalizeResponse() {
        fragment.progressDialog.dismiss();
    }
}
