/*
 * Hides the clicked overlay view and closes the current filter selection; mCurrentSelect must be
 * non-null when this runs.
 */
package com.lorvelia.wireless.designroot.ui.cases;

import android.view.View;

/**
 * 更多条件布局关闭监听
 */
class FilterDismissClickListener implements View.OnClickListener {

    final TCaseListActivity activity;

    FilterDismissClickListener(TCaseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        v.setVisibility(View.GONE);
        activity.mCurrentSelect.clearSelection();
    }

}
