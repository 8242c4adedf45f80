package com.lorvelia.wireless.designroot.adapter;

/**
 * Receives the tapped filter's name and its position in the list.
 */
public interface FilterItemListener {
    void onFilterSelected(String filterName, int position);
}
