package com.lorvelia.wireless.designroot.adapter;

/**
 * Receives the tapped group's name and its id.
 */
public interface GroupItemListener {
    void onGroupSelected(String colName, int colId);
}
