package com.lorvelia.wireless.designroot.base;

/**
 * The listener when one Fragment selected
 */
public interface OnFragmentSelectedListener {
    /**
     * The listener to get the selected tab index
     *
     * @param index the selected index
     */
    public void onFragmentSelected(int index);
}
