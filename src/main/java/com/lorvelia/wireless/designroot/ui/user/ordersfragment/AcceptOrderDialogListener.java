/*
 * OK handler of the accept-order confirm dialog. It shows the fragment's progress dialog, then
 * sends the acceptance with the order's id. AcceptOrderResponseListener handles the reply.
 */
package com.lorvelia.wireless.designroot.ui.user.ordersfragment;

import com.lorvelia.design.netsdk.entity.order.TOrderList;
import com.lorvelia.wireless.designroot.utils.TDialogUtil;

class AcceptOrderDialogListener implements TDialogUtil.onDialogClickListener {

    final BaseOrdersFragment fragment;
    final TOrderList order;

    AcceptOrderDialogListener(BaseOrdersFragment fragment, TOrderList order) {
        this.fragment = fragment;
        this.order = order;
    }

    @Override
    public void clickOk() {
        fragment.progressDialog.show();
        fragment.acceptOrder(order.getId(),order);
    }
}
