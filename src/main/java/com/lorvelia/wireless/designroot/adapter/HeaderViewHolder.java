/*
 * Wraps the header view of CaseAdapter; it holds no child views, since the header is never bound.
 */
package com.lorvelia.wireless.designroot.adapter;

import android.view.View;

import com.lorvelia.wireless.designroot.base.BaseViewHolder;

public class HeaderViewHolder extends BaseViewHolder {
    final CaseAdapter parent;

    public HeaderViewHolder(CaseAdapter parent, View view) {
        super(view);
        this.parent = parent;
    }
}
