/*
 * Relays a toggle from an ItemSelectListener to PicFilterFragment, storing the new state in
 * publicSpaceMode before applying the public filter with it.
 */
package com.lorvelia.wireless.designroot;

import com.lorvelia.wireless.designroot.view.ItemSelectListener;

class ToggleListener implements ItemSelectListener {

    final PicFilterFragment owner;

    ToggleListener(PicFilterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(boolean status, int position) {
        owner.publicSpaceMode = status;
        owner.applyPublicFilter(owner.publicSpaceMode);
    }
}
