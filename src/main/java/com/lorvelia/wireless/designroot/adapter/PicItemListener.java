/*
 * Callback receiving the tapped view, adapter position and picture id.
 */
package com.lorvelia.wireless.designroot.adapter;

import android.view.View;

public interface PicItemListener {

    void onPicClick(View v, int pos, int id);
}
