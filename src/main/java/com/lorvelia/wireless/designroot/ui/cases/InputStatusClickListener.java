/*
 * Passes every click on the attached view to the comment activity's inputStatue, with nothing
 * added.
 */
package com.lorvelia.wireless.designroot.ui.cases;

import android.view.View;

class InputStatusClickListener implements View.OnClickListener {

    final TCaseCommentActivity activity;

    InputStatusClickListener(TCaseCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.inputStatue();
    }

}
