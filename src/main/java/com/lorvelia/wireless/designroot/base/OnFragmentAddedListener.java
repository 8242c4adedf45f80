package com.lorvelia.wireless.designroot.base;

/**
 * When one fragment added to the FragmentManager
 */
public interface OnFragmentAddedListener {
    /**
     * The callback when an fragment added
     *
     * @param index The Fragment index in the FragmentManager
     */
    public void onFragmentAdded(int index);
}
