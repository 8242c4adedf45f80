/*
 * Dialog callback that, when OK is tapped, shows the fragment's progress dialog and then calls the
 * fragment's refuseOrder with the captured order's id and the order itself.
 */
package com.lorvelia.wireless.designroot.ui.user.ordersfragment;

import com.lorvelia.design.netsdk.entity.order.TOrderList;
import com.lorvelia.wireless.designroot.utils.TDialogUtil;

class ConfirmOrderListener implements TDialogUtil.onDialogClickListener {
    final BaseOrdersFragment fragment;
    final TOrderList order;

    ConfirmOrderListener(BaseOrdersFragment fragment, TOrderList order) {
        this.fragment = fragment;
        this.order = order;
    }

    @Override
    public void clickOk() {
        fragment.progressDialog.show();
        fragment.refuseOrder(order.getId(), order);
    }
}
