/*
 * Starts user navigation for a collected case's owner when its avatar is tapped, using the view's
 * context, the case's uid and a fixed Identity.valueOf(1). The stored adapter is not consulted.
 */
package com.lorvelia.wireless.designroot.adapter;

import android.view.View;

import com.lorvelia.design.netsdk.entity.user.TCaseCroup;
import com.lorvelia.wireless.designroot.comm.Identity;
import com.lorvelia.wireless.designroot.comm.IdentityNavigator;

/**
 * 收藏案例 item 头像 点击事件
 */
class CollectedCaseUserClickListener implements View.OnClickListener {
    final TCaseCroup collectedCase;
    final CollectedCaseAdapter adapter;

    CollectedCaseUserClickListener(CollectedCaseAdapter collectedCaseAdapter, TCaseCroup collectedCase) {
        adapter = collectedCaseAdapter;
        this.collectedCase = collectedCase;
    }

    @Override
    public void onClick(View v) {
        IdentityNavigator.startByIdentity(v.getContext(), Identity.valueOf(1), collectedCase.getUid());
    }
}
