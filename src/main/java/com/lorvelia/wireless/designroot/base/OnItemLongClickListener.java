/*
 * Receives long clicks; returning true consumes the event.
 */
package com.lorvelia.wireless.designroot.base;

import android.view.View;

public interface OnItemLongClickListener {
    boolean onItemLongClick(View itemView, int position, long id);
}
