/*
 * Dialog callback that, when OK is tapped, shows the fragment's progress dialog and then asks the
 * fragment to confirm the order at the captured list position, passing both the order's id and the
 * order itself.
 */
package com.lorvelia.wireless.designroot.ui.user.ordersfragment;

import com.lorvelia.design.netsdk.entity.order.TOrderList;
import com.lorvelia.wireless.designroot.utils.TDialogUtil;

class ConfirmOrderPositionListener implements TDialogUtil.onDialogClickListener {
    final BaseOrdersFragment fragment;
    final int position;
    final TOrderList order;

    ConfirmOrderPositionListener(BaseOrdersFragment fragment, int position, TOrderList order) {
        this.fragment = fragment;
        this.position = position;
        this.order = order;
    }

    @Override
    public void clickOk() {
        fragment.progressDialog.show();
        fragment.confirmPositionOrder(position, order.getId(), order);
    }
}
