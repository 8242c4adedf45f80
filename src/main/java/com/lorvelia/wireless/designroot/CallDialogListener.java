/*
 * Dialog button handler that places the consultation call through ToolUtil.call with the host
 * fragment's activity.
 */
package com.lorvelia.wireless.designroot;

import android.content.DialogInterface;

import com.lorvelia.wireless.designroot.utils.ToolUtil;

class CallDialogListener implements DialogInterface.OnClickListener {
    final DiscoverFragment host;

    CallDialogListener(DiscoverFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Does not check which, so it dials on any button that TDialogUtil wires to this listener.
        ToolUtil.call(host.activity, "4000000000");
    }
}
