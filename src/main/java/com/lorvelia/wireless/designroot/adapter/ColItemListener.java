/*
 * Receives uid, collection id and collection name, in that order, for a tapped collection row.
 */
package com.lorvelia.wireless.designroot.adapter;

public interface ColItemListener {
    void onColSelected(int uid, int colId, String colName);
}
