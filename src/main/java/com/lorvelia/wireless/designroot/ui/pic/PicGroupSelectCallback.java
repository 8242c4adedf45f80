/*
 * After a group is created, puts the last stored TImageGroup at the head of the bottom fragment's
 * list, refreshes its adapter and reopens the group selector.
 */
package com.lorvelia.wireless.designroot.ui.pic;

import com.lorvelia.design.netsdk.entity.user.TImageGroup;

import org.litepal.crud.DataSupport;

class PicGroupSelectCallback implements OnBackListener {

    final TPicDetailActivity owner;

    PicGroupSelectCallback(TPicDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onBack() {
        owner.mBottomFragment.imageGroups.add(0, DataSupport.findLast(TImageGroup.class));
        owner.mBottomFragment.getAdapter().notifyDataSetChanged();
        owner.openSelector();
    }

}
