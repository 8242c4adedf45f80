/*
 * Calls unSelected on the designer activity on every dismissal of the popup it is attached to.
 */
package com.lorvelia.wireless.designroot.ui.discover;

import android.widget.PopupWindow;

class SortPopDismissListener implements PopupWindow.OnDismissListener{
    final TDesignerActivity activity;

    SortPopDismissListener(TDesignerActivity activity){
        this.activity=activity;
    }

    @Override
    public void onDismiss() {
        activity.unSelected();
    }
}
