/*
 * Handles the call dialog's button by dialing the owning DesignerDetailItem's phoneNum400, or a
 * fixed fallback number when it is null. It ignores which button was passed.
 */
package com.lorvelia.wireless.designroot.ui.discover.designer;

import android.content.DialogInterface;

import com.lorvelia.wireless.designroot.utils.ToolUtil;

class PhoneCallClickListener
    implements android.content.DialogInterface.OnClickListener {
    final DesignerDetailItem owner;

    PhoneCallClickListener(DesignerDetailItem detailitem) {
        owner = detailitem;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(owner.detail.phoneNum400 != null) {
            ToolUtil.call(owner.hostActivity, owner.detail.phoneNum400);
        } else {
            ToolUtil.call(owner.hostActivity, "4000108200");
        }
    }
}
