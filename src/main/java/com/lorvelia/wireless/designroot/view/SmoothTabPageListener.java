/*
 * Selects TSmoothTab tabs. A new index is stored, the offset animation started, the external
 * listener notified and the tab marked selected. setCurrentTab jumps straight to an index and
 * redraws without animating.
 */
package com.lorvelia.wireless.designroot.view;

import android.view.View;

class SmoothTabPageListener implements SmoothTabSelectListener {
    final TSmoothTab smoothTab;

    SmoothTabPageListener(TSmoothTab smoothTab) {
        this.smoothTab = smoothTab;
    }

    @Override
    public void onTabSelected(View tabView, int index) {
        // Selecting the current tab again does nothing and is not forwarded.
        if (index != smoothTab.selectedIndex) {

            smoothTab.selectedIndex = index;
            smoothTab.startOffsetAnimation();

            if (smoothTab.itemClickListener != null) {
                smoothTab.itemClickListener.onTabSelected(tabView, index);
            }

            smoothTab.setTabSelected(index, true);
        }
    }

    public void setCurrentTab(int index) {
        smoothTab.selectedIndex = index;
        smoothTab.targetIndex = smoothTab.selectedIndex;
        smoothTab.invalidate();
        smoothTab.setTabSelected(index, true);
    }
}
