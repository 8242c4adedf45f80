/*
 * Callback that receives the position of an item that was selected.
 */
package com.lorvelia.media.selectpic;

interface OnSelectListener {
    public void onSelect(int position);
}
