/*
 * Restores the comment edit view each time the edit box gains focus; losing focus does nothing.
 */
package com.lorvelia.wireless.designroot.ui.cases;

import android.view.View;

/**
 * 编辑框焦点改变监听
 */

class EditFocusChangeListener implements View.OnFocusChangeListener {

    final TCaseCommentActivity activity;

    EditFocusChangeListener(TCaseCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.restoreEdit();
        }
    }

}
