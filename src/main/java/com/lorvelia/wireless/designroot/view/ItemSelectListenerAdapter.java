/*
 * Forwards item selection callbacks to TItemSelectLayout.selectItem with the position and ignores
 * the isSelect flag.
 */
package com.lorvelia.wireless.designroot.view;

class ItemSelectListenerAdapter implements ItemSelectListener {

    final TItemSelectLayout layout;

    ItemSelectListenerAdapter(TItemSelectLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onItemSelected(boolean isSelect, int position) {
        layout.selectItem(position);
    }
}
