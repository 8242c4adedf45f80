/*
 * OK handler for dialogs that only inform the user, such as the insufficient-coins notice.
 * Pressing OK does nothing further.
 */
package com.lorvelia.wireless.designroot.ui.user.ordersfragment;

import com.lorvelia.wireless.designroot.utils.TDialogUtil;

class EmptyDialogListener implements TDialogUtil.onDialogClickListener {

    final BaseOrdersFragment fragment;

    EmptyDialogListener(BaseOrdersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void clickOk() {
    }
}
