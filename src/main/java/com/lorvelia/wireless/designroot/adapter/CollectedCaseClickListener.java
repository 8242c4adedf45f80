/*
 * Passes a tap on a collected-case row to the adapter's CollectedCaseActionListener with the
 * case's id and the case itself. The listener is read at click time, and a missing one means
 * nothing happens.
 */
package com.lorvelia.wireless.designroot.adapter;

import android.view.View;

import com.lorvelia.design.netsdk.entity.user.TCaseCroup;

/**
 * 收藏案例 item 点击事件
 */
class CollectedCaseClickListener implements View.OnClickListener {
    final TCaseCroup collectedCase;
    final CollectedCaseAdapter adapter;

    CollectedCaseClickListener(CollectedCaseAdapter collectedCaseAdapter, TCaseCroup collectedCase) {
        adapter = collectedCaseAdapter;
        this.collectedCase = collectedCase;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onCaseClick(collectedCase.getId(), collectedCase);
        }
    }
}
