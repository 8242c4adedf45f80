/*
 * Shows or hides the filter overlay. When showing, it refills the overlay list with the options
 * for the chosen filter type from the current tab's parameter table.
 */
package com.lorvelia.wireless.designroot.ui.cases;

import android.view.View;

import com.lorvelia.wireless.designroot.view.ItemSelectListener;

/**
 * 更多条件列表选择监听
 */

class ListFilterPanelListener implements ItemSelectListener {

    final TCaseListActivity activity;

    ListFilterPanelListener(TCaseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(boolean isShow, int selectType) {
        activity.mFilterView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (isShow) {
            activity.mFilterList.clear();
            // Tab 0 reads mHomeParams and any other tab reads mWorkParams; selectType picks the
            // entry. When hiding, the list is left as it was.
            if (activity.mHelper.getCurrentIndex() == 0) {
                activity.mFilterList.addAll(activity.mHomeParams.get(selectType));
            } else {
                activity.mFilterList.addAll(activity.mWorkParams.get(selectType));
            }
            activity.mFilterAdapter.notifyDataSetChanged();
        }
    }

}
