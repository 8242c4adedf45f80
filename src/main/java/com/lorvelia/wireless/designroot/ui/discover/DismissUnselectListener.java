/*
 * Calls the designer activity's unSelected whenever the popup it is attached to is dismissed,
 * whether by a pick or otherwise.
 */
package com.lorvelia.wireless.designroot.ui.discover;

import android.widget.PopupWindow;

class DismissUnselectListener implements PopupWindow.OnDismissListener{
    final TDesignerActivity activity;

    DismissUnselectListener(TDesignerActivity activity){
        this.activity=activity;
    }

    @Override
    public void onDismiss() {
        activity.unSelected();
    }
}
