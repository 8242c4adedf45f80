/*
 * Calls unSelected on the designer activity each time its popup is dismissed, however the
 * dismissal happens.
 */
package com.lorvelia.wireless.designroot.ui.discover;

import android.widget.PopupWindow;

class SpacePopDismissListener implements PopupWindow.OnDismissListener{
    final TDesignerActivity activity;

    SpacePopDismissListener(TDesignerActivity activity){
        this.activity=activity;
    }

    @Override
    public void onDismiss() {
        activity.unSelected();
    }
}
