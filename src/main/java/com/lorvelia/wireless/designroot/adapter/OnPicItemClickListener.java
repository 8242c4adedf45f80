/*
 * Callback for a picture tap, given the picture's id and its list position.
 */
package com.lorvelia.wireless.designroot.adapter;

public interface OnPicItemClickListener {
    void onItemClick(int id, int position);
}
