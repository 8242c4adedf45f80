package com.lorvelia.wireless.designroot.adapter;

import com.lorvelia.design.netsdk.entity.user.TCaseCroup;

/**
 * Receives a collected-case row tap with the case id and the case.
 */
public interface CollectedCaseActionListener {
    void onCaseClick(int id, TCaseCroup collectedCase);
}
