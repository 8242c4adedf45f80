/*
 * Click handler for a TItemSelectLayout's children: it finds the clicked view's index by identity
 * and selects that index, and clicks from views that are not children do nothing.
 */
package com.lorvelia.wireless.designroot.view;

import android.view.View;

class ItemSelectClickListener implements View.OnClickListener {

    final TItemSelectLayout layout;

    ItemSelectClickListener(TItemSelectLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (v == layout.getChildAt(i)) {
                layout.selectItem(i);
                break;
            }
        }
    }
}
