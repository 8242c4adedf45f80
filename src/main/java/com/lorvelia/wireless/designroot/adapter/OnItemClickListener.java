/*
 * Callback for a tap on an adapter row, giving the view and its position.
 */
package com.lorvelia.wireless.designroot.adapter;

import android.view.View;

public interface OnItemClickListener {

    void onItemClick(View view, int position);

}
