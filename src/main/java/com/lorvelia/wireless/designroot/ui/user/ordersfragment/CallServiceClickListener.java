/*
 * Starts a call to a fixed service number through ToolUtil.call, using the fragment's activity. It
 * is attached to the call button in BaseOrdersFragment.
 */
package com.lorvelia.wireless.designroot.ui.user.ordersfragment;

import android.view.View;

import com.lorvelia.wireless.designroot.utils.ToolUtil;

class CallServiceClickListener implements View.OnClickListener {

    final BaseOrdersFragment fragment;

    CallServiceClickListener(BaseOrdersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ToolUtil.call(fragment.getActivity(), "4000000000");
    }
}
