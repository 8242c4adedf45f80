/*
 * Handles clicks on TTab items. A new position is stored, the indicator animated, the external
 * listener notified and the tab marked selected. setCurrentTab jumps straight to a position and
 * redraws without animating.
 */
package com.lorvelia.wireless.designroot.view;

import android.view.View;

class TabItemClickAdapter implements TabItemClickListener {
    final TTab tab;

    TabItemClickAdapter(TTab tab) {
        this.tab = tab;
    }

    @Override
    public void onItemClick(View clickedView, int position) {
        // Clicking the already selected position does nothing and is not forwarded.
        if (position != tab.selectedIndex) {

            tab.selectedIndex = position;
            tab.animateIndicator();

            if (tab.itemClickListener != null) {
                tab.itemClickListener.onItemClick(clickedView, position);
            }

            tab.setSelectedTab(position, true);
        }
    }

    public void setCurrentTab(int position) {
        tab.selectedIndex = position;
        tab.currentIndex = tab.selectedIndex;
        tab.invalidate();
        tab.setSelectedTab(position, true);
    }
}
