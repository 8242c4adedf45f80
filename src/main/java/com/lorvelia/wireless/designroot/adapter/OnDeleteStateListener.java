/*
 * Callback handed a list of TPicData when a delete state is set.
 */
package com.lorvelia.wireless.designroot.adapter;

import com.lorvelia.design.netsdk.entity.picbean.TPicData;

import java.util.List;

public interface OnDeleteStateListener {
    void onSetDeleteState(List<TPicData> list);
}
