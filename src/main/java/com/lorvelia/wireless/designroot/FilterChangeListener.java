/*
 * Handles taps on the home selector: it records the tapped index, treats position 0 as space and
 * any other as style, sets that mode flag to isSelected, and refills the host's filter grid with
 * the matching list.
 */
package com.lorvelia.wireless.designroot;

import com.lorvelia.wireless.designroot.view.ItemSelectListener;

class FilterChangeListener implements ItemSelectListener {
    final PicFilterFragment host;

    FilterChangeListener(PicFilterFragment host) {
        this.host = host;
    }

    @Override
    public void onItemSelected(boolean isSelected, int position) {
        host.selectorIndex = position;
        if (position == 0) {
            host.homeSpaceMode = isSelected;
            host.applySpaceFilter(host.homeSpaceMode);
        } else {
            host.homeStyleMode = isSelected;
            host.applyStyleFilter(host.homeStyleMode);
        }
    }
}
