package com.lorvelia.wireless.designroot.adapter;

import android.view.View;

import com.lorvelia.design.netsdk.entity.ask.TAskDetail;

/**
 * The interface Ask detail click callback.
 */
public interface AskDetailClickCallback {

    /**
     * On view click.
     *
     * @param view   the view
     * @param detail the detail
     */
    void onViewClicked(View view, TAskDetail detail);

}
