/*
 * Click handler for TTab children. It finds the clicked view's index by scanning the children and
 * passes both to the tab's selector. Clicks on views that are not children are ignored.
 */
package com.lorvelia.wireless.designroot.view;

import android.view.View;

public class TabClickListener implements View.OnClickListener {
    final TTab tab;

    public TabClickListener(TTab tab) {
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tab.getChildCount(); i++) {
            if (v == tab.getChildAt(i)) {
                tab.selector.onItemClick(v, i);
                break;
            }
        }
    }
}
