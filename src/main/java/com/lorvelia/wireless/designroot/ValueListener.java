/*
 * Forwards each filter choice from a FilterItemListener callback straight to
 * PicFilterFragment.onFilterSelected, passing the filter name and value unchanged.
 */
package com.lorvelia.wireless.designroot;

import com.lorvelia.wireless.designroot.adapter.FilterItemListener;

class ValueListener implements FilterItemListener {

    final PicFilterFragment owner;

    ValueListener(PicFilterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFilterSelected(String filterName, int filterValue) {
        owner.applySelection(filterName, filterValue);
    }
}
