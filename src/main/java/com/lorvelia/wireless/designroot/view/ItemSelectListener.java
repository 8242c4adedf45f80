/*
 * Callback reporting that the item at a position was selected or deselected.
 */
package com.lorvelia.wireless.designroot.view;

public interface ItemSelectListener {
    public void onItemSelected(boolean isSelect, int position);

}
