/*
 * Calls unSelected on the designer activity each time its popup is dismissed, however the
 * dismissal happens.
 */
package com.lorvelia.wireless.designroot.ui.discover;

import android.widget.PopupWindow;

class DismissUnselectListener2 implements PopupWindow.OnDismissListener{
    final TDesignerActivity activity;

    DismissUnselectListener2(TDesignerActivity activity){
        this.activity=activity;
    }

    @Override
    public void onDismiss() {
        activity.unSelected();
    }
}
