/*
 * Click handler for TSmoothTab children. It finds the clicked view's index by scanning the
 * children and passes both to tabSelector. Clicks on views that are not children are ignored.
 */
package com.lorvelia.wireless.designroot.view;

import android.view.View;

public class SmoothTabClickListener implements View.OnClickListener {
    final TSmoothTab smoothTab;

    public SmoothTabClickListener(TSmoothTab smoothTab) {
        this.smoothTab = smoothTab;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < smoothTab.getChildCount(); i++) {
            if (v == smoothTab.getChildAt(i)) {
                smoothTab.tabSelector.onTabSelected(v, i);
                break;
            }
        }
    }
}
