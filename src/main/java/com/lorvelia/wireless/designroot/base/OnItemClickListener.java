/*
 * Receives item clicks with the item view, position and item id.
 */
package com.lorvelia.wireless.designroot.base;

import android.view.View;

public interface OnItemClickListener {
    public void onItemClick(View itemView, int position, long id);
}
