/*
 * Turns list scroll deltas into the host title bar's translation and forwards them, and the at-top
 * state, to the static tab listener.
 */
package com.lorvelia.wireless.designroot;

import com.lorvelia.wireless.designroot.view.TScrollListView;
import com.lorvelia.wireless.designroot.view.ScrollStatusListener;

class ScrollDiffListener implements ScrollStatusListener {
    final CaseHomeFragment host;

    ScrollDiffListener(CaseHomeFragment host) {
        this.host = host;
    }

    @Override
    public void onScrolledBy(int scrolledX) {
        // A hidden fragment ignores scroll deltas, so it never moves the shared title bar or tabs.
        if (!host.isHidden()) {
            // Keeps the translation between -titleHeight and 0: with titleHeight 60, translation
            // -30 and a scroll of 50, -80 is clamped to -60.
            int endVal = (int) TScrollListView.clamp((int) (host.titleBar
                    .getTranslationY() - scrolledX), -host.titleHeight, 0.0F);
            // Stops any running slide so the animation cannot overwrite the value set next.
            host.titleHelper.stop();
            host.titleBar.setTranslationY(endVal);
            if (CaseHomeFragment.tabListener != null) {
                CaseHomeFragment.tabListener.onTabTranslate(scrolledX);
            }

        }
    }

    @Override
    public void onScrollTop(boolean isTop) {
        if (CaseHomeFragment.tabListener != null) {
            CaseHomeFragment.tabListener.onTabStatueChange(isTop);
        }
    }
}
