/*
 * Finishes the case list activity when the attached view is clicked; no other cleanup happens
 * here.
 */
package com.lorvelia.wireless.designroot.ui.cases;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final TCaseListActivity activity;

    CloseClickListener(TCaseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
