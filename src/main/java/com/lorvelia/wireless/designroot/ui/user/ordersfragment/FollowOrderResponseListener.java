/*
 * Applies the server's reply to a follow request for one order by updating the fragment's adapter
 * and flagging the shared OrdersTabState, so other tabs know to reload. The fragment's orderType
 * picks the branch: 0 rewrites the row in place from the returned button fields, and 2 removes the
 * row. Both branches refresh the follow tab badge and show a toast, and the progress dialog is
 * dismissed in onFinalizeResponse.
 */
package com.lorvelia.wireless.designroot.ui.user.ordersfragment;

import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TResponseListener;
import com.lorvelia.design.netsdk.entity.order.TOrderFollow;
import com.lorvelia.design.netsdk.entity.order.TOrderList;
import com.lorvelia.wireless.designroot.base.ErrorCodes;
import com.lorvelia.wireless.designroot.utils.ToastUtils;

class FollowOrderResponseListener implements TResponseListener<TOrderFollow> {
    final BaseOrdersFragment fragment;
    final TOrderList order;
    final int position;

    FollowOrderResponseListener(BaseOrdersFragment fragment, TOrderList order, int position) {
        this.fragment = fragment;
        this.order = order;
        this.position = position;
    }

    @Override
    public void onResponse(TBaseResult<TOrderFollow> result) {
        final String btn1Text = result.getData().getBtn1Text();
        int btn1staus = result.getData().getBtn1Status();

        // With orderType 0 the row stays in the list, so its first button's status and text are
        // copied from the reply before the adapter redraws it, and the ongoing tab is flagged
        // stale.
        if (fragment.orderType == 0) {
            order.setBtn1Status(btn1staus);
            order.setBtn1Text(btn1Text);
            fragment.adapter.updateOrder(order);
            fragment.updateOrderCount(position);
            OrdersTabState.getInstance().setOngoingDirty(true);
        }
        // With orderType 2, updateOrderCount(position) is called before the row is removed. If the list is
        // then empty, the state view shows its empty message, and the wait tab is flagged stale.
        if (fragment.orderType == 2) {
            fragment.updateOrderCount(position);
            fragment.adapter.removeOrder(order, null);
            if (fragment.adapter.getItemCount() == 0) {
                fragment.stateView.showEmptyMessage("您暂时没有跟进中派单哦");
            }
            OrdersTabState.getInstance().setWaitDirty(true);
        }
        fragment.updateFollowTab(fragment.ingNum);

        ToastUtils.show("设置成功");
    }

    @Override
    public void onErrorResponse(TErrorEntity error) {
        // Auth-failed and relogin codes open the message dialog, but only while the fragment is
        // attached. Any other error, or a detached fragment, falls back to a toast.
        if (!fragment.isDetached() && (error.getErrorCode() == ErrorCodes.ERROR_CODE_AUTH_FAILED
                || error.getErrorCode() == ErrorCodes.ERROR_CODE_RELOGIN_REQUIRED)) {
            fragment.showMessageDialog(error.getErrorMsg());
        } else
            ToastUtils.show(fragment.ordersActivity, error.getErrorMsg());
    }

    @Override
    public void onFinalizeResponse() {
        fragment.progressDialog.dismiss();
    }
}
