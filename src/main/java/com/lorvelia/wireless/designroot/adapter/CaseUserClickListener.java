/*
 * Starts user navigation for the owner of a TCases when the case's avatar is tapped, always
 * passing Identity.valueOf(1) rather than a value taken from the case.
 */
package com.lorvelia.wireless.designroot.adapter;

import android.view.View;

import com.lorvelia.design.netsdk.entity.casebean.TCases;
import com.lorvelia.wireless.designroot.comm.Identity;
import com.lorvelia.wireless.designroot.comm.IdentityNavigator;

class CaseUserClickListener implements View.OnClickListener {
    final CaseListAdapter adapter;
    final TCases caseItem;

    CaseUserClickListener(CaseListAdapter adapter, TCases caseItem) {
        this.adapter = adapter;
        this.caseItem = caseItem;
    }

    @Override
    public void onClick(View v) {
        // The stored adapter is not used. Only the case's uid varies from click to click.
        IdentityNavigator.startByIdentity(v.getContext(), Identity.valueOf(1), caseItem.getUid());
    }
}
